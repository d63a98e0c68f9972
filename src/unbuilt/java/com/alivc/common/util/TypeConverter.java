/*
 * Converts between the live layer's enums and config objects and the SDK's types, as static
 * functions with no shared state. Most mappings run in one direction only; camera position is the
 * one with converters both ways. Unmatched values fall back to a default chosen per method, or to
 * null for audio playing state. Object converters copy fields into new instances and return null
 * for null input. Methods that switch on an enum argument throw NullPointerException when given
 * null.
 */
package com.alivc.common.util;

import com.alivc.live.EngineConfig;
import com.alivc.live.LiveConstants;
import com.alivc.live.RtmpConfig;
import com.alivc.a.model.NetworkStats;
import com.alivc.a.model.StreamConfig;
import com.alivc.a.model.TrackInfo;
import com.alivc.a.model.VideoSize;

public class TypeConverter {
    /**
     * Any position other than back or front, including the invalid one, maps to the SDK's invalid
     * capture type.
     */
    public static org.webrtc.alirtcInterface.a_2.f toSdkCapturePosition(LiveConstants.CameraPosition from) {
        switch (from) {
            case AliLiveCameraPositionBack:
                return org.webrtc.alirtcInterface.a_2.f.SDK_Capture_Typ_Back;
            case AliLiveCameraPositionFront:
                return org.webrtc.alirtcInterface.a_2.f.SDK_Capture_Typ_Front;
            default:
                return org.webrtc.alirtcInterface.a_2.f.SDK_Capture_Typ_Invalid;
        }
    }

    /**
     * Inverse of toSdkCapturePosition: back and front survive a round trip unchanged, and anything
     * else comes back as the invalid position.
     */
    public static LiveConstants.CameraPosition toLiveCameraPosition(org.webrtc.alirtcInterface.a_2.f from) {
        switch (from) {
            case SDK_Capture_Typ_Back:
                return LiveConstants.CameraPosition.AliLiveCameraPositionBack;
            case SDK_Capture_Typ_Front:
                return LiveConstants.CameraPosition.AliLiveCameraPositionFront;
            default:
                return LiveConstants.CameraPosition.AliLiveCameraPositionInvalid;
        }
    }

    // Returns null for values outside the known playing states.
    public static LiveConstants.AudioPlayingEvent toLiveAudioPlayingState(org.webrtc.alirtcInterface.a_2.as from) {
        // Matches on the argument's numeric value rather than its constant, so codes 100 to 107
        // map in order from started to failed. A null argument throws from getValue.
        switch (from.getValue()) {
            case 100:
                return LiveConstants.AudioPlayingEvent.AliLiveAudioPlayingStarted;
            case 101:
                return LiveConstants.AudioPlayingEvent.AliLiveAudioPlayingStopped;
            case 102:
                return LiveConstants.AudioPlayingEvent.AliLiveAudioPlayingPaused;
            case 103:
                return LiveConstants.AudioPlayingEvent.AliLiveAudioPlayingResumed;
            case 104:
                return LiveConstants.AudioPlayingEvent.AliLiveAudioPlayingEnded;
            case 105:
                return LiveConstants.AudioPlayingEvent.AliLiveAudioPlayingBuffering;
            case 106:
                return LiveConstants.AudioPlayingEvent.AliLiveAudioPlayingBufferingEnd;
            case 107:
                return LiveConstants.AudioPlayingEvent.AliLiveAudioPlayingFailed;
            default:
                return null;
        }
    }

    /**
     * Crop maps to the SDK's FullOf mode and Fill to its FillBlcak mode. Auto and any unmatched
     * mode both give auto.
     */
    public static org.webrtc.alirtcInterface.a_2.h toSdkRenderMode(LiveConstants.RenderMode from) {
        switch (from) {
            case AliLiveRenderModeAuto:
                return org.webrtc.alirtcInterface.a_2.h.AliRTCSdk_Auto_Mode;
            case AliLiveRenderModeCrop:
                return org.webrtc.alirtcInterface.a_2.h.AliRTCSdk_FullOf_Mode;
            case AliLiveRenderModeFill:
                return org.webrtc.alirtcInterface.a_2.h.AliRTCSdk_FillBlcak_Mode;
            case AliLiveRenderModeStretch:
                return org.webrtc.alirtcInterface.a_2.h.AliRTCSdk_Scale_Mode;
            default:
                return org.webrtc.alirtcInterface.a_2.h.AliRTCSdk_Auto_Mode;
        }
    }

