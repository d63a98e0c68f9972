package com.zenlavo.nbox.entity;

/**
 * The app version check result.
 */
public class AppUpdateBean {
    private int status; // 1: latest, 2: update suggested, 3: update forced
    private String download_url;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getMessage() {
        return message;
    }
}
