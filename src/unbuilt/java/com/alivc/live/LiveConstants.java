package com.alivc.live;

/**
 * Most enums here store an explicit int returned by getValue(), which need not equal ordinal().
 * CameraPosition starts at -1 and AudioPlayingError jumps to -100, so any code that needs the
 * number must call getValue(). Reordering constants is harmless for those enums, but changing a
 * declared number is not.
 */
public class LiveConstants {

    /**
     * These are plain string keys for the screen-share, small-camera and camera streams. Any
     * change in spelling or case produces a different key for whoever matches on them.
     */
    public static final String SOPHON_SCREEN_SHARE = "sophon_video_screen_share";
    public static final String SOPHON_CAMERA_SMALL = "sophon_video_camera_small";
    public static final String SOPHON_CAMERA = "sophon_video_camera";

    //capture camera type
    public enum CameraPosition {
        /**
         * camera position invalid
         */
        AliLiveCameraPositionInvalid(-1),
        /**
         * back camera
         */
        AliLiveCameraPositionBack(0),
        /**
         * front camera
         */
        AliLiveCameraPositionFront(1);

        /**
         * The initial 0 is always overwritten by the constructor, so each constant reports exactly
         * the number in its declaration.
         */
        private int value = 0;

        CameraPosition(int value) {
            this.value = value;
        }

        /**
         * Only the two named capture types map directly. Every other type falls back to front,
         * including any type added later, so this method never returns
         * AliLiveCameraPositionInvalid. A null argument throws NullPointerException from the
         * switch.
         */
        public static CameraPosition fromCaptureType(org.webrtc.alirtcInterface.a_2.f type) {
            switch (type) {
                case SDK_Capture_Typ_Back:
                    return AliLiveCameraPositionBack;
                case SDK_Capture_Typ_Front:
                    return AliLiveCameraPositionFront;
                default:
                    return CameraPosition.AliLiveCameraPositionFront;

            }
        }

        public int getValue() {
            return value;
        }
    }


    /**
     * The values are the MPEG-4 audio object type numbers: 2 for AAC-LC, 5 for HE-AAC and 29 for
     * HE-AAC v2. They are not a 0-based index.
     */
    public enum AudioEncoderProfile{
        /**
         * aac-lc
         */
        AliLiveAudioEncoderProfile_AAC_LC(2),            // 缺省 AAC_LC
        /**
         * he-aac
         */
        AliLiveAudioEncoderProfile_HE_AAC(5),           // HE_AAC
        /**
         * he-aac-v2
         */
        AliLiveAudioEncoderProfile_HE_AAC_V2(29);

        private int value = 0;

        AudioEncoderProfile(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }


    /**
     * The value is the rate in Hz, so getValue() gives samples per channel per second. RtmpConfig
     * uses 44100 as its default.
     */
    public enum PushAudioSampleRate {
        /**
         * 16000
         */
        AliLivePushAudioSampleRate16000(16000),
        /**
         * 32000
         */
        AliLivePushAudioSampleRate32000(32000),
        /**
         * 44100
         */
        AliLivePushAudioSampleRate44100(44100), // 缺省 44.1kHz
        /**
         * 48000
         */
        AliLivePushAudioSampleRate48000(48000);

        private int value = 0;

