package com.zenlavo.nbox.entity;

/**
 * Result of a password or code login: the session token and the user.
 */
public class AccountLoginBean {
    private String token;
    private Integer uId;
    private String uName;

    public String getToken() {
        return token;
    }

    public Integer getUId() {
        return uId;
    }

    public String getUName() {
        return uName;
    }
}
