/*
 * Holds the codec and bitrate shared by the audio and video format beans, and maps the codec to a
 * MIME type.
 */
package com.zenlavo.nbox.streamsdk.bean;

import android.media.MediaFormat;

public abstract class MediaFormatBean {

    protected int Codec;
    // 码流
    protected int Bitrate;

    public int getCodec() {
        return Codec;
    }

    public void setCodec(int codec) {
        this.Codec = codec;
    }

    public int getBitrate() {
        return Bitrate;
    }

    public void setBitrate(int bitrate) {
        this.Bitrate = bitrate;
    }

    /**
     * Codec 1 maps to "video/hevc"; every other value, 0 included, falls back to AVC
     * ("video/avc").
     */
    public String getMimeTypeByCodec() {
        String mimeType;
        if (Codec == 1) {
            mimeType = "video/hevc";
        } else {
            mimeType = MediaFormat.MIMETYPE_VIDEO_AVC;
        }
        return mimeType;
    }


}
