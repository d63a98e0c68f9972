package com.zenlavo.nbox.entity;

/**
 * The FTP account for uploading to a placement from another device.
 */
public class FtpDetailBean {
    private String url;
    private String user;
    private String password;

    public String getUrl() {
        return url;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }
}
