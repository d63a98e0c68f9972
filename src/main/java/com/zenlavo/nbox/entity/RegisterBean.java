/*
 * Holds the register reply: a token, a numeric user id and a user name, with getters only.
 */
package com.zenlavo.nbox.entity;

/**
 * Result of registering an account.
 */
public class RegisterBean {
    private String token;
    private int uId;
    private String uName;

    public String getToken() {
        return token;
    }

    public int getUId() {
        return uId;
    }

    public String getUName() {
        return uName;
    }
}