        PushAudioSampleRate(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The value is the channel count itself, so mono is 1 and stereo is 2. RtmpConfig defaults to
     * mono.
     */
    public enum PushAudioChannel {
        /**
         * mono channel
         */
        AliLivePushAudioChannel_1(1),           // 缺省
        /**
         * dual channel
         */
        AliLivePushAudioChannel_2(2);
        private int value = 0;

        PushAudioChannel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The value is the key-frame interval in seconds. For example, at 25 fps GOP_2 means one key
     * frame every 50 frames, and GOP_5 means one every 125.
     */
    public enum PushVideoGop {
        /**
         * for 1 secs GOP
         */
        AliLivePushVideoEncodeGOP_1(1),
        /**
         * for 2 secs GOP
         */
        AliLivePushVideoEncodeGOP_2(2),
        /**
         * for 3 secs GOP
         */
        AliLivePushVideoEncodeGOP_3(3),
        /**
         * for 4 secs GOP
         */
        AliLivePushVideoEncodeGOP_4(4),
        /**
         * for 5 secs GOP
         */
        AliLivePushVideoEncodeGOP_5(5);
        private int value = 0;

        PushVideoGop(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }


    /**
     * The values 0 to 2 are contiguous. Custom is the third choice alongside the two preset
     * priorities.
     */
    public enum PushQualityMode {
        /**
         * resolution first
         */
        AliLivePushQualityModeResolutionFirst(0),     // 分辨率优先
        /**
         *  unblock first
         */
        AliLivePushQualityModeFluencyFirst(1),        // 流畅度优先
        /**
         *  custom
         */
        AliLivePushQualityModeCustom(2);
        private int value = 0;

        PushQualityMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }


    /**
     * Each profile stores the short side as width and the long side as height, giving a portrait
     * frame: 720P is 720 wide and 1280 high. 480P is 480x640, a 3:4 frame (0.75), while the others
     * are 9:16 (for example 540/960 = 0.5625).
     */
    public enum VideoPushProfile {
        /**
         * 180P
         */
        AliLiveVideoProfile_180P(180, 320),                         // 180P: 180x320
        /**
         * 360P
         */
        AliLiveVideoProfile_360P(360, 640),                          // 360P: 360x640
        /**
         * 480P
         */
        AliLiveVideoProfile_480P(480, 640),                          // 480P: 480x640
        /**
         * 540P
         */
        AliLiveVideoProfile_540P(540, 960),                          // 540P: 540x960
        /**
         * 720P
         */
        AliLiveVideoProfile_720P(720, 1280),                         // 720P: 720x1280
        /**
         * 1080P
         */
        AliLiveVideoProfile_1080P(1080, 1920),                       // 1080P: 1080x1920
        /**
         * invalid profile
         */
        AliLiveVideoPushProfile_Max(); // invalid video push profile

        private int width;
        private int height;


        /**
         * Only the Max sentinel uses this constructor. It therefore reports 0x0, and a zero width
         * or height must be read as "no profile", never as a size.
         */
        VideoPushProfile() {
            this(0, 0);
        }

        VideoPushProfile(int w, int h) {
            width = w;
            height = h;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        @Override
        public String toString() {
            // The output shows only the dimensions, not the constant name. Since every real
            // profile has a distinct size, the dimensions alone still identify it.
            final StringBuilder sb = new StringBuilder("AliLiveVideoPushProfile{");
            sb.append("width=").append(width);
            sb.append(", height=").append(height);
            sb.append('}');
            return sb.toString();
        }
    }



    /**
     * Max (3) is not a stream. It equals the number of real types, so it can size an array indexed
     * by getValue() of the other three.
     */
    public enum VideoType {
        /**
         * camera large type
         */
        AliLiveVideoTypeCameraLarge(0),              // 大流
        /**
         * camera small type
         */
        AliLiveVideoTypeCameraSmall(1),              // 小流
        /**
         * camera screen share type
         */
        AliLiveVideoTypeScreenShare(2),              // 屏幕视频源
        /**
         * max type
         */
        AliLiveVideoTypeMax(3);

        private int value;

        VideoType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * AliLiveAudioTrackNo is 0, so a zero value means no audio track.
     */
    public enum AudioTrack2 {
        /**
         * no audio
         */
        AliLiveAudioTrackNo(0),
        /**
         * mic audio
         */
        AliLiveAudioTrackMic(1);
        private int value;

        AudioTrack2(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Here Failed is 0 and Success is 1, the opposite of LiveError, where 0 means OK. The two must
     * not be compared with each other.
     */
    public enum ResultStatus {
        /**
         * failed
         */
        AliLiveResultStatusTypeFailed(0),
        /**
         * success
         */
        AliLiveResultStatusTypeSuccess(1);
        private int value;

        ResultStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Error values are 0 or negative, while AudioPlayingEvent uses 100 to 107. The ranges never
     * overlap, so a single int tells an error apart from an event.
     */
    public enum AudioPlayingError {
        /**
         * no error
         */
        AliLiveAudioPlayingNoError(0),
        /**
         *  open failed
         */
        AliLiveAudioPlayingOpenFailed(-100);
        private int value;

        AudioPlayingError(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }


    /**
     * Events run without gaps from 100 to 107. Failed (107) is an event here, separate from the
     * open error -100 in AudioPlayingError.
     */
    public enum AudioPlayingEvent {
        /**
         *  start
         */
        AliLiveAudioPlayingStarted(100),
        /**
         *  stop
         */
        AliLiveAudioPlayingStopped(101),
        /**
         *  paused
         */
        AliLiveAudioPlayingPaused(102),
        /**
         *  resumed
         */
        AliLiveAudioPlayingResumed(103),
        /**
         *  ended
         */
        AliLiveAudioPlayingEnded(104),
        /**
         *  buffering
         */
        AliLiveAudioPlayingBuffering(105),
        /**
         *  buffering end
         */
        AliLiveAudioPlayingBufferingEnd(106),
        /**
         *  failed
         */
        AliLiveAudioPlayingFailed(107);
        private int value;

        AudioPlayingEvent(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The values 0 to 9 are contiguous, and 0 switches reverb off.
     */
    public enum ReverbMode {
        /**
         * off
         */
        AliLiveReverbMode_Off(0),
        /**
         * vocal 1
         */
        AliLiveReverbMode_Vocal_I(1),
        /**
         * vocal 2
         */
        AliLiveReverbMode_Vocal_II(2),
        /**
         * bath room
         */
        AliLiveReverbMode_Bathroom(3),
        /**
         * small room bright
         */
        AliLiveReverbMode_Small_Room_Bright(4),
        /**
         * small room dark
         */
        AliLiveReverbMode_Small_Room_Dark(5),
        /**
         * medium room
         */
        AliLiveReverbMode_Medium_Room(6),
        /**
         * large room
         */
        AliLiveReverbMode_Large_Room(7),
        /**
         * church hall
         */
        AliLiveReverbMode_Church_Hall(8),
        /**
         * catherdral
         */
        AliLiveReverbMode_Cathedral(9);
        /**
         * Unlike most enums in this class, this field is package-private, so code in
         * com.alivc.live can read value without the getter.
         */
        int value;

        ReverbMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 0 turns the effect off; 1 to 7 each select one voice effect.
     */
    public enum VoiceChangerMode {
        /**
         * off
         */
        AliLiveVoiceChanger_OFF(0),
        /**
         * old man
         */
        AliLiveVoiceChanger_Oldman(1),
        /**
         * boy
         */
        AliLiveVoiceChanger_Babyboy(2),
        /**
         * girl
         */
        AliLiveVoiceChanger_Babygirl(3),
        /**
         *  robot
         */
        AliLiveVoiceChanger_Robot(4),
        /**
         *  daimo
         */
        AliLiveVoiceChanger_Daimo(5),
        /**
         *  ktv
         */
        AliLiveVoiceChanger_Ktv(6),
        /**
         *  echo
         */
        AliLiveVoiceChanger_Echo(7);
        int value;

        VoiceChangerMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum RenderMode {
        /**
         * auto
         */
        AliLiveRenderModeAuto(0),//自动
        /**
         * stretch
         */
        AliLiveRenderModeStretch(1),//拉伸填充
        /**
         * fill
         */
        AliLiveRenderModeFill(2),//直接填充：不拉伸,不做裁剪
        /**
         * crop
         */
        AliLiveRenderModeCrop(3);//缩放裁剪：等比缩放，裁剪
        private int value;

        RenderMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Auto (3) is not itself an orientation. Note that LiveEngine.setOrientation takes a raw int,
     * while setOrientationMode takes this enum.
     */
    public enum OrientationMode {
        /**
         * portrait
         */
        AliLiveOrientationModePortrait(0),
        /**
         * landscape left
         */
        AliLiveOrientationModeLandscapeLeft(1),
        /**
         * landscape right
         */
        AliLiveOrientationModeLandscapeRight(2),
        /**
         * auto
         */
        AliLiveOrientationModeAuto(3);
        private int value;

        OrientationMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Both's value 3 equals Camera (1) OR Screen (2), so bitwise tests on getValue() agree with
     * the names.
     */
    public enum VideoTrack {
        /**
         *  invalid
         */
        AliLiveVideoTrackNo(0),
        /**
         *  camera
         */
        AliLiveVideoTrackCamera(1),
        /**
         *  screen
         */
        AliLiveVideoTrackScreen(2),
        /**
         *  both camera and screen
         */
        AliLiveVideoTrackBoth(3);
        private int value;

        VideoTrack(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * This enum and ImageFormat give the same numbers, -1 to 17, to the same formats. When a
     * format is added to one, it has to be added to the other with the same number. NV21 stores
     * chroma as VU pairs and NV12 as UV pairs, so swapping them swaps the colour channels.
     */
    public enum LiveImageFormat {
        /**
         * unknow format
         */
        ALILive_IMAGE_FORMAT_UNKNOW(-1),
        /**
         * Packet ARGB format
         */
        ALILive_IMAGE_FORMAT_ARGB(0),
        /**
         * Packet BGRA format
         */
        ALILive_IMAGE_FORMAT_BGRA(1),
        /**
         * Packet RGBA format
         */
        ALILive_IMAGE_FORMAT_RGBA(2),
        /**
         * plane YUV format 8:2:2
         */
        ALILive_IMAGE_FORMAT_YUV420P(3),
        /**
         * plane YUV format 8:2:2
         */
        ALILive_IMAGE_FORMAT_YUVYV12(4),            // plane YUV格式
        /**
         * packet YUV format, VUVU
         */
        ALILive_IMAGE_FORMAT_YUVNV21(5),            // 2平面 YUV格式，VUVU
        /**
         * packet YUV format, UVUV
         */
        ALILive_IMAGE_FORMAT_YUVNV12(6),            // 2平面 YUV格式，UVUV
        /**
         * packet YUV format, UVUV
         */
        ALILive_IMAGE_FORMAT_YUVNV12_FULL_RANGE(7),  // 2平面 YUV格式. 参考iphone
        // 格式：kCVPixelFormatType_420YpCbCr8BiPlanarFullRange
        // 与kCVPixelFormatType_420YpCbCr8BiPlanarVideoRange的区别在于亮度数值范围
        /**
         * plane YUV 420/Y component range 0-255
         */
        ALILive_IMAGE_FORMAT_YUVJ420P(8),           // plane YUV 420/Y分量取值为0-255
        /**
         * plane YUV 420
         */
        ALILive_IMAGE_FORMAT_YUV420SP(9),           // plane YUV 420
        /**
         * packet YUV 420/Y component range 0-255, VUVU
         */
        ALILive_IMAGE_FORMAT_YUVJ420SP(10),         // 2平面 YUV 420/Y分量取值为0-255, VUVU
        /**
         * plane YUV 444/Y component range 0-255
         */
        ALILive_IMAGE_FORMAT_YUVJ444P(11),          // plane YUV 444/Y分量取值为0-255
        /**
         * plane YUV 422/Y component range 0-255
         */
        ALILive_IMAGE_FORMAT_YUVJ422P(12),          // plane YUV 422/Y分量取值为0-255
        /**
         * plane YUV 444
         */
        ALILive_IMAGE_FORMAT_YUV444P(13),           // plane YUV 444
        /**
         *  packet YUV format
         */
        ALILive_IMAGE_FORMAT_YUV2(14),              // packet YUV format
        /**
         *  packetJPEG format, kjpegnormalquality
         */
        ALILive_IMAGE_FORMAT_MJPEG(15),             // packetJPEG格式, kjpegnormalquality
        /**
         *  def texture id(GL_TEXTURE_2D)
         */
        ALILive_IMAGE_FORMAT_TEXTURE_2D(16),            // 构造时目标纹理id(GL_TEXTURE_2D)
        /**
         *  def texture id(GL_TEXTURE_EXTERNAL_OES)
         */
        ALILive_IMAGE_FORMAT_TEXTURE_OES(17),            // 构造时目标纹理id(GL_TEXTURE_EXTERNAL_OES)
        /**
         * This lone semicolon ends the constant list so that fields and methods can follow. A new
         * format goes above it.
         */
        ;

        private int value;

        LiveImageFormat(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * This is a linear search over 19 constants. Any number without a match, such as 18 or -2,
         * yields UNKNOW rather than null or an exception. If two constants ever shared a value,
         * the first one declared would win.
         */
        public static LiveImageFormat fromValue(int value) {
            for (LiveImageFormat format : LiveImageFormat.values()) {
                if (format.getValue() == value) {
                    return format;
                }
            }
            return LiveImageFormat.ALILive_IMAGE_FORMAT_UNKNOW;
        }
    }

    public enum RenderMirrorMode {
        /**
         * only front camera mirror enabled
         */
        AliLiveRenderMirrorModeOnlyFront(0),     // 只有前置摄像头开启镜像
        /**
         * all enabled for mirror
         */
        AliLiveRenderMirrorModeAllEnabled(1),    // 所有开启镜像
        /**
         * all disable for mirror
         */
        AliLiveRenderMirrorModeAllDisable(2);    // 所有关闭镜像
        private int value;

        RenderMirrorMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The numbering mirrors LiveImageFormat, so converting between the two can go through
     * getValue() on one and fromValue() on the other.
     */
    public enum ImageFormat {
        /**
         *         unknow format
         */
        ALI_IMAGE_FORMAT_UNKNOW(-1),
        /**
         * Packet ARGB format
         */
        ALI_IMAGE_FORMAT_ARGB(0),
        /**
         * Packet BGRA format
         */
        ALI_IMAGE_FORMAT_BGRA(1),
        /**
         * Packet RGBA format
         */
        ALI_IMAGE_FORMAT_RGBA(2),
        /**
         * plane YUV format 8:2:2
         */
        ALI_IMAGE_FORMAT_YUV420P(3),
        /**
         *         plane YUV格式
         */
        ALI_IMAGE_FORMAT_YUVYV12(4),            // plane YUV格式
        /**
         * packet YUV format, VUVU
         */
        ALI_IMAGE_FORMAT_YUVNV21(5),            // 2平面 YUV格式，VUVU
        /**
         * packet YUV format, UVUV
         */
        ALI_IMAGE_FORMAT_YUVNV12(6),            // 2平面 YUV格式，UVUV
        /**
         * packet YUV format, UVUV
         */
        ALI_IMAGE_FORMAT_YUVNV12_FULL_RANGE(7),  // 2平面 YUV格式. 参考iphone
        /**
         * plane YUV 420/Y component range 0-255
         */
        ALI_IMAGE_FORMAT_YUVJ420P(8),           // plane YUV 420/Y分量取值为0-255
        /**
         * plane YUV 420
         */
        ALI_IMAGE_FORMAT_YUV420SP(9),           // plane YUV 420
        /**
         * packet YUV 420/Y component range 0-255, VUVU
         */
        ALI_IMAGE_FORMAT_YUVJ420SP(10),         // 2平面 YUV 420/Y分量取值为0-255, VUVU
        /**
         * plane YUV 444/Y component range 0-255
         */
        ALI_IMAGE_FORMAT_YUVJ444P(11),          // plane YUV 444/Y分量取值为0-255
        /**
         * plane YUV 422/Y component range 0-255
         */
        ALI_IMAGE_FORMAT_YUVJ422P(12),          // plane YUV 422/Y分量取值为0-255
        /**
         * plane YUV 444
         */
        ALI_IMAGE_FORMAT_YUV444P(13),           // plane YUV 444
        /**
         * packet YUV format
         */
        ALI_IMAGE_FORMAT_YUV2(14),              // packet YUV format
        /**
         *         packetJPEG格式, kjpegnormalquality
         */
        ALI_IMAGE_FORMAT_MJPEG(15),             // packetJPEG格式, kjpegnormalquality
        /**
         * def texture id(GL_TEXTURE_2D)
         */
        ALI_IMAGE_FORMAT_TEXTURE_2D(16),            // 构造时目标纹理id(GL_TEXTURE_2D)
        /**
         * def texture id(GL_TEXTURE_EXTERNAL_OES)
         */
        ALI_IMAGE_FORMAT_TEXTURE_OES(17),            // 构造时目标纹理id(GL_TEXTURE_EXTERNAL_OES)
        ;

        private int value;

        ImageFormat(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * As in LiveImageFormat.fromValue, an unmatched value gives ALI_IMAGE_FORMAT_UNKNOW and
         * never null.
         */
        public static ImageFormat fromValue(int value) {
            for (ImageFormat format : ImageFormat.values()) {
                if (format.getValue() == value) {
                    return format;
                }
            }
            return ImageFormat.ALI_IMAGE_FORMAT_UNKNOW;
        }
    }

    /**
     * LogLevel has no explicit values, so its number is ordinal(), from Dump 0 to None 7.
     * Inserting or reordering a constant changes the number of every constant after it.
     */
    public enum LogLevel {
        /**
         * dump
         */
        AliLiveLogLevelDump,
        /**
         * debug
         */
        AliLiveLogLevelDebug,
        /**
         * verbose
         */
        AliLiveLogLevelVerbose,
        /**
         * info
         */
        AliLiveLogLevelInfo,
        /**
         * warn
         */
        AliLiveLogLevelWarn,
        /**
         * error
         */
        AliLiveLogLevelError,
        /**
         * fatal
         */
        AliLiveLogLevelFatal,
        /**
         * none
         */
        AliLiveLogLevelNone
    }

    public enum NetworkStatus {
        /**
         * no nerwork
         */
        AliLiveNetworkStatusNoNetwork(0),
        /**
         * wifi
         */
        AliLiveNetworkStatusWiFi(1),
        /**
         * cellular
         */
        AliLiveNetworkStatusWWAN(2);
        private int value = 0;

        NetworkStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum PushType {
        /**
         *  rtmp push type
         */
        AliLivePushTypeRtmp(0),
        /**
         *  rts push type
         */
        AliLivePushTypeRts(1);
        private int value = 0;

        PushType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * These are plain labels containing a space. They are separate from the SOPHON_ stream keys
     * above.
     */
    public static final String RTS_AUDIO = "rts audio";
    public static final String RTS_VIDEO = "rts video";
}
