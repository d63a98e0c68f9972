/*
 * Defines the live engine's error codes in two forms: plain int codes grouped by range, and shared
 * LiveError objects that pair a code with a message. The int ranges are 10000s for general errors,
 * 11000s for push, 12000s for play and 13000 for remote push. Every constant is public static and
 * not final, so any code can reassign it. Each LiveError constant is a single shared object whose
 * public code and message fields any holder can change.
 */
package com.alivc.live;

public class LiveError {
    /**
     * OK is 0 and INVALID is -1, both outside every positive range used by the codes below.
     */
    public static int OK = 0;
    public static int INVALID_PARAM = 10000;
    public static int INVALID_STATE = 10001;
    public static int NOT_SUPPORTED = 10002;

    public static int PUSH_START_FAILED = 11000;
    public static int PUSH_STOP_FAILED = 11001;
    public static int PUSH_PAUSED = 11002;
    public static int PUSH_RESUMED = 11003;
    public static int PUSH_NETWORK_ERROR = 11004;
    public static int PUSH_ENCODER_ERROR = 11005;
    public static int PUSH_DEVICE_ERROR = 11006;
    public static int PUSH_URL_ERROR = 11007;
    public static int PUSH_TIMEOUT = 11008;

    public static int PLAY_START_FAILED = 12000;
    public static int PLAY_STOP_FAILED = 12001;
    public static int PLAY_NETWORK_ERROR = 12002;
    public static int PLAY_DECODE_ERROR = 12003;
    public static int PLAY_DEVICE_ERROR = 12004;
    public static int PLAY_URL_ERROR = 12005;
    public static int PLAY_TIMEOUT = 12006;
    public static int PLAY_RENDER_ERROR = 12007;
    public static int PLAY_BUFFER_ERROR = 12008;
    public static int PLAY_UNKNOWN_ERROR = 12009;
    public static int PLAY_STATE_ERROR =12010;

    public static int REMOTE_PUSH_ERROR = 13000;

    public static int INVALID = -1;

    /**
     * Prebuilt instances mostly carry codes in the 19000s, so callers can hand one back without
     * building a new object.
     */
    public static LiveError ENGINE_NOT_READY = new LiveError(19000, "Engine not ready");
    public static LiveError VIEW_NULL = new LiveError(19001, "View is null");
    public static LiveError PUBLISH_URL_EMPTY = new LiveError(19003, "Publish url is empty");
    public static LiveError PUBLISH_URL_PROTOCOL_UNSUPPORTED = new LiveError(19004, "Publish url protocol not support");
    public static LiveError SUBSCRIBE_URL_EMPTY = new LiveError(19005, "Subscribe url is empty");
    public static LiveError SUBSCRIBE_FAILED = new LiveError(19006, "Subscribe fail");
    public static LiveError UNSUBSCRIBE_URL_EMPTY = new LiveError(19007, "Unsubscribe url is empty");
    public static LiveError AUDIO_ONLY_MODE = new LiveError(19010, "Audio only mode");
    //账户 id 尚未设置
    public static LiveError ACCOUNT_ID_NOT_SET = new LiveError(12009, "accoount id not set");

    /**
     * Its code 13000 equals REMOTE_PUSH_ERROR, so comparing this instance's code against that int
     * constant matches.
     */
    public static LiveError REMOTE_PUSH_ALREADY_STOPPED = new LiveError(13000, "remote push stream already stop pushed.");


    public int code;
    public String message;

    /**
     * Stores both values exactly as given; any int and a null message are accepted without checks.
     */
    public LiveError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
