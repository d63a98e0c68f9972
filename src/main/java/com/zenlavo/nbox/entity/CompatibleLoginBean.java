package com.zenlavo.nbox.entity;

/**
 * Result of the WeChat-compatible login after binding a phone or email.
 */
public class CompatibleLoginBean {
    private String token;
    private int uId;

    public String getToken() {
        return token;
    }

    public int getUId() {
        return uId;
    }
}