    /**
     * Unmatched types fall back to the large camera source, the same result as the large camera
     * case.
     */
    public static org.webrtc.alirtcInterface.a_2.u toSdkVideoSourceType(LiveConstants.VideoType from) {
        switch (from) {
            case AliLiveVideoTypeCameraLarge:
                return org.webrtc.alirtcInterface.a_2.u.AliRTCSDK_VideoSource_Type_CameraLarge;
            case AliLiveVideoTypeCameraSmall:
                return org.webrtc.alirtcInterface.a_2.u.AliRTCSDK_VideoSource_Type_CameraSmall;
            case AliLiveVideoTypeScreenShare:
                return org.webrtc.alirtcInterface.a_2.u.AliRTCSDK_VideoSource_Type_ScreenShare;
            case AliLiveVideoTypeMax:
                return org.webrtc.alirtcInterface.a_2.u.AliRTCSDK_VideoSource_Type_MAX;
            default:
                return org.webrtc.alirtcInterface.a_2.u.AliRTCSDK_VideoSource_Type_CameraLarge;
        }
    }

    /**
     * Values 0 to 3 map to no track, camera, screen and both. Any other value, such as 5 or -1,
     * gives the camera track rather than failing.
     */
    public static LiveConstants.VideoTrack toLiveVideoTrack(int videoTrack) {
        switch (videoTrack) {
            case 0:
                return LiveConstants.VideoTrack.AliLiveVideoTrackNo;
            case 1:
                return LiveConstants.VideoTrack.AliLiveVideoTrackCamera;
            case 2:
                return LiveConstants.VideoTrack.AliLiveVideoTrackScreen;
            case 3:
                return LiveConstants.VideoTrack.AliLiveVideoTrackBoth;
            default:
                return LiveConstants.VideoTrack.AliLiveVideoTrackCamera;
        }
    }

    /**
     * Merges engine settings (size, fps, modes, orientation) with RTMP settings (audio, GOP,
     * encode mode, enable flags, bitrates) into a new SDK config. It returns null unless both are
     * given. Audio profile, channel, sample rate and orientation are stored as their getValue
     * numbers.
     */
    public static org.webrtc.alirtcInterface.d toSdkConfig(EngineConfig engineConfig, RtmpConfig rtmpConfig) {
        if (engineConfig == null || rtmpConfig == null) {
            return null;
        }
        org.webrtc.alirtcInterface.d config = new org.webrtc.alirtcInterface.d();
        config.width = engineConfig.resolution.getWidth();
        config.height = engineConfig.resolution.getHeight();
        config.fps = engineConfig.fps;
        config.dnO = engineConfig.engineMode;
        config.jeP = rtmpConfig.audioProfile.getValue();
        config.jeQ = rtmpConfig.audioChannel.getValue();
        config.audioSampleRate = rtmpConfig.audioSampleRate.getValue();
        config.dsh = rtmpConfig.gopSize;
        config.dsj = rtmpConfig.encodeMode;
        config.drW = rtmpConfig.audioEnabled;
        config.jeS = engineConfig.streamMode;
        config.jeO = engineConfig.orientation.getValue();
        config.drY = rtmpConfig.videoEnabled;
        config.dsc = rtmpConfig.targetBitrate;
        config.dsa = rtmpConfig.minBitrate;
        return config;
    }

