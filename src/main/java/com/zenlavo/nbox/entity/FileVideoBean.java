/*
 * Describes one uploaded file of a placement. review is the only field with a setter, so a new
 * review value can be set on the object in place while every other field keeps the value it was
 * built or filled with.
 */
package com.zenlavo.nbox.entity;

/**
 * One uploaded file of a placement.
 */
public class FileVideoBean {
    private String file_name;
    private int doc_id;
    private int review;
    private int tag; // 1 main, 2 alternate, 3 discarded, 4 not chosen
    private String img;
    private String time; // duration in seconds
    private long size;
    private int is_live;
    /**
     * file_type and url are not set by the constructor, so objects built with it return null for
     * both.
     */
    private String file_type;
    private String url; // where the file is played from

    /**
     * Sets eight of the ten fields; file_type and url keep their default of null on objects made
     * here.
     */
    public FileVideoBean(String file_name, int doc_id, int review, int tag, String img, String time, long size, int is_live) {
        this.file_name = file_name;
        this.doc_id = doc_id;
        this.review = review;
        this.tag = tag;
        this.img = img;
        this.time = time;
        this.size = size;
        this.is_live = is_live;
    }

    public String getFile_name() {
        return file_name;
    }

    public int getDoc_id() {
        return doc_id;
    }

    public int getReview() {
        return review;
    }

    /**
     * Lets the review value of an object already in a list be updated after it changes.
     */
    public void setReview(int review) {
        this.review = review;
    }

    public int getTag() {
        return tag;
    }

    public String getImg() {
        return img;
    }

    public String getTime() {
        return time;
    }

    public long getSize() {
        return size;
    }

    public String getFile_type() {
        return file_type;
    }

    public String getUrl() {
        return url;
    }
}
