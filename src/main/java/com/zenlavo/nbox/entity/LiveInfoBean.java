package com.zenlavo.nbox.entity;

/**
 * A placement's live stream.
 */
public class LiveInfoBean {
    private String play_url; // empty while the placement is not live
    private String cover_img;

    public String getPlay_url() {
        return play_url;
    }

    public String getCover_img() {
        return cover_img;
    }
}
