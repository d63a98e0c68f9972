/*
 * Holds RTMP push settings as public mutable fields that start from the class defaults. The
 * settings cover three video bitrates, audio channel, sample rate, encoder profile, a
 * hardware-acceleration flag, and reconnect retry count and interval. copy builds a new instance
 * with every field set from this one, so the copy's fields can change without touching the
 * original. Enum values are shared between the two, which is harmless because enum constants are
 * singletons.
 */
package com.alivc.live;

public class RtmpConfig {
    public static final int DEFAULT_RETRY_COUNT = 5;
    public static final int DEFAULT_RETRY_INTERVAL = 1000;
    /**
     * The defaults keep min 600 ≤ init 1000 ≤ target 1500; nothing in this class checks that order
     * once the fields are reassigned.
     */
    public static final int DEFAULT_MIN_BITRATE = 600;
    public static final int DEFAULT_INIT_BITRATE = 1000;
    public static final int DEFAULT_TARGET_BITRATE = 1500;

    public boolean audioHardwareAcceleration = false;
    public int videoInitBitrate = DEFAULT_INIT_BITRATE;
    public int videoTargetBitrate = DEFAULT_TARGET_BITRATE;
    public int videoMinBitrate = DEFAULT_MIN_BITRATE;
    public LiveConstants.PushAudioChannel audioChannel = LiveConstants.PushAudioChannel.AliLivePushAudioChannel_1;
    public LiveConstants.PushAudioSampleRate audioSampleRate = LiveConstants.PushAudioSampleRate.AliLivePushAudioSampleRate44100;
    public LiveConstants.AudioEncoderProfile audioEncoderProfile = LiveConstants.AudioEncoderProfile.AliLiveAudioEncoderProfile_AAC_LC;
    public int autoReconnectRetryCount = DEFAULT_RETRY_COUNT;
    public int autoReconnectRetryInterval = DEFAULT_RETRY_INTERVAL;


    public RtmpConfig copy() {
        RtmpConfig cfg = new RtmpConfig();
        cfg.audioChannel = audioChannel;
        cfg.audioEncoderProfile = audioEncoderProfile;
        cfg.audioSampleRate = audioSampleRate;
        cfg.autoReconnectRetryCount = autoReconnectRetryCount;
        cfg.autoReconnectRetryInterval = autoReconnectRetryInterval;
        cfg.audioHardwareAcceleration = audioHardwareAcceleration;
        cfg.videoInitBitrate = videoInitBitrate;
        cfg.videoMinBitrate = videoMinBitrate;
        cfg.videoTargetBitrate = videoTargetBitrate;
        return cfg;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AliLiveRTMPConfig{");
        // The first append starts with a comma, so with defaults the text reads
        // "AliLiveRTMPConfig{, videoInitBitrate=1000, videoTargetBitrate=1500, ...}".
        sb.append(", videoInitBitrate=").append(videoInitBitrate);
        sb.append(", videoTargetBitrate=").append(videoTargetBitrate);
        sb.append(", videoMinBitrate=").append(videoMinBitrate);
        // Enum fields print by constant name, for example AliLivePushAudioChannel_1.
        sb.append(", audioChannel=").append(audioChannel);
        sb.append(", audioSampleRate=").append(audioSampleRate);
        sb.append(", audioEncoderProfile=").append(audioEncoderProfile);
        sb.append(", enableAudioHWAcceleration=").append(audioHardwareAcceleration);
        sb.append(", autoReconnectRetryCount=").append(autoReconnectRetryCount);
        sb.append(", autoReconnectRetryInterval=").append(autoReconnectRetryInterval);
        sb.append('}');
        return sb.toString();
    }
}
