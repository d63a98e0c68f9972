/*
 * Classifies a path as image or video by looking up its lower-cased extension in two fixed sets. A
 * null path, or one with no extension, matches neither set.
 */
package com.zenlavo.nbox.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Tells media files apart by the extension of their path or name, case-insensitively.
 */
public class FileTypeChecker {

    private static final Set<String> IMAGE_EXTENSIONS = new HashSet<>(Arrays.asList(
            "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif"));
    private static final Set<String> VIDEO_EXTENSIONS = new HashSet<>(Arrays.asList(
            "mp4", "mov", "m4v", "3gp", "avi", "mkv", "flv", "wmv", "ts", "mts", "webm"));

    public static boolean isImage(String path) {
        return IMAGE_EXTENSIONS.contains(extension(path));
    }

    public static boolean isVideo(String path) {
        return VIDEO_EXTENSIONS.contains(extension(path));
    }

    private static String extension(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a folder name, so "dir.v2/file" (dot at 3, slash
        // at 6) has no extension. "file." yields "", and ".png" yields "png"; backslashes are not
        // treated as separators.
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return "";
        }
        return path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
