/*
 * Describes a video stream format: width, height, frame duration and GOP size, plus the inherited
 * codec and bitrate. A bean is either built empty and filled through setters, or parsed from a
 * ByteBuffer. It compares by value across all six fields.
 */
package com.zenlavo.nbox.streamsdk.bean;

import com.zenlavo.nbox.util.ByteBufferUtil;

import java.nio.ByteBuffer;

public class VideoFormatBean extends MediaFormatBean {
    // 视频宽度
    private int Width;
    // 视频高度
    private int Height;
    // 每帧时间间隔
    private int FrameDuration;
    // 多少帧处理一次I帧
    private int GOPSize;

    /**
     * Leaves every field at 0 until the setters fill it in.
     */
    public VideoFormatBean() {
    }

    /**
     * Reads six ints in the order Width, Height, Codec, FrameDuration, Bitrate, GOPSize. Codec is
     * third here but first in the audio layout, so the two parsers cannot read each other's
     * buffers.
     */
    public VideoFormatBean(ByteBuffer ptr) {
        Width = ByteBufferUtil.readInt(ptr);
        Height = ByteBufferUtil.readInt(ptr);
        Codec = ByteBufferUtil.readInt(ptr);
        FrameDuration = ByteBufferUtil.readInt(ptr);
        Bitrate = ByteBufferUtil.readInt(ptr);
        GOPSize = ByteBufferUtil.readInt(ptr);
    }


    public int getFrameDuration() {
        return FrameDuration;
    }


    public int getGOPSize() {
        return GOPSize;
    }

    public int getHeight() {
        return Height;
    }

    public int getWidth() {
        return Width;
    }

    public void setFrameDuration(int frameDuration) {
        this.FrameDuration = frameDuration;
    }

    public void setGOPSize(int GOPSize) {
        this.GOPSize = GOPSize;
    }

    public void setHeight(int height) {
        this.Height = height;
    }

    public void setWidth(int width) {
        this.Width = width;
    }

    @Override
    public boolean equals(Object object) {
        // A null or AudioFormatBean argument fails this check, so a video format never equals an
        // audio format.
        if (!(object instanceof VideoFormatBean)) {
            return false;
        } else {
            VideoFormatBean bean = (VideoFormatBean) object;
            return bean.getCodec() == this.Codec && bean.getWidth() == this.Width && bean.getHeight() == this.Height
                    && bean.getFrameDuration() == this.FrameDuration && bean.getBitrate() == this.Bitrate
                    && bean.getGOPSize() == this.GOPSize;
        }
    }


    @Override
    public String toString() {
        return "VideoFormatBean{" +
                "Width=" + Width +
                ", Height=" + Height +
                ", FrameDuration=" + FrameDuration +
                ", GOPSize=" + GOPSize +
                ", Codec=" + Codec +
                ", Bitrate=" + Bitrate +
                '}';
    }
}
