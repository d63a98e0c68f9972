/*
 * Joins a fixed address prefix, the given path and a fixed query suffix.
 */
package com.umeng.d.b;

/**
 * 开发文档链接
 */
public class h {
    public static String docUrl(String docPath) {
        return "https://developer.umeng.com/docs/66632/detail/" + docPath + "?um_channel=sdk";
    }
}
