/*
 * Holds the details of one uploaded file as read-only values, one getter per field, with no
 * constructor or setter declared.
 */
package com.zenlavo.nbox.entity;

/**
 * Details of one uploaded file (getDocInfo).
 */
public class DocInfo2Bean {
    private String file_name;
    private String nickname; // the uploader
    private long created_at; // seconds
    /**
     * Size, dimensions, frame rate and bit rate are all strings, so callers must parse them before
     * doing arithmetic or comparing numbers.
     */
    private String size;
    private String width;
    private String height;
    private String fps;
    private String bit_rate;
    private String ext;

    public String getFile_name() {
        return file_name;
    }

    public String getNickname() {
        return nickname;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getSize() {
        return size;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getFps() {
        return fps;
    }

    public String getBit_rate() {
        return bit_rate;
    }

    public String getExt() {
        return ext;
    }
}
