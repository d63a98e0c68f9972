/*
 * Holds a placement's two push addresses, one for RTMP and one for SRT, read-only through getters.
 */
package com.zenlavo.nbox.entity;

/**
 * A placement's live push addresses.
 */
public class PushUrlBean {
    private String push_url_rtmp;
    private String push_url_srt;

    public String getPush_url_rtmp() {
        return push_url_rtmp;
    }

    public String getPush_url_srt() {
        return push_url_srt;
    }
}
