/*
 * Recursively copies an asset path out of the app's assets into a filesystem path. Any path whose
 * listing has entries is treated as a directory and recreated, and anything else is streamed as a
 * single file. All errors are printed and swallowed, so a partial copy can be left behind and the
 * caller is never told.
 */
package com.alivc.common.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AssetCopier {
    private static String TAG = AssetCopier.class.getSimpleName();

    public static void copyAssets(Context context, String dirSrc, String dirDst) {
        try {
            String fileNames[] = context.getAssets().list(dirSrc);
            // A zero-length listing sends the path down the file branch, so an empty asset
            // directory is also opened as a file and its failure lands in the catch below.
            if(fileNames.length > 0){ // if Src is dir
                // The destination directory must exist before children are copied into it; mkdirs
                // also creates any missing parents.
                new File(dirDst).mkdirs();
                for(String fileName : fileNames) {
                    copyAssets(context, dirSrc + "/" + fileName, dirDst + "/" + fileName);
                }
            }else { // if Src is file
                InputStream is = context.getAssets().open(dirSrc);
                try {
                    FileOutputStream fos = new FileOutputStream(new File(dirDst));
                    try {
                        // Copies in 1024-byte chunks and writes only byteCount bytes each round,
                        // so a short final read is not padded.
                        byte[] buffer = new byte[1024];
                        int byteCount;
                        while ((byteCount = is.read(buffer)) != -1) { // 循环从输入流读取 buffer字节
                            fos.write(buffer, 0, byteCount); // 将读取的输入流写入到输出流
                        }
                        fos.flush(); // 刷新缓冲区
                    } finally {
                        fos.close();
                    }
                } finally {
                    is.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
