package com.zenlavo.nbox.entity;

/**
 * One share link of a shoot, as listed by the share management screen.
 */
public class ShareConfigBean {
    private String code;
    private String name;
    private String url; // the link visitors open

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