    /**
     * Uses equality tests instead of a switch, so a null or unlisted level returns LOG_NONE
     * without throwing.
     */
    public static org.webrtc.alirtcInterface.a_2.o toSdkLogLevel(LiveConstants.LogLevel from) {
        if (from == LiveConstants.LogLevel.AliLiveLogLevelDebug) {
            return org.webrtc.alirtcInterface.a_2.o.AliRTCSDK_LOG_DEBUG;
        }
        if (from == LiveConstants.LogLevel.AliLiveLogLevelDump) {
            return org.webrtc.alirtcInterface.a_2.o.AliRTCSDK_LOG_DUMP;
        }
        if (from == LiveConstants.LogLevel.AliLiveLogLevelError) {
            return org.webrtc.alirtcInterface.a_2.o.AliRTCSDK_LOG_ERROR;
        }
        if (from == LiveConstants.LogLevel.AliLiveLogLevelFatal) {
            return org.webrtc.alirtcInterface.a_2.o.AliRTCSDK_LOG_FATAL;
        }
        if (from == LiveConstants.LogLevel.AliLiveLogLevelInfo) {
            return org.webrtc.alirtcInterface.a_2.o.AliRTCSDK_LOG_INFO;
        }
        if (from == LiveConstants.LogLevel.AliLiveLogLevelNone) {
            return org.webrtc.alirtcInterface.a_2.o.AliRTCSDK_LOG_NONE;
        }
        if (from == LiveConstants.LogLevel.AliLiveLogLevelVerbose) {
            return org.webrtc.alirtcInterface.a_2.o.AliRTCSDK_LOG_VERBOSE;
        }
        if (from == LiveConstants.LogLevel.AliLiveLogLevelWarn) {
            return org.webrtc.alirtcInterface.a_2.o.AliRTCSDK_LOG_WARNING;
        }
        return org.webrtc.alirtcInterface.a_2.o.AliRTCSDK_LOG_NONE;
    }

    /**
     * Copies jitter, loss rate, packet and byte counts in both directions, packets lost and
     * round-trip time into a new NetworkStats.
     */
    public static NetworkStats toStreamStats(org.webrtc.alirtcInterface.a_2.ag from) {
        if (from == null) {
            return null;
        }
        NetworkStats stats = new NetworkStats();
        stats.jitterMillis = from.jbR;
        stats.lossRate = from.jbN;
        stats.packetsReceived = from.jbM;
        stats.bytesReceived = from.jbK;
        stats.packetsSent = from.jbL;
        stats.bytesSent = from.jbJ;
        stats.packetsLost = from.jbP;
        stats.rttMillis = from.jbQ;
        return stats;
    }

    /**
     * Only rotation, frame width and frame height are filled; every other field of the new
     * StreamConfig keeps its default.
     */
    public static StreamConfig toAudioStats(org.webrtc.alirtcInterface.a_2.k from) {
        if (from == null) {
            return null;
        }
        StreamConfig stats = new StreamConfig();
        stats.rotation = from.iZD;
        stats.frameWidth = from.iZB;
        stats.frameHeight = from.iZC;
        return stats;
    }

    /**
     * Fills size, rotation, bitrate and frame rate. codecName receives the source's user_id, so it
     * holds whatever that field holds.
     */
    public static VideoSize toVideoStats(org.webrtc.alirtcInterface.a_2.n from) {
        if (from == null) {
            return null;
        }
        VideoSize stats = new VideoSize();
        stats.rotation = from.iZO;
        stats.bitrate = from.iZQ;
        stats.height = from.height;
        stats.frameRate = from.iZP;
        stats.codecName = from.user_id;
        stats.width = from.width;
        return stats;
    }

    /**
     * trackId takes the source's user_id; channel count, sample rate and bits per sample are
     * copied alongside it.
     */
    public static TrackInfo toRemoteUserStats(org.webrtc.alirtcInterface.a_2.m from) {
        if (from == null) {
            return null;
        }
        TrackInfo stats = new TrackInfo();
        stats.channels = from.iZL;
        stats.sampleRate = from.iZM;
        stats.bitsPerSample = from.iZN;
        stats.trackId = from.user_id;
        return stats;
    }

    // Maps a push profile to the SDK's numeric video profile code.
    public static int toVideoProfileCode(LiveConstants.VideoPushProfile from) {
        // Each listed profile has a fixed code, and any profile not listed returns 15. A null
        // profile throws before any case is reached.
        switch (from) {
            case AliLiveVideoProfile_180P:
                return 3;
            case AliLiveVideoProfile_360P:
                return 8;
            case AliLiveVideoProfile_480P:
                return 10;
            case AliLiveVideoProfile_540P:
                return 24;
            case AliLiveVideoProfile_1080P:
                return 17;
            default:
                return 15;
        }
    }
}
