/*
 * Holds one notification: the avatar of the user who sent it, its text and its creation time,
 * read-only.
 */
package com.zenlavo.nbox.entity;

/**
 * One notification.
 */
public class NoticeBean {
    private String launch_user_avatar;
    private String content;
    private long created_at; // seconds

    public String getLaunch_user_avatar() {
        return launch_user_avatar;
    }

    public String getContent() {
        return content;
    }

    public long getCreated_at() {
        return created_at;
    }
}
