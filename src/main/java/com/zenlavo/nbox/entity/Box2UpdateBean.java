package com.zenlavo.nbox.entity;

/**
 * The newest NBox 2 firmware: version, download address and checksum.
 */
public class Box2UpdateBean {
    private String version;
    private String url;
    private String md5;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }
}
