/*
 * Holds what a placement's file query returns: its FileVideoBean files and, in the nested Live,
 * the live stream's address and cover image address.
 */
package com.zenlavo.nbox.entity;

import java.util.List;

/**
 * The files of a placement and its live stream.
 */
public class ShootFileBean {
    private List<FileVideoBean> list;
    private Live live;

    public List<FileVideoBean> getList() {
        return list;
    }

    public Live getLive() {
        return live;
    }

    /**
     * Both values are read back through the getters only, so either can be null when the reply
     * omits them.
     */
    public static class Live {
        private String url;
        private String cover_img;

        public String getUrl() {
            return url;
        }

        public String getCover_img() {
            return cover_img;
        }
    }
}
