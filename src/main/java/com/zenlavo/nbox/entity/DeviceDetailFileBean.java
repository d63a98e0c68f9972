/*
 * Holds one row of the device detail grid as a fixed value: the constructor fills every field and
 * the getters only read them back, so a row changes by building a new object. fileBean is null for
 * the box's own stream entry, so code that reads getFileBean must handle null before using file
 * data.
 */
package com.zenlavo.nbox.entity;

import android.graphics.Bitmap;

/**
 * One row of the device detail grid.
 */
public class DeviceDetailFileBean {
    private BoxMediaFilesBean.MediaFile fileBean; // null for the box's own stream entry
    private String videoPath;
    private int recState; // 0 recording, 1 live, 2 idle, 5 file
    /**
     * Boxed so it can be null; getTime returns the Integer as it is, and unboxing a null into an
     * int throws NullPointerException.
     */
    private Integer time;
    private int checkState; // review tag
    private boolean isFirstItem;
    private String ip;
    private boolean review;
    private Bitmap img;
    private Bitmap placeImg;
    private int docId;

    /**
     * Arguments follow the order the fields are declared in; the two Bitmaps are kept by
     * reference, not copied.
     */
    public DeviceDetailFileBean(BoxMediaFilesBean.MediaFile fileBean, String videoPath, int recState, Integer time, int checkState, boolean isFirstItem, String ip, boolean review, Bitmap img, Bitmap placeImg, int docId) {
        this.fileBean = fileBean;
        this.videoPath = videoPath;
        this.recState = recState;
        this.time = time;
        this.checkState = checkState;
        this.isFirstItem = isFirstItem;
        this.ip = ip;
        this.review = review;
        this.img = img;
        this.placeImg = placeImg;
        this.docId = docId;
    }

    public BoxMediaFilesBean.MediaFile getFileBean() {
        return fileBean;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public int getRecState() {
        return recState;
    }

    public Integer getTime() {
        return time;
    }

    public int getCheckState() {
        return checkState;
    }

    public String getIp() {
        return ip;
    }

    public int getDocId() {
        return docId;
    }

    public boolean isFirstItem() {
        return isFirstItem;
    }
}
