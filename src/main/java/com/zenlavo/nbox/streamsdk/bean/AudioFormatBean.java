/*
 * Describes an audio stream format decoded from a ByteBuffer, adding channel count, sample rate
 * and samples per frame to the codec and bitrate from MediaFormatBean. Equality compares all five
 * values, so two beans parsed from identical buffers are equal.
 */
package com.zenlavo.nbox.streamsdk.bean;

import com.zenlavo.nbox.util.ByteBufferUtil;

import java.nio.ByteBuffer;

public class AudioFormatBean extends MediaFormatBean {

    // 音频声道数
    private int Channels;
    // 采样率
    private int Samplerate;
    // 每帧采样数
    private int SamplePerFrame;

    /**
     * Fields are read in a fixed order (Codec, Channels, Samplerate, SamplePerFrame, Bitrate),
     * each read consuming the next int from ptr. The buffer layout must follow this order;
     * reordering the reads would silently swap values.
     */
    public AudioFormatBean(ByteBuffer ptr) {
        Codec = ByteBufferUtil.readInt(ptr);
        Channels = ByteBufferUtil.readInt(ptr);
        Samplerate = ByteBufferUtil.readInt(ptr);
        SamplePerFrame = ByteBufferUtil.readInt(ptr);
        Bitrate = ByteBufferUtil.readInt(ptr);
    }

    public int getSamplePerFrame() {
        return SamplePerFrame;
    }

    public void setSamplePerFrame(int samplePerFrame) {
        this.SamplePerFrame = samplePerFrame;
    }

    public int getSamplerate() {
        return Samplerate;
    }

    public void setSamplerate(int samplerate) {
        this.Samplerate = samplerate;
    }

    public int getChannels() {
        return Channels;
    }

    public void setChannels(int channels) {
        this.Channels = channels;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof is false for null, so equals(null) returns false rather than throwing.
        if (!(object instanceof AudioFormatBean)) {
            return false;
        } else {
            AudioFormatBean bean = (AudioFormatBean) object;
            return bean.getCodec() == this.Codec && bean.getSamplerate() == this.Samplerate
                    && bean.getChannels() == this.Channels && bean.getSamplePerFrame() == this.SamplePerFrame
                    && bean.getBitrate() == this.Bitrate;
        }
    }

    @Override
    public String toString() {
        return "AudioFormatBean{" +
                "Channels=" + Channels +
                ", Samplerate=" + Samplerate +
                ", SamplePerFrame=" + SamplePerFrame +
                ", Codec=" + Codec +
                ", Bitrate=" + Bitrate +
                '}';
    }
}
