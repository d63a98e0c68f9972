package com.zenlavo.nbox.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Local file helpers: folder listing, creation time, and picked-content uris resolved to a path
 * and a name.
 */
public class FileUtil {

    /**
     * The files directly in the folder (no subfolders, not recursive); empty when the folder does
     * not exist.
     */
    public static List<File> listFiles(String dirPath) {
        List<File> result = new ArrayList<>();
        File[] files = new File(dirPath).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    result.add(file);
                }
            }
        }
        return result;
    }

    /**
     * The file's last-modified time, which stands for its creation time, as "yyyy-MM-dd HH:mm:ss".
     */
    public static CharSequence getFileCreateTime(File file) {
        return DateFormatUtils.formatDate(file.lastModified(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * The file system path behind a file or media-store uri; "" when it has none.
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath() == null ? "" : uri.getPath();
        }
        if (context != null && "content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0 && !cursor.isNull(index)) {
                        return cursor.getString(index);
                    }
                }
            }
        }
        return "";
    }

    /**
     * The file name the provider shows for the uri, else the last segment of its path; "" when it
     * has neither.
     */
    public static String getFileRealNameFromUri(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if (context != null && "content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index >= 0 && !cursor.isNull(index)) {
                        return cursor.getString(index);
                    }
                }
            }
        }
        String name = uri.getLastPathSegment();
        return name == null ? "" : name;
    }
}
