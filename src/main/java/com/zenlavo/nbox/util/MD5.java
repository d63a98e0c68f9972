package com.zenlavo.nbox.util;

import com.zenlavo.nbox.listener.OnMd5StringListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lowercase hex digits: of a string (its UTF-8 bytes), used to sign requests,
 * and of a file's contents, sent with uploads.
 */
public class MD5 {

    public static String getMD5Code(String str) {
        MessageDigest digest = newDigest();
        return toHex(digest.digest(str.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Returns null when the file cannot be read.
     */
    public static String getFileMD5(File file) {
        MessageDigest digest = newDigest();
        byte[] buffer = new byte[8192];
        int len;
        try (InputStream in = new FileInputStream(file)) {
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
        } catch (IOException e) {
            return null;
        }
        return toHex(digest.digest());
    }

    /**
     * Digests the file on the calling thread and reports the result to the listener before
     * returning.
     */
    public static void getFileMD5(File file, OnMd5StringListener listener) {
        String md5 = file.isFile() ? getFileMD5(file) : null;
        if (md5 == null) {
            listener.onFileNotFound();
        } else {
            listener.onMd5StringCallBack(md5);
        }
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
