package com.zenlavo.nbox.entity;

/**
 * An invite link code and when it expires.
 */
public class MemberLinkBean {
    private String code;
    private long deadline; // seconds

    public String getCode() {
        return code;
    }

    public long getDeadline() {
        return deadline;
    }
}
