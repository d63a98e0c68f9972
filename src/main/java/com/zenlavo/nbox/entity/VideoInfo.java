/*
 * Holds one video's metadata: rotation, frame size, duration, bitrate, frame rate and codec name.
 * It is filled either field by field or through the all-values constructor, and toString prints
 * every field for logging.
 */
package com.zenlavo.nbox.entity;

public class VideoInfo {
    /**
     * 旋转角度
     */
    public int rotation;
    /**
     * 图形宽度
     */
    public int width;
    /**
     * 图形高度
     */
    public int height;
    /**
     * 视频时长
     */
    public long duration;
    /**
     * 视频编码比特率
     */
    public int bitrate;
    /**
     * 视频帧率
     */
    public int fps;
    /**
     * 视频编解码器信息
     */
    public String videoCodec;

    public VideoInfo() {
    }

    /**
     * Arguments follow field order, and width and height are both int, so passing them swapped
     * still compiles and fails silently.
     */
    public VideoInfo(int rotation, int width, int height, long duration, int bitrate, int fps, String videoCodec) {
        this.rotation = rotation;
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.bitrate = bitrate;
        this.fps = fps;
        this.videoCodec = videoCodec;
    }

    @Override
    public String toString() {
        return "VideoInfo{" +
                "rotation=" + rotation +
                ", width=" + width +
                ", height=" + height +
                ", duration=" + duration +
                ", bitrate=" + bitrate +
                ", fps=" + fps +
                ", videoCodec='" + videoCodec + '\'' +
                '}';
    }
}
