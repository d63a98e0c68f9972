/*
 * Wraps an RTC engine behind the LiveEngine API. The constructor clamps a copy of the config,
 * builds a JSON option string, creates the engine with the dispatcher's callback, registers
 * listeners, starts a background config fetch and joins a fixed CDN channel. Publishing picks
 * RtmpPublisher or RtsPublisher by URL scheme, and pulling goes through the subscriptions map
 * keyed by URL. Engine callbacks arriving through CallbackDispatcher update ChannelState, CallList
 * and that map, are reported through ReportManager and are forwarded to the four user callbacks.
 * streamType and lastNetworkChangeTime are shared by the network monitor, the error handler and
 * the publish and subscribe entry points to decide when onConnectionLost is raised. destroy nulls
 * rtcEngine under engineLock, after which engine-backed methods take their no-engine branches.
 */
package com.alivc.a.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.text.TextUtils;

import com.alivc.live.EngineConfig;
import com.alivc.live.LiveEngine;
import com.alivc.live.LiveError;
import com.alivc.live.LiveView;
import com.alivc.live.RtmpConfig;
import com.alivc.live.Scheduler;
import com.alivc.live.ConnectionCallback;
import com.alivc.live.ErrorCallback;
import com.alivc.live.EventCallback;
import com.alivc.live.MessageCallback;
import com.alivc.live.StatsCallback;
import com.alivc.live.constants.AliLiveImageFormat;
import com.alivc.live.constants.AliLiveNetworkStatus;
import com.alivc.live.AudioPlayingError;
import com.alivc.live.AudioPlayingEvent;
import com.alivc.live.constants.AudioTrack;
import com.alivc.live.CameraPosition;
import com.alivc.live.LogLevel;
import com.alivc.live.OrientationMode;
import com.alivc.live.RenderMirrorMode;
import com.alivc.live.RenderMode;
import com.alivc.live.ResultStatus;
import com.alivc.live.ReverbMode;
import com.alivc.live.VideoTrack;
import com.alivc.live.VoiceChangerMode;
import com.alivc.a.model.ParamBundle;
import com.alivc.a.model.SessionPair;
import com.alivc.a.model.StreamConfig;
import com.alivc.report.ReportManager;
import com.alivc.common.util.DebugUtil;
import com.alivc.common.util.NetworkMonitor;
import com.alivc.common.util.TypeConverter;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.ali.o;
import org.webrtc.alirtcInterface.p;

/**
 * 直播会话：支持 rtmp:// 与 artc:// 推流、artc:// 拉流，并将引擎回调转发给上层。
 */
public class LiveSession extends LiveEngine {
    private static final String TAG = LiveSession.class.getSimpleName();

    /**
     * Kept from the constructor and used for views, the preview controller, ReportManager and the
     * AudioManager lookup; the engine, the dispatcher and o.kc get the application context
     * instead.
     */
    private Context mContext = null;

    /**
     * Returned by getScheduler. startPreview, stopPreview and setPreviewView change its mode, the
     * constructor may give it a BeautyProcessor, and destroy tears it down.
     */
    private Scheduler scheduler = new Scheduler();

    /**
     * Built from rtcEngine right after engine creation, so it holds whatever the engine factory
     * produced, null included; bindViewWithMode routes remote views through it.
     */
    private VideoRenderer renderRouter = null;

    /**
     * Records are added in reportSubscribeResult after a successful subscribe and are looked up by
     * call id, alternate id or user id in the track callbacks and in bindViewWithMode.
     */
    private CallList callRegistry = null;

    /** 事件分发器，接收引擎回调 */
    private CallbackDispatcher eventHub = null;

    /** artc:// 推流器 */
    private RtsPublisher artcPublisher = null;

    /** rtmp:// 推流器 */
    private RtmpPublisher rtmpPublisher = null;

    /**
     * Handles camera capture and render settings for the local preview. It shares sessionState and
     * renderRouter with this class, and switchCamera asks it to refresh publishing after the
     * engine switches cameras.
     */
    private CameraController previewController = null;

    /** 通道状态：加入状态、推流状态、配置等 */
    private ChannelState sessionState = null;

    /** 上报管理器，负责事件、错误、统计信息上报 */
    private ReportManager reporter = null;

    /** 网络监测器，监测网络类型变化 */
    private NetworkMonitor networkMonitor = null;

    /** 拉流地址到拉流配置的映射 */
    private Map<String, RtsConfig> subscriptions = new HashMap<>();

    /** 底层引擎 */
    private p rtcEngine = null;

    /**
     * Used once by the background thread in startAsyncInit to fetch the client config string, and
     * stopped in destroy.
     */
    private RequestSigner pathResolver = new RequestSigner();

    /** 保护 frameObserver 的锁 */
    private final Object lock = new Object();

    /** 保护后台线程与 destroy 对 rtcEngine 的访问 */
    private final Object engineLock = new Object();

    /**
     * Receives raw video and audio frames from the two observers below; it is read and written
     * only under lock, so setConnectionCallback can replace it while frames are arriving.
     */
    private ConnectionCallback frameObserver = null;

    static {
        // 加载 Native 库，失败时忽略
        try {
            // The libraries load in turn. A Throwable from any of them skips the rest and is
            // swallowed, and UnsatisfiedLinkError is an Error rather than an Exception, which is
            // why Throwable is caught. Class loading therefore does not fail here.
            System.loadLibrary("wukong_ua");
            System.loadLibrary("fdk-aac");
            System.loadLibrary("live-fdkaac");
        } catch (Throwable e) {
        }
    }

    /**
     * Set once in the constructor from bit 0 of streamConfig.flags. When true, setPreviewView
     * attaches the frame observers and no BeautyProcessor is installed; when false the observers
     * forward nothing.
     */
    private boolean frameCallbackEnabled = false;
    /**
     * Start of the 3-second window that debounces onConnectionLost. It is shared by the
     * network-type listener and onError case 16908812, and reset only when onConnectionLost is
     * actually called. Because it starts at construction time, no loss is raised in the first 3
     * seconds.
     */
    private long lastNetworkChangeTime = System.currentTimeMillis();
    /**
     * Last connection type seen by the network listener. Starting at NoNetwork means the first
     * Wi-Fi or mobile event never counts as a switch. onAllDisconnected does not overwrite it, so
     * Wi-Fi, then no network, then mobile still counts as a switch.
     */
    private int networkStatus = AliLiveNetworkStatus.AliLiveNetworkStatusNoNetwork.getValue();
    private int streamType = -1;

    // 视频帧监听器
    org.webrtc.alirtcInterface.a_2.g rawVideoObserver = new org.webrtc.alirtcInterface.a_2.g() {
        // The flag is checked before taking lock, so sessions without frame callbacks never
        // contend for it. The engine's image format is converted by its integer value, and 0 is
        // returned whether or not the frame was forwarded.
        @Override
        public long a(long buffer, long bufferLen, long bufferSize, org.webrtc.alirtcInterface.a_2.j imageFormat,
                      int width, int height, int offset, int rotation, int actualWidth, int actualHeight, long timestamp) {
            if (frameCallbackEnabled) {
                synchronized (lock) {
                    if (frameObserver != null) {
                        frameObserver.onRawFrame(buffer, bufferLen, bufferSize, AliLiveImageFormat.fromValue(imageFormat.getValue()), width, height, offset, rotation, actualWidth, actualHeight);
                    }
                }
            }
            return 0;
        }
    };

    // 音频帧监听器
    org.webrtc.alirtcInterface.a_2.am audioObserver = new org.webrtc.alirtcInterface.a_2.am() {
        @Override
        public void i(String userId, long timestamp) {
        }

        // Returns the observer's result when one is set; otherwise the incoming bytesPerSample is
        // handed back unchanged, so the engine gets back the value it passed in when nothing is
        // listening.
        @Override
        public int a(String userId, int bytesPerSample, int numberOfChannels, int sampleRate, int bytesOfOneChannel, int bufferLen, long timestamp) {
            if (frameCallbackEnabled) {
                synchronized (lock) {
                    if (frameObserver != null) {
                        return frameObserver.onProcessFrame(bytesPerSample, numberOfChannels, sampleRate, bytesOfOneChannel, bufferLen);
                    }
                }
            }
            return bytesPerSample;
        }

        // Forwards a flush notice using the same flag-then-lock pattern as the frame callbacks;
        // userId is not passed on.
        @Override
        public void iZ(String userId) {
            if (frameCallbackEnabled) {
                synchronized (lock) {
                    if (frameObserver != null) {
                        frameObserver.onFrameFlush();
                    }
                }
            }
        }
    };

    /**
     * 构造函数，初始化推流引擎
     *
     * @param context Android 上下文
     * @param config 引擎配置参数
     */
    public LiveSession(Context context, EngineConfig config) {
        super();

        // ==================== 参数校验 ====================
        if (context == null) {
            // Both argument checks run before anything else, so a bad argument fails before the
            // network monitor is registered or an engine is created.
            throw new IllegalArgumentException("context should not be null");
        }
        if (config == null) {
            throw new IllegalArgumentException("config should not be null");
        }
        mContext = context;

        // o.kc receives the application context before the engine exists. The config is logged as
        // passed in, before clamping.
        o.kc(context.getApplicationContext());

        org.webrtc.d.a_2.d(TAG, config.toString());

        // ==================== 配置复制和修正 ====================
        config = config.copy();
        // clampConfig edits the copy made on the line above, so the caller's EngineConfig keeps
        // its values; sessionState below is built from the clamped copy.
        clampConfig(config);

        // ==================== 网络监测初始化 ====================
        networkMonitor = new NetworkMonitor(mContext);
        // connectionListener is read when each event arrives, so events that come before
        // setErrorCallback only update networkStatus and never raise onConnectionLost.
        networkMonitor.setNetworkTypeListener(new NetworkMonitor.NetworkTypeListener() {
            @Override
            public void onMobileConnected() {
                // onNetworkStatusChanged is sent on every mobile event, even when the type did not
                // change.
                if (connectionListener != null) {
                    connectionListener.onNetworkStatusChanged(AliLiveNetworkStatus.AliLiveNetworkStatusWWAN);
                }
                long currentTime = System.currentTimeMillis();
                long intervalTime = currentTime - lastNetworkChangeTime;
                boolean isSwitchNetwork = networkStatus == AliLiveNetworkStatus.AliLiveNetworkStatusWiFi.getValue() ? true : false;
                logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName() + " changed " + isSwitchNetwork);
                // 切换网络且距上次大于3秒时，通知连接丢失
                if (isSwitchNetwork && intervalTime > 3 * 1000 && streamType == 1) {
                    if (connectionListener != null) {
                        logDebug(TAG, TAG + DebugUtil.getCallerMethodName() + "_onConnectionLost");
                        connectionListener.onConnectionLost();
                        lastNetworkChangeTime = System.currentTimeMillis();
                    }
                }
                // Updated after the check, so the comparison above sees the previous type.
                networkStatus = AliLiveNetworkStatus.AliLiveNetworkStatusWWAN.getValue();
            }

            @Override
            public void onWifiConnected() {
                if (connectionListener != null) {
                    connectionListener.onNetworkStatusChanged(AliLiveNetworkStatus.AliLiveNetworkStatusWiFi);
                }
                long currentTime = System.currentTimeMillis();
                long intervalTime = currentTime - lastNetworkChangeTime;
                // Mirror of the mobile case: only a WWAN-to-Wi-Fi change is a switch, under the
                // same 3-second and streamType 1 conditions.
                boolean isSwitchNetwork = networkStatus == AliLiveNetworkStatus.AliLiveNetworkStatusWWAN.getValue() ? true : false;
                logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName() + " changed " + isSwitchNetwork);
                // 切换网络且距上次大于3秒时，通知连接丢失
                if (isSwitchNetwork && intervalTime > 3 * 1000 && streamType == 1) {
                    if (connectionListener != null) {
                        logDebug(TAG, TAG + DebugUtil.getCallerMethodName() + "_onConnectionLost");
                        connectionListener.onConnectionLost();
                        lastNetworkChangeTime = System.currentTimeMillis();
                    }
                }
                networkStatus = AliLiveNetworkStatus.AliLiveNetworkStatusWiFi.getValue();
            }

            @Override
            public void onAllDisconnected() {
                // Only reports NoNetwork. networkStatus keeps the last connected type, and no
                // onConnectionLost is raised here.
                logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
                if (connectionListener != null) {
                    connectionListener.onNetworkStatusChanged(AliLiveNetworkStatus.AliLiveNetworkStatusNoNetwork);
                }
            }
        });
        // Registered before the engine is created; destroy unregisters it first.
        networkMonitor.register();

        // ==================== 状态和组件初始化 ====================

        this.sessionState = new ChannelState(config);

        // Created with this session. getSessionId supplies the url field of the push reports
        // below, and checkPublishUrl renews the report session id for each publish.
        this.reporter = new ReportManager(mContext, this);

        // The dispatcher must exist before the engine, because its callback object is passed to
        // p.a below; its listeners are attached later in registerListeners.
        this.eventHub = new CallbackDispatcher(context.getApplicationContext());
        // ==================== 创建引擎 ====================

        // 构建引擎初始化参数（JSON 格式）
        JSONObject sophonOption = new JSONObject();
        // Any exception while filling the options, including a failed package lookup for
        // log_dir_path, is printed, and the partly filled object is still passed to the engine.
        try {
            // 编码方式配置
            if (config.hardwareEncoder) {
                // Two booleans choose one of four codec strings. Example: hardwareEncoder true and
                // hardwareDecoder false gives CODEC_TYPE_HARDWARE_ENCODER_SOFTWARE_DECODER.
                sophonOption.put("user_specified_codec_type",
                        config.hardwareDecoder
                                ? "CODEC_TYPE_HARDWARE_ENCODER_HARDWARE_DECODER"
                                : "CODEC_TYPE_HARDWARE_ENCODER_SOFTWARE_DECODER");
            } else {
                sophonOption.put("user_specified_codec_type",
                        config.hardwareDecoder
                                ? "CODEC_TYPE_SOFTWARE_ENCODER_HARDWARE_DECODER"
                                : "CODEC_TYPE_SOFTWARE_ENCODER_SOFTWARE_DECODER");
            }
            sophonOption.put("user_specified_account_id", config.accountId);
            // GOP 大小
            sophonOption.put("live_video_gop_size", config.gopSize.getValue());
            // These flags are stored as the strings "true", not as JSON booleans.
            sophonOption.put("video_live_enabled", "true");
            sophonOption.put("grtn_without_room_server", "true");
            // 视频、音频流标签
            sophonOption.put("camera_large_stream_label", "rts video");
            // These labels are the same literals that onTrackAdded compares against to pick the
            // audio or camera track.
            sophonOption.put("audio_stream_label", "rts audio");
            // 日志文件路径
            sophonOption.put("log_dir_path",
                    "/sdcard/Android/data/"
                            + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName
                            + "/files");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String engineParameters = sophonOption.toString();
        // If creation throws, the exception is printed and rtcEngine stays null. The rest of the
        // constructor still runs, and most public methods then return -1, an engine error or a
        // default.
        try {
            rtcEngine = p.a(
                    context.getApplicationContext(),
                    engineParameters,
                    eventHub.getCallback()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

        // ==================== 渲染和呼叫管理初始化 ====================

        this.renderRouter = new VideoRenderer(rtcEngine);

        // Starts empty; records appear only after a successful subscribe result.
        this.callRegistry = new CallList();

        // Needs sessionState and renderRouter, so it is built after both.
        this.previewController = new CameraController(mContext, rtcEngine, sessionState, renderRouter);

        // ==================== 原始帧回调配置 ====================
        // 配置标志最低位决定是否启用原始帧回调
        frameCallbackEnabled = (sessionState.streamConfig.flags & 1) == 1;

        // Example: flags 3 has bit 0 set, so frames go to frameObserver and no processor is
        // installed. Flags 2 has bit 0 clear, so a BeautyProcessor is attached to the scheduler
        // instead.
        if (!frameCallbackEnabled) {
            this.scheduler.setProcessor(new BeautyProcessor(rtcEngine));
        }

        // ==================== 事件监听和初始化 ====================

        registerListeners();

        // Listeners are registered before these two calls so that callbacks from the join have
        // handlers. The config fetch runs on its own thread and may finish before or after the
        // join.
        startAsyncInit();
        joinCdnChannel();
    }

    /**
     * Normalizes the copied config in place. Frame rate is forced into 10..30, so 5 becomes 10, 60
     * becomes 30 and 24 stays. RTMP settings are touched only when rtmpConfig is set: each
     * non-positive value gets a default (retry count 5, interval 1000, initial bitrate 1000,
     * minimum 600, target 1500), and positive values are kept as given.
     */
    private void clampConfig(EngineConfig config) {
        if (config.frameRate < 10) {
            config.frameRate = 10;
        } else if (config.frameRate > 30) {
            config.frameRate = 30;
        }

        if (config.rtmpConfig == null) {
            return;
        }
        RtmpConfig rtmpConfig = config.rtmpConfig;
        if (rtmpConfig.autoReconnectRetryCount <= 0) {
            rtmpConfig.autoReconnectRetryCount = 5;
        }

        if (rtmpConfig.autoReconnectRetryInterval <= 0) {
            rtmpConfig.autoReconnectRetryInterval = 1000;
        }

        if (rtmpConfig.videoInitBitrate <= 0) {
            rtmpConfig.videoInitBitrate = 1000;
        }

        if (rtmpConfig.videoMinBitrate <= 0) {
            rtmpConfig.videoMinBitrate = 600;
        }

        if (rtmpConfig.videoTargetBitrate <= 0) {
            rtmpConfig.videoTargetBitrate = 1500;
        }
    }

    /**
     * 注册引擎各类事件监听器
     */
    private void registerListeners() {
        // ==================== 会话事件处理 ====================
        eventHub.setVideoListener(new CallbackDispatcher.VideoListener() {
            /**
             * 加入通道结果回调
             */
            @Override
            public void onJoinResult(int result) {
                logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
                // Any non-zero result returns to idle, so destroy later skips the leave call.
                if (result == 0){
                    sessionState.channelState = ChannelState.JoinState.channelJoined;
                }else{
                    sessionState.channelState = ChannelState.JoinState.idle;
                }
            }

            /**
             * 离开通道结果回调
             */
            @Override
            public void onLeaveResult(int result) {
                logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
                // A failed leave leaves channelState unchanged, for example still channelLeaving
                // after destroy.
                if (result == 0){
                    sessionState.channelState = ChannelState.JoinState.idle;
                }
            }

            /**
             * 已离开通道事件回调
             */
            @Override
            public void onChannelLeft() {
                logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
                // Unlike onLeaveResult, this returns to idle with no result check.
                sessionState.channelState = ChannelState.JoinState.idle;
            }

            @Override
            public void onChannelError(int error, String channelId, String msg) {
                // Channel errors, publish-state changes and added remote tracks are only logged.
                logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
            }

            @Override
            public void onPublishStateChanged(int lastState) {
                logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
            }

            @Override
            public void onRemoteTracksAdded(org.webrtc.alirtcInterface.b_2[] userInfo, int trackCount) {
                logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
            }

            /**
             * 远端轨道移除：取消订阅属于这些用户的拉流
             */
            @Override
            public void onRemoteTracksRemoved(org.webrtc.alirtcInterface.b_2[] userInfo, int trackCount) {
                logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
                if (userInfo == null) {
                    return;
                }
                // For each removed user, every subscription whose stored signal has the same
                // user_id triggers an unsubscribe of that user. The map is not changed here, so
                // iterating keySet is allowed; entries are removed later in onUnsubscribeResult,
                // matched by URL. Several matching subscriptions give several unsubscribe calls
                // for one user.
                for (org.webrtc.alirtcInterface.b_2 ui : userInfo) {
                    for (String key : subscriptions.keySet()) {
                        org.webrtc.alirtcInterface.o rtsSignal = subscriptions.get(key).signal;
                        if (rtsSignal != null && rtsSignal.user_id != null && rtsSignal.user_id.equals(ui.user_id)) {
                            rtcEngine.unsubscribe(ui.user_id);
                        }
                    }
                }
            }
        });

        // ==================== 推流事件处理 ====================
        eventHub.setPublisherListener(new CallbackDispatcher.PublisherListener() {
            /**
             * @param result 结果码（0=成功，其他=失败）
             */
            @Override
            public void onRtcPublishResult(int result, String streamInfo) {
                logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
                // The RTS and RTMP result callbacks share the same success and failure handlers,
                // so listeners cannot tell the protocols apart.
                if (result == 0) {
                    onStartPushSuccess();
                } else {
                    onStartPushFailed(result);
                }
            }

            @Override
            public void onRtmpPublishResult(int result, String streamInfo) {
                logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
                if (result == 0) {
                    onStartPushSuccess();
                } else {
                    onStartPushFailed(result);
                }
            }

            /**
             * 停止推流结果回调
             */
            @Override
            public void onPublishStopResult(int result, String streamInfo) {
                logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
                // Success sets publishState to idle inside onStopPushSuccess. On failure
                // publishState keeps what stopPublishing set, usually publishStopping, and the
                // failure is both reported and sent to onError as PLAY_STATE_ERROR with the code
                // in the message.
                if (result == 0) {
                    onStopPushSuccess();
                } else {
                    reportStopPushFailed(result);
                }
                if (result != 0) {
                    LiveError error = new LiveError(LiveError.PLAY_STATE_ERROR, "result code :" + result);
                    if (sessionListener != null) {
                        sessionListener.onError(LiveSession.this, error);
                    }
                }
            }

            @Override
            public void onSubscriptionsUpdated(org.webrtc.alirtcInterface.o[] infoArr, int size) {
                logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
                // Only entries whose jfU matches a URL key in subscriptions are acted on.
                updateSubscriptions(infoArr, size);
            }

            @Override
            public void onStreamInfosUpdated(org.webrtc.alirtcInterface.k[] infoArr, int size) {
                logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
                updateStreamInfos(infoArr, size);
            }
        });

        // ==================== 订阅事件处理 ====================
        eventHub.setSubscribeListener(new CallbackDispatcher.SubscribeListener() {
            /**
             * 订阅结果回调
             *
             * @param result 订阅结果码
             * @param infoArr 拉流地址
             */
            @Override
            public void onSubscribeResult(int result, String infoArr, org.webrtc.alirtcInterface.a_2.al responseInfo, org.webrtc.alirtcInterface.a_2.al options) {
                logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
                // 16909063 is reported here as subscribeSuccess, but reportSubscribeResult treats
                // only 0 as success. For that code no call record is created, and the listener
                // gets Failed with REMOTE_PUSH_ALREADY_STOPPED.
                if (result == 0 || result == 16909063) {
                    Map<String, String> extraInfo = new HashMap<>();
                    extraInfo.put("url", infoArr);
                    reporter.report(ReportManager.ReportType.event, "subscribeSuccess", extraInfo);
                } else {
                    Map<String, String> extraInfo = new HashMap<>();
                    extraInfo.put("errCode", result + "");
                    extraInfo.put("errMsg", "");
                    extraInfo.put("url", infoArr);
                    reporter.report(ReportManager.ReportType.error, "subscribeFailed", extraInfo);
                }
                reportSubscribeResult(result, infoArr, options);
            }

            @Override
            public void onResubscribeResult(int result, String infoArr, org.webrtc.alirtcInterface.a_2.al responseInfo, org.webrtc.alirtcInterface.a_2.al options) {
                logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
                // A resubscribe skips the success or failure report and goes straight to the
                // shared result handling, which adds another call record on result 0.
                reportSubscribeResult(result, infoArr, options);
            }

            @Override
            public void onSubscribeInfo(org.webrtc.alirtcInterface.j[] infoArr, int size) {
                logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
            }

            @Override
            public void onUnsubscribeInfo(org.webrtc.alirtcInterface.b_2[] userInfo, int size) {
                logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
            }

            /**
             * 取消订阅结果回调：移除对应的拉流配置
             *
             * @param result 取消订阅结果码
             * @param infoArr 拉流地址
             */
            @Override
            public void onUnsubscribeResult(int result, String infoArr) {
                logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
                String userId = null;
                // Matches entries whose signal jfj equals the URL and collects their keys first,
                // because removing from a HashMap while iterating its keySet throws
                // ConcurrentModificationException.
                List<String> toBeRemovedUsers = new ArrayList<>();
                for (String user : subscriptions.keySet()) {
                    org.webrtc.alirtcInterface.o rtsSignal = subscriptions.get(user).signal;
                    if (rtsSignal != null && rtsSignal.jfj != null && rtsSignal.jfj.equals(infoArr)) {
                        toBeRemovedUsers.add(user);
                    }
                }
                for (String user : toBeRemovedUsers) {
                    // If more than one entry matched, userId ends up as the last key removed, in
                    // HashMap iteration order; with no match it stays null.
                    userId = user;
                    subscriptions.remove(user);
                }
                // Both 0 and 268435461 are reported as success here. reportUnsubscribeResult still
                // marks only 0 as Success, and marks 268435461 with REMOTE_PUSH_ALREADY_STOPPED.
                if ( result == 0 || result == 268435461 ) {
                    Map<String, String> extraInfo = new HashMap<>();
                    extraInfo.put("url", infoArr);
                    reporter.report(ReportManager.ReportType.event, "unSubscribeSuccess", extraInfo);

                }else{
                    Map<String, String> extraInfo = new HashMap<>();
                    extraInfo.put("errCode", result + "");
                    extraInfo.put("errMsg", "");
                    extraInfo.put("url", infoArr);
                    reporter.report(ReportManager.ReportType.error, "unSubscribeFailed", extraInfo);

                }
                reportUnsubscribeResult(result,userId);
            }
        });

        // ==================== 错误和状态事件处理 ====================
        eventHub.setErrorListener(new CallbackDispatcher.ErrorListener() {
            @Override
            public void onTrackStatus(String infoArr, int status) {
                logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
                // An empty or null id means the whole call ended. A non-empty id is forwarded only
                // when CallList knows it; otherwise the status is dropped.
                if (TextUtils.isEmpty(infoArr)) {
                    if (sessionListener != null) {
                        sessionListener.onCallEnded(LiveSession.this);
                    }
                } else {
                    CallList.CallRecord call = callRegistry.findByCallId(infoArr);
                    if (call == null) {
                        return;
                    }
                    if (pushListener != null) {
                        pushListener.onTrackStatus(infoArr, TypeConverter.toLiveVideoTrack(status));
                    }
                }
            }

            @Override
            public void onTrackAdded(String infoArr, String userId, String userInfo, int isNew) {
                logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
                // Looked up through findByAltId with userId; a user with no call record is
                // ignored.
                CallList.CallRecord call = callRegistry.findByAltId(userId);
                if (call == null) {
                    return;
                }

                VideoTrack track = VideoTrack.AliLiveVideoTrackNo;
                AudioTrack audioTrack = AudioTrack.AliLiveAudioTrackNo;

                // 识别音频轨道
                if ("rts audio".equals(userInfo)) {
                    // The labels match those sent in the constructor's engine options, and
                    // sophon_video_camera_small also counts as camera.
                    audioTrack = AudioTrack.AliLiveAudioTrackMic;

                }

                // 识别视频轨道
                else if ("rts video".equals(userInfo) || "sophon_video_camera_small".equals(userInfo)) {
                    track = VideoTrack.AliLiveVideoTrackCamera;

                } else if ("sophon_video_screen_share".equals(userInfo)) {
                    track = VideoTrack.AliLiveVideoTrackScreen;

                }

                // Only the call id reaches the listener.
                if (pushListener != null) {
                        pushListener.onTrackReady(call.getCallId());
                }

            }

            /**
             * 错误事件回调
             *
             * @param error 错误码
             * @param msg 错误消息
             */
            @Override
            public void onError(int error, String msg) {
                logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName() + " " + error);
                // 268435461 is dropped before any reporting. Every other code is reported as
                // alirtcError and is then either debounced into onConnectionLost or mapped by
                // reportError.
                if (error == 268435461) {
                    return;
                }
                Map<String, String> extraInfo = new HashMap<>();
                extraInfo.put("errCode", error + "");
                extraInfo.put("errMsg", msg);
                reporter.report(ReportManager.ReportType.error, "alirtcError", extraInfo);
                switch (error) {
                    // Shares the 3-second window with the network listener. With the last change
                    // 1500 ms ago nothing is raised; at 4000 ms onConnectionLost fires and the
                    // window restarts. This code never reaches reportError, and streamType is not
                    // checked here.
                    case 16908812:
                        long currentTime = System.currentTimeMillis();
                        long intervalTime = currentTime - lastNetworkChangeTime;
                        if (intervalTime > 3 * 1000) {
                            if (connectionListener != null) {
                                logDebug(TAG, TAG + DebugUtil.getCallerMethodName() + "_onConnectionLost");
                                connectionListener.onConnectionLost();
                                lastNetworkChangeTime = System.currentTimeMillis();
                            }
                        }
                        break;
                    default:
                        reportError(error, msg);
                        break;
                }


            }

            @Override
            public void onStatus(int status, String msg) {
                logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
                if (sessionListener != null) {
                    // The status code is passed through unmapped, and msg is dropped.
                    sessionListener.onStatus(LiveSession.this, status);
                }
            }

            /**
             * 上报事件回调（RTS 或 RTMP）
             *
             * @param reportType 上报类型（RTS_REPORT 或 RTMP_REPORT）
             * @param eventId 事件 ID
             * @param data 事件数据
             */
            @Override
            public void onReport(org.webrtc.alirtcInterface.a_2.av reportType, int eventId, Map<String, String> data) {
                if (reporter != null) {
                    // Only RTS and RTMP report types are handled; any other type is neither
                    // reported nor logged.
                    if (reportType == org.webrtc.alirtcInterface.a_2.av.RTS_REPORT) {
                        reporter.report(ReportManager.ReportType.alirtc, eventId + "", data);
                    }
                    else if (reportType == org.webrtc.alirtcInterface.a_2.av.RTMP_REPORT) {
                        // RTMP 本地视频状态
                        if (statsListener != null && eventId == 100018) {
                            // For event 100018 the JSON in rtmplocalvideostatusinfo is parsed.
                            // getInt throws JSONException for a missing or non-numeric
                            // sent_bitrate, sent_fps or encode_fps; the exception is logged and
                            // the status callback skipped.
                            String statusInfo = data.get("rtmplocalvideostatusinfo");
                            if (statusInfo != null) {
                                try {
                                    JSONObject object = new JSONObject(statusInfo);
                                    StreamConfig streamInfo = new StreamConfig();
                                    streamInfo.format = VideoTrack.AliLiveVideoTrackCamera;
                                    streamInfo.frameWidth = object.getInt("sent_bitrate");
                                    streamInfo.frameHeight = object.getInt("sent_fps");
                                    streamInfo.rotation = object.getInt("encode_fps");

                                    statsListener.onLocalVideoStatus(streamInfo);
                                } catch (JSONException e) {
                                    logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName() + " Invalid json string:" + statusInfo);
                                }
                            }
                            // 上报前移除该项
                            data.remove("rtmplocalvideostatusinfo");
                        }

                        // The status key is removed only when statsListener is set and the event
                        // is 100018; otherwise it is reported with the rest of data. data is
                        // changed in place, so the caller's map loses the key too.
                        reporter.report(ReportManager.ReportType.rtmpReport, eventId + "", data);
                    }
                }
            }

            @Override
            public void onWarning(int warning) {
                logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
                if (sessionListener != null) {
                    sessionListener.onWarning(warning);
                }
            }

            /**
             * 音频播放状态变化回调
             */
            @Override
            public void onAudioPlaying(org.webrtc.alirtcInterface.a_2.c_2 player, int playing) {
                if (sessionListener != null) {
                    // Only a player.iYz value of -100 maps to OpenFailed; every other value is
                    // reported as NoError.
                    AudioPlayingEvent state = TypeConverter.toLiveAudioPlayingState(player.iYy);
                    AudioPlayingError err = AudioPlayingError.AliLiveAudioPlayingNoError;
                    if (player.iYz.getValue() == -100) {
                        err = AudioPlayingError.AliLiveAudioPlayingOpenFailed;
                    }
                    sessionListener.onAudioPlaying(LiveSession.this, state, err);
                }
            }
        });

        // ==================== 统计事件处理 ====================
        eventHub.setStreamListener(new CallbackDispatcher.StreamListener() {
            @Override
            public void onStats(org.webrtc.alirtcInterface.a_2.ag stats) {
                // Four overloads, chosen by the engine's stats type. Each converts its stats with
                // TypeConverter and drops them when no EventCallback is set.
                if (statsListener != null) {
                    statsListener.onStreamStats(TypeConverter.toStreamStats(stats));
                }
            }

            @Override
            public void onStats(org.webrtc.alirtcInterface.a_2.k stats) {
                if (statsListener != null) {
                    statsListener.onAudioStats(TypeConverter.toAudioStats(stats));
                }
            }

            @Override
            public void onStats(org.webrtc.alirtcInterface.a_2.n stats) {
                if (statsListener != null) {
                    statsListener.onVideoStats(TypeConverter.toVideoStats(stats));
                }
            }

            @Override
            public void onStats(org.webrtc.alirtcInterface.a_2.m stats) {
                if (statsListener != null) {
                    statsListener.onRemoteUserStats(TypeConverter.toRemoteUserStats(stats));
                }
            }

        });
    }

    /**
     * Failure reports carry an empty errMsg and, as url, the current push URL from getSessionId.
     */
    private void reportStopPushFailed(int result) {
        Map<String, String> extraInfo = new HashMap<>();
        extraInfo.put("errCode", result + "");
        extraInfo.put("errMsg", "");
        extraInfo.put("url", getSessionId());
        reporter.report(ReportManager.ReportType.error, "stopPushFailed", extraInfo);
    }

    /**
     * publishState is reset to idle before notifying, so isScreenSharing already reads false
     * inside onPublishStopped.
     */
    private void onStopPushSuccess() {
        Map<String, String> extraInfo = new HashMap<>();
        extraInfo.put("url", getSessionId());
        reporter.report(ReportManager.ReportType.event, "stopPushSuccess", extraInfo);
        sessionState.publishState = ChannelState.PublishState.idle;

        if (sessionListener != null) {
            sessionListener.onPublishStopped(LiveSession.this);
        }
    }

    private void onStartPushFailed(int result) {
        // State goes back to idle first, so isScreenSharing reads false inside onError. The result
        // code is placed in the LiveError message.
        this.sessionState.publishState = ChannelState.PublishState.idle;
        Map<String, String> extraInfo = new HashMap<>();
        extraInfo.put("errCode", result + "");
        extraInfo.put("errMsg", "");
        extraInfo.put("url", getSessionId());
        reporter.report(ReportManager.ReportType.error, "startPushFailed", extraInfo);
        LiveError error = new LiveError(LiveError.PUSH_START_FAILED, "result code :" + result);
        if (sessionListener != null) {
            sessionListener.onError(this, error);
        }
    }

    /**
     * Reached from both engine publish callbacks and from the RTMP event listener. The published
     * state makes isScreenSharing true, which lets enableCamera reach the engine.
     */
    private void onStartPushSuccess() {
        Map<String, String> extraInfo = new HashMap<>();
        extraInfo.put("url", getSessionId());
        reporter.report(ReportManager.ReportType.event, "startPushSuccess", extraInfo);
        this.sessionState.publishState = ChannelState.PublishState.published;

        if (sessionListener != null) {
            sessionListener.onPublishStarted(LiveSession.this);
        }
    }

    /**
     * 更新本地订阅配置并重新订阅
     *
     * @param infoArr 订阅信息数组
     * @param size 数组大小
     */
    private void updateSubscriptions(org.webrtc.alirtcInterface.o[] infoArr, int size) {
        // The loop is bounded by size rather than infoArr.length, so size must not exceed the
        // array length.
        for (int i = 0; i < size; i++) {
            org.webrtc.alirtcInterface.o eachInfo = infoArr[i];

            // Entries are matched by jfU against the subscription URL keys; unmatched entries are
            // skipped.
            RtsConfig rtsConfig = subscriptions.get(eachInfo.jfU);

            if (rtsConfig != null) {
                // The latest signal is stored so that later lookups by jfj and user_id see it.
                rtsConfig.signal = eachInfo;
                org.webrtc.alirtcInterface.a_2.al subscribeConfig = new org.webrtc.alirtcInterface.a_2.al();
                // subscribeConfig.jca refers to the same array as eachInfo.jca, so blanking a slot
                // below also changes the stored signal.
                subscribeConfig.jbZ = eachInfo.jbZ;
                subscribeConfig.jca = eachInfo.jca;
                subscribeConfig.jcb = eachInfo.jcb;

                // 根据配置只保留大流或小流
                int bigSteamSize = org.webrtc.alirtcInterface.a_2.u.AliRTCSDK_VideoSource_Type_CameraLarge.getValue();
                boolean hasBigStream = !TextUtils.isEmpty(eachInfo.jca[bigSteamSize]);

                int smallStreamSize = org.webrtc.alirtcInterface.a_2.u.AliRTCSDK_VideoSource_Type_CameraSmall.getValue();
                boolean hasSmallStream = !TextUtils.isEmpty(eachInfo.jca[smallStreamSize]);

                boolean shouldSubscribeVideo = rtsConfig.subscribeVideo;
                // Example: with both big and small slots filled and subscribeVideo true, the small
                // slot is blanked and only the big stream stays. With only the small slot filled
                // and subscribeVideo false, the big slot, already empty, is blanked. Both enum
                // values are used as indices, so jca must be long enough for them.
                if (hasBigStream && shouldSubscribeVideo) {
                    subscribeConfig.jca[smallStreamSize] = "";
                }

                if (hasSmallStream && !shouldSubscribeVideo) {
                    subscribeConfig.jca[bigSteamSize] = "";
                }
                // Sent for each matched entry, even when no slot was blanked.
                rtcEngine.c(eachInfo.user_id, subscribeConfig);
            }
        }
    }

    private void updateStreamInfos(org.webrtc.alirtcInterface.k[] infoArr, int size) {
    }

    /**
     * Only 0 counts as Success. 268435461 is reported as Failed with REMOTE_PUSH_ALREADY_STOPPED,
     * and for other codes channel is left unset.
     */
    private void reportUnsubscribeResult(int result, String userId) {
        if (pushListener != null) {
            SessionPair pair = new SessionPair();
            pair.peer = result == 0 ? ResultStatus.AliLiveResultStatusTypeSuccess : ResultStatus.AliLiveResultStatusTypeFailed;

            if (result == 268435461) {
                pair.channel = LiveError.REMOTE_PUSH_ALREADY_STOPPED;
            }

            pushListener.onUnsubscribeResult(pair,userId);
        }
    }

    private void reportSubscribeResult(int result, String infoArr, org.webrtc.alirtcInterface.a_2.al option) {

        // ==================== 查找对应的订阅 ====================
        String existingKey = null;
        // Takes the first subscription whose signal jfj equals the URL. Entries without a signal
        // are skipped, and existingKey stays null when none matches.
        for (String key : subscriptions.keySet()) {
            RtsConfig rtsConfig = subscriptions.get(key);
            org.webrtc.alirtcInterface.o signal = rtsConfig.signal;
            if (signal == null) {
                continue;
            }

            if (signal.jfj != null && signal.jfj.equals(infoArr)) {
                existingKey = key;
                break;
            }
        }

        // 订阅成功时，创建呼叫记录并添加到呼叫列表
        if (result == 0) {
            // On result 0 a new signal copies the option fields and records the subscription key
            // as jfU, so option must be non-null for a successful result. The record then serves
            // the track and view lookups.
            org.webrtc.alirtcInterface.o newSignal = new org.webrtc.alirtcInterface.o();
            newSignal.jfj = infoArr;
            newSignal.jcb = option.jcb;
            newSignal.jca = option.jca;
            newSignal.jbZ = option.jbZ;
            newSignal.jfU = existingKey;

            CallList.CallRecord call = new CallList.CallRecord(newSignal);
            callRegistry.add(call);
        }

        // ==================== 通知上层订阅结果 ====================
        if (pushListener != null) {
            SessionPair pair = new SessionPair();
            pair.peer = result == 0 ? ResultStatus.AliLiveResultStatusTypeSuccess : ResultStatus.AliLiveResultStatusTypeFailed;

            // 16909063 is marked with REMOTE_PUSH_ALREADY_STOPPED while peer stays Failed.
            if (result == 16909063) {
                pair.channel = LiveError.REMOTE_PUSH_ALREADY_STOPPED;
            }

            pushListener.onSubscribeResult(pair, existingKey);
        }
    }

    /**
     * 以固定的 CDN 参数加入通道，并切换到 RTMP 直播模式
     */
    private void joinCdnChannel() {
        // The channel values are fixed literals and do not come from the config.
        org.webrtc.alirtcInterface.a_2.au channelInfo = new org.webrtc.alirtcInterface.a_2.au();
        channelInfo.fzs = "cdn_room";
        channelInfo.user_id = "cdn_userid";
        channelInfo.jcH = "cdn_app";
        channelInfo.jcI = "cdn_nonce";
        channelInfo.timestamp = 12345L;
        channelInfo.token = "cdn_token";
        channelInfo.jcK = new String[]{"cdn_gslb"};

        // With no engine the state stays idle, so destroy will not try to leave.
        if (rtcEngine != null) {
            // 标记为正在加入状态
            sessionState.channelState = ChannelState.JoinState.channelJoining;
            // channelJoining is set before the call so that onJoinResult finds a join in progress.
            // The return value is only logged, and the mode call on the next line runs whatever it
            // is.
            int ret = rtcEngine.b(channelInfo, "cdn");
            rtcEngine.a(org.webrtc.alirtcInterface.a_2.s.AliRTCSDK_RTMP_Live);
            org.webrtc.d.a_2.d(TAG, "joinChannel ret = " + ret);
        }
    }

    /**
     * 在后台线程获取客户端配置，非空时设置到引擎
     */
    private void startAsyncInit() {
        // The fetch runs off the calling thread, and an empty result does nothing. engineLock
        // makes the null check and wD atomic against destroy, which nulls rtcEngine under the same
        // lock, so wD cannot run after aqz.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String clientProbeConfig = pathResolver.fetchClientConfig();
                if (TextUtils.isEmpty(clientProbeConfig)) {
                    return;
                }

                synchronized (engineLock) {
                    if (rtcEngine != null) {
                        rtcEngine.wD(clientProbeConfig);
                    }
                }
            }
        }).start();
    }

    /**
     * 创建渲染视图
     *
     * @param onTop 是否设置为媒体覆盖层
     * @return 创建的 LiveView 实例
     */
    @Override
    public LiveView createRenderView(boolean onTop) {
        // Only creates the view and sets its media-overlay z-order flag from onTop; nothing is
        // bound to the engine here.
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());

        LiveView baseView = new LiveView(mContext);

        baseView.setZOrderMediaOverlay(onTop);

        return baseView;
    }

    /**
     * 开始本地预览
     *
     * @param view 要显示预览的视图
     * @return 失败时返回错误对象；成功返回 null
     */
    @Override
    public LiveError setPreviewView(LiveView view) {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
        // The action is reported before the audio-only check, so an audio-only session still logs
        // startPreview.
        reporter.report(ReportManager.ReportType.action, "startPreview", null);
        // 纯音频模式不支持预览
        if (sessionState.streamConfig.audioOnly) {
            return LiveError.AUDIO_ONLY_MODE;
        }

        LiveError result = null;
        if (previewController != null) {
            // A null result means the camera source was set.
            result = previewController.setCameraSource(view);

            // Observers are registered only when frameCallbackEnabled is set and an engine exists.
            // getPlayError detaches under the same condition, so keep the two in step.
            if (frameCallbackEnabled && rtcEngine != null) {
                rtcEngine.a("", audioObserver);
                rtcEngine.a(rawVideoObserver);
            } else {
                // Without raw frame callbacks or an engine, the scheduler's current mode is applied
                // again once the camera source is set.
                getScheduler().setMode(getScheduler().getMode());
            }

            if (null == result && sessionListener != null) {
                sessionListener.onPreviewStarted(LiveSession.this);
            }
            // enabled records whether the last preview start or stop succeeded, and isMuted
            // returns it.
            sessionState.enabled = (result == null);
            logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName() + " end");
            return result;
        }
        // With no preview controller nothing happens, and null, the success value, is returned.
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName() + " end");
        return null;
    }

    /**
     * 设置渲染模式和镜像模式
     *
     * @param mode 渲染模式
     * @param mirrorMode 镜像模式
     * @return 失败时返回错误对象
     */
    @Override
    public LiveError setRenderMode(RenderMode mode, RenderMirrorMode mirrorMode) {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
        if (sessionState.streamConfig.audioOnly) {
            return LiveError.AUDIO_ONLY_MODE;
        }

        LiveError result = null;
        // Without a preview controller the method returns null.
        if (previewController != null) {
            result = previewController.setRenderConfig(mode, mirrorMode);
        }

        return result;
    }

    /**
     * 停止本地预览
     *
     * @return 失败时返回错误对象；成功返回 null
     */
    @Override
    public LiveError getPlayError() {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
        if (sessionState.streamConfig.audioOnly) {
            return LiveError.AUDIO_ONLY_MODE;
        }
        // Unlike setPreviewView, the action is reported only after the audio-only check passes.
        reporter.report(ReportManager.ReportType.action, "stopPreview", null);
        LiveError result = null;
        if (previewController != null) {
            result = previewController.stopCapture();

            // Runs under the same condition as the observer registration in setPreviewView.
            if (frameCallbackEnabled && rtcEngine != null) {
                rtcEngine.wz("");
                rtcEngine.cgl();
            }

            if (result == null && sessionListener != null) {
                sessionListener.onPreviewStopped(LiveSession.this);
            }
            // A successful stop also sets enabled to true, so isMuted reads true after a
            // successful stop just as after a successful start.
            sessionState.enabled = (result == null);
            logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName() + " end");
            return result;
        }
        // With no controller, null is returned and onPreviewStopped is not sent.
        return null;
    }

    /**
     * 设置设备方向模式
     *
     * @param mode 方向模式（竖屏、横屏左、横屏右、自动）
     * @return 始终返回 0
     */
    @Override
    public int setOrientationMode(OrientationMode mode) {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
        // Portrait maps to 0, LandscapeLeft to 90, LandscapeRight to 270 and Auto to adaptive; any
        // other value keeps the 0 default. A null mode throws NullPointerException from the
        // switch. The engine's return is ignored, and 0 is returned even without an engine.
        if (rtcEngine != null) {
            org.webrtc.alirtcInterface.a_2.at result = org.webrtc.alirtcInterface.a_2.at.Ali_RTC_Device_Orientation_0;

            switch (mode) {
                case AliLiveOrientationModePortrait:
                    result = org.webrtc.alirtcInterface.a_2.at.Ali_RTC_Device_Orientation_0;
                    break;
                case AliLiveOrientationModeLandscapeLeft:
                    result = org.webrtc.alirtcInterface.a_2.at.Ali_RTC_Device_Orientation_90;
                    break;
                case AliLiveOrientationModeLandscapeRight:
                    result = org.webrtc.alirtcInterface.a_2.at.Ali_RTC_Device_Orientation_270;
                    break;
                case AliLiveOrientationModeAuto:
                    result = org.webrtc.alirtcInterface.a_2.at.Ali_RTC_Device_Orientation_Adaptive;
                    break;

            }

            rtcEngine.a(result);
        }

        return 0;
    }

    /**
     * 用配置中的图片代替摄像头画面推流
     */
    @Override
    public void startPreview() {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
        // Acts only when the config holds a snapshot bitmap; without one the scheduler mode is
        // left alone.
        Bitmap snapshot = sessionState.streamConfig.snapshot;
        if (null == snapshot) {
            return;
        }

        // The pending flag turns a second call into a no-op. Otherwise the second call would save
        // Off as the mode to restore, and stopPreview would leave the scheduler off.
        if (snapshotPending) {
            return;
        }
        snapshotPending = true;

        // 保存当前模式并关闭调度器
        savedCaptureMode = getScheduler().getMode();
        // The mode is saved and switched Off even without an engine, and stopPreview restores it
        // in either case.
        getScheduler().setMode(Scheduler.Mode.Off);

        if (rtcEngine != null) {
            int width = snapshot.getWidth();
            int height = snapshot.getHeight();

            // 转换位图为字节数据
            ByteBuffer buffer = ByteBuffer.allocate(snapshot.getByteCount());
            // The buffer is sized by getByteCount and filled in the bitmap's own pixel layout; for
            // a 640x480 ARGB_8888 bitmap that is 640*480*4 = 1,228,800 bytes. array() works
            // because allocate makes a heap buffer.
            snapshot.copyPixelsToBuffer(buffer);
            byte[] array = buffer.array();

            // The raw bytes go to the engine with width and height, then cgO is called; both
            // happen only when an engine exists.
            rtcEngine.ae(array, width, height);
            rtcEngine.cgO();
        }
    }

    /**
     * Scheduler mode in effect before startPreview switched it off; null when there is nothing to
     * restore.
     */
    private Scheduler.Mode savedCaptureMode = null;
    /**
     * True between startPreview and stopPreview. It blocks nested starts and tells stopPreview
     * whether cgP is needed.
     */
    private boolean snapshotPending = false;

    /**
     * 结束图片推流，恢复之前的模式
     */
    @Override
    public void stopPreview() {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
        // cgP is called only when startPreview got past its guards and an engine still exists; the
        // flag is cleared in every case.
        if (snapshotPending && rtcEngine != null) {
            rtcEngine.cgP();
        }
        snapshotPending = false;

        // Clearing savedCaptureMode after restoring it makes a repeated stopPreview a no-op for
        // the scheduler.
        if (null != savedCaptureMode) {
            getScheduler().setMode(savedCaptureMode);
            savedCaptureMode = null;
        }
    }

    /**
     * @param enable true 表示 mute，false 表示 unmute
     * @return 0 表示成功，-1 表示引擎未初始化
     */
    @Override
    public int enableCamera(boolean enable) {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
        // enable true is reported as mute and false as unmute.
        reporter.report(ReportManager.ReportType.action, enable ? "mute" : "unmute", null);

        if (rtcEngine == null) {
            return -1;
        }


        int result = 0;

        // The engine is called, with the flag inverted, only while publishing or published;
        // otherwise nothing changes and 0 is still returned.
        if (isScreenSharing()) {
            rtcEngine.kN(!enable);
        }

        return result;
    }

    /**
     * 开始推流，根据地址协议选择推流方式：
     * - rtmp:// -> RtmpPublisher
     * - artc:// -> RtsPublisher
     *
     * @param url 推流地址
     * @return 失败时返回错误信息；成功返回 null
     */
    @Override
    public LiveError checkPublishUrl(String url) {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
        // Without an engine the call fails before the URL is stored or reported.
        if (rtcEngine == null) {
            return new LiveError(LiveError.INVALID_PARAM, "sophon engine is null");
        }

        // The URL is stored as channelId and a new report session id is made before validation, so
        // an empty URL is still stored and returned by getSessionId.
        setPushUrl(url);
        reporter.report(ReportManager.ReportType.action, "startPush", null);
        reporter.renewSessionId();
        if (TextUtils.isEmpty(url)) {
            return LiveError.PUBLISH_URL_EMPTY;
        }

        if (url.toLowerCase().startsWith("rtmp://")) {
            rtmpPublisher = new RtmpPublisher(this,rtcEngine, rtmpEventListener);
            streamType = 0;
            sessionState.publishState = ChannelState.PublishState.publishing;
            rtmpPublisher.startPublish(url, sessionState.streamConfig);
            logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName() + " end");
        } else if (url.toLowerCase().startsWith("artc://")) {
            // artc 推流需要账户 ID
            if (sessionState.streamConfig.accountId.isEmpty()) {
                // Returned before publishState changes but after the URL was stored.
                return LiveError.ACCOUNT_ID_NOT_SET;
            }

            artcPublisher = new RtsPublisher(this,rtcEngine);
            streamType = 1;
            // publishing is set before publishRts, so isScreenSharing is already true while the
            // result callback is pending.
            sessionState.publishState = ChannelState.PublishState.publishing;

            artcPublisher.publishRts(url, sessionState.streamConfig);
            logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName() + " end");
        } else {
            // Unsupported schemes undo the earlier state: publishing goes back to idle and
            // channelId is cleared.
            org.webrtc.d.a_2.e(TAG, "not support url : " + url);
            sessionState.publishState = ChannelState.PublishState.idle;
            setPushUrl(null);
            return LiveError.PUBLISH_URL_PROTOCOL_UNSUPPORTED;
        }

        // null means only that publishing was started. Success or failure arrives later through
        // onRtcPublishResult, onRtmpPublishResult or the RTMP event listener.
        return null;
    }

    @Override
    public String getSessionId() {
        // channelId holds the last push URL stored by checkPublishUrl, or null after an
        // unsupported scheme.
        return sessionState.channelId;
    }

    private void setPushUrl(String url){
        sessionState.channelId = url;
    }

    /**
     * @return 当前配置的副本
     */
    @Override
    public EngineConfig getConfig() {
        return sessionState.streamConfig.copy();
    }

    @Override
    public boolean isMuted() {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
        // Returns the outcome of the last preview start or stop, as recorded in
        // sessionState.enabled.
        return sessionState.enabled;
    }

    @Override
    public boolean isPublishing() {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
        // Returns the config's audioOnly setting, not the publish state; isScreenSharing is the
        // method that reads the publish state.
        return sessionState.streamConfig.audioOnly;
    }

    /**
     * 停止推流
     *
     * @return 始终返回 null
     */
    @Override
    public LiveError getLastError() {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
        // Reports the action and stops whichever publisher is active; null is returned even when
        // there is no engine.
        reporter.report(ReportManager.ReportType.action, "stopPush", null);
        stopPublishing();
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName() + " end");
        return null;
    }

    /**
     * 停止当前的推流器
     *
     * @return 引擎为空时返回 true，否则返回 false
     */
    private boolean stopPublishing() {
        // Stops at most one publisher, checking artc first; if both were set, the RTMP one is left
        // for a later call. Each reference is dropped right after stopPublish, and publishStopping
        // holds until onPublishStopResult or the RTMP stop event.
        if (rtcEngine == null) {
            return true;
        }

        if (artcPublisher != null) {
            sessionState.publishState = ChannelState.PublishState.publishStopping;
            artcPublisher.stopPublish();
            artcPublisher = null;
        }
        else if (rtmpPublisher != null) {
            sessionState.publishState = ChannelState.PublishState.publishStopping;
            rtmpPublisher.stopPublish();
            rtmpPublisher = null;
        }

        return false;
    }

    /**
     * @return 推流状态为 publishing 或 published 时返回 true
     */
    @Override
    public boolean isScreenSharing() {
        // True from the moment checkPublishUrl starts a publisher until a stop succeeds or a start
        // fails; publishStopping counts as false.
        return sessionState.publishState == ChannelState.PublishState.publishing ||
                sessionState.publishState == ChannelState.PublishState.published;
    }

    /**
     * 开始拉流（仅支持 artc://）
     *
     * @param url 拉流地址
     * @return 失败时返回错误信息；成功返回 null
     */
    @Override
    public LiveError checkSubscribeUrl(String url) {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
        Map<String, String> extraInfo = new HashMap<>();
        // Each call is reported with a fresh random subid, before the URL is checked.
        extraInfo.put("url", url);
        extraInfo.put("subid", UUID.randomUUID().toString());
        reporter.report(ReportManager.ReportType.action, "subscribe", extraInfo);

        if (TextUtils.isEmpty(url)) {
            return LiveError.SUBSCRIBE_URL_EMPTY;
        }

        // The entry is created or updated with subscribeVideo true before the scheme check, so a
        // non-artc URL still leaves an entry in subscriptions.
        RtsConfig subscription = subscriptions.get(url);
        if (subscription == null) {
            subscription = new RtsConfig();
            subscription.url = url;
            subscription.subscribeVideo = true;
            subscriptions.put(url, subscription);
        } else {
            subscription.subscribeVideo = true;
        }

        if (url.toLowerCase().startsWith("artc://")) {
            // streamType 1 enables the network-switch loss check, and the engine is switched to
            // communication mode before wE receives the URL.
            streamType = 1;
            if (rtcEngine != null) {
                rtcEngine.a(org.webrtc.alirtcInterface.a_2.s.AliRTCSDK_Communication);
                rtcEngine.wE(url);
            } else {
                return LiveError.SUBSCRIBE_FAILED;
            }
        } else {
            // Non-artc URLs get the publish protocol error code.
            return LiveError.PUBLISH_URL_PROTOCOL_UNSUPPORTED;
        }

        return null;
    }

    /**
     * 停止拉流
     *
     * @param url 拉流地址
     * @return 地址为空时返回错误信息；否则返回 null
     */
    @Override
    public LiveError checkUnsubscribeUrl(String url) {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
        Map<String, String> extraInfo = new HashMap<>();
        extraInfo.put("url", url);
        reporter.report(ReportManager.ReportType.action, "unsubscribe", extraInfo);

        if (TextUtils.isEmpty(url)) {
            return LiveError.UNSUBSCRIBE_URL_EMPTY;
        }
        // Only the engine is asked here; the subscriptions entry is removed when
        // onUnsubscribeResult matches the URL. Without an engine, null is still returned.
        if (rtcEngine != null){
            rtcEngine.wF(url);
        }
        return null;
    }

    /**
     * 以默认渲染模式和镜像模式绑定拉流视频到视图
     */
    @Override
    public int bindView(LiveView view, String user_id) {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
        // The defaults are auto render mode and mirroring only for the front camera.
        return bindViewWithMode(view, user_id, RenderMode.AliLiveRenderModeAuto, RenderMirrorMode.AliLiveRenderMirrorModeOnlyFront);
    }

    /**
     * 将拉流的视频绑定到视图
     *
     * @return 0 表示成功，-1 表示未找到对应记录
     */
    @Override
    public int bindViewWithMode(LiveView view, String user_id, RenderMode mode, RenderMirrorMode mirrorMode) {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
        // Returns -1 when no call record exists for user_id, for example before a successful
        // subscribe result has arrived.
        CallList.CallRecord call = callRegistry.findByUserId(user_id);
        if (call == null) {
            return -1;
        }

        String callId = call.getCallId();

        // The view is stored first so that getCallInfo can return it for the camera-large stream.
        callRegistry.setCallInfo(callId, view);

        // 摄像头大流
        final org.webrtc.alirtcInterface.a_2.u maintype = org.webrtc.alirtcInterface.a_2.u.AliRTCSDK_VideoSource_Type_CameraLarge;

        // The camera-large stream is always used. The render mode is set even when view is null,
        // but the view setup and the H call are then skipped.
        renderRouter.setRemoteRenderMode(callId, maintype);

        if (view != null) {
            renderRouter.setupRemoteView(callId, callRegistry.getCallInfo(callId, maintype.getValue()), maintype);

            rtcEngine.H(callId, true);
        }

        return 0;
    }

    /**
     * 切换前后摄像头
     *
     * @return 失败时返回错误信息；成功返回 null
     */
    @Override
    public LiveError switchCamera() {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
        if (sessionState.streamConfig.audioOnly) {
            return LiveError.AUDIO_ONLY_MODE;
        }
        Map<String, String> extraInfo = new HashMap<>();
        // The reported position is the one in effect before the switch.
        extraInfo.put("isFrontCamera", getCameraPosition() == CameraPosition.AliLiveCameraPositionFront ? "true" : "false");
        reporter.report(ReportManager.ReportType.action, "switchCamera", extraInfo);

        // This check comes after the report and after getCameraPosition, which falls back to the
        // config when there is no engine.
        if (rtcEngine == null) {
            return LiveError.ENGINE_NOT_READY;
        }

        rtcEngine.chx();

        // The new position is read back from the engine and stored, so the config fallback in
        // getCameraPosition stays current; previewController then refreshes the published stream.
        sessionState.streamConfig.cameraPosition = getCameraPosition();

        previewController.refreshPublish();

        return null;
    }

    /**
     * 设置扬声器输出
     *
     * @param enable true 表示启用扬声器
     * @return 0 表示成功，-1 表示引擎未初始化
     */
    @Override
    public int setSpeakerphone(boolean enable) {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
        reporter.report(ReportManager.ReportType.action, "switchSpeakerphone", null);

        if (rtcEngine == null) {
            return -1;
        }

        // kP's result is not checked; 0 is returned whenever an engine exists.
        int ret = 0;
        {
            // 设置外放
            rtcEngine.kP(enable);
        }

        return ret;
    }

    /**
     * @return 扬声器是否打开
     */
    @Override
    public boolean isPlaying() {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
        // Reads the system speakerphone state from AudioManager rather than asking the engine.
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            return audioManager.isSpeakerphoneOn();
        }

        return false;
    }

    @Override
    public int setFrameRate(int frameRate) {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
        // The value goes straight to the engine with no clamping, unlike the constructor's 10..30
        // rule.
        return rtcEngine != null ? rtcEngine.ou(frameRate) : -1;
    }

    @Override
    public int setVideoBitrate(int bitrate) {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
        return rtcEngine != null ? rtcEngine.ov(bitrate) : -1;
    }

    /**
     * 保存并设置 volume 和 mute 参数
     *
     * @return 0 表示成功，-1 表示纯音频模式
     */
    @Override
    public int adjustVolume(float volume, boolean mute) {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
        if (sessionState.streamConfig.audioOnly) {
            return -1;
        }

        // Values are stored before the engine check, so they are kept even without an engine;
        // audio-only sessions return -1 before anything is stored.
        sessionState.streamConfig.volume = volume;
        sessionState.streamConfig.muted = mute;

        int ret = 0;
        if (rtcEngine != null) {
            rtcEngine.ex(volume);

            rtcEngine.kM(mute);
        }

        return ret;
    }

    @Override
    public boolean isAudioEnabled() {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
        // Audio-only sessions get false; otherwise the engine answers, and the result is false
        // when there is no engine.
        if (sessionState.streamConfig.audioOnly) {
            return false;
        }
        if (rtcEngine != null) {
            return rtcEngine.cga();
        }
        return false;
    }

    @Override
    public boolean isVideoEnabled() {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
        // Same rule as isAudioEnabled, using cgb instead of cga.
        if (sessionState.streamConfig.audioOnly) {
            return false;
        }
        if (rtcEngine != null) {
            return rtcEngine.cgb();
        }
        return false;
    }

    /**
     * @return 纯音频模式或引擎未初始化时返回 -1
     */
    @Override
    public int setFocusPoint(Point2 point) {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
        if (sessionState.streamConfig.audioOnly) {
            return -1;
        }

        // The point coordinates go to the engine unchanged; no range check happens here.
        if (rtcEngine != null) {
            return rtcEngine.aF(point.x, point.y);
        }

        return -1;
    }

    /**
     * @return 纯音频模式或引擎未初始化时返回 -1
     */
    @Override
    public int setCropOffset(Point2 point) {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
        if (sessionState.streamConfig.audioOnly) {
            return -1;
        }

        if (rtcEngine != null) {
            return rtcEngine.aG(point.x, point.y);
        }

        return -1;
    }

    /**
     * @return 当前摄像头位置（前置或后置）
     */
    @Override
    public CameraPosition getCameraPosition() {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
        // 纯音频模式默认返回前置摄像头
        if (sessionState.streamConfig.audioOnly) {
            return CameraPosition.AliLiveCameraPositionFront;
        }

        // The engine's value is preferred. The stored config value is used only when no engine
        // exists, for example after destroy.
        if (rtcEngine != null) {
            return TypeConverter.toLiveCameraPosition(rtcEngine.chw());
        }
        return sessionState.streamConfig.cameraPosition;
    }

    @Override
    public void setEventCallback(EventCallback callback) {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
        // The EventCallback is stored as statsListener, which receives stream, audio, video and
        // remote-user stats and the RTMP local video status.
        statsListener = callback;
    }

    @Override
    public void setStatsCallback(StatsCallback callback) {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
        // The StatsCallback is stored as pushListener, which receives subscribe, unsubscribe,
        // track status and track-ready events.
        pushListener = callback;
    }

    @Override
    public void setMessageCallback(MessageCallback callback) {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
        // The MessageCallback receives errors, status, warnings, preview and publish start and
        // stop, call end and audio-playing events.
        sessionListener = callback;
    }

    @Override
    public void setErrorCallback(ErrorCallback callback) {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
        // The ErrorCallback receives network type changes, connection loss, poor-network, recovery
        // and reconnect events.
        connectionListener = callback;
    }

    /**
     * Listeners are read at each event without locking; while one is null, its events are dropped
     * after reporting.
     */
    private StatsCallback pushListener = null;
    private MessageCallback sessionListener = null;
    private ErrorCallback connectionListener = null;
    private EventCallback statsListener = null;

    /**
     * 销毁引擎，释放所有资源
     */
    @Override
    public void destroy() {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
        // Network monitoring stops first, so no network listener event arrives during teardown.
        networkMonitor.unregister();
        // 离开通道
        if (rtcEngine != null) {
            // Leaving is requested only when the channel is not idle. channelLeaving is set before
            // chu so that onLeaveResult or onChannelLeft can set idle.
            if (sessionState.channelState != ChannelState.JoinState.idle){
                sessionState.channelState = ChannelState.JoinState.channelLeaving;
                rtcEngine.chu();
            }
        }

        // stopPublishing returns early without an engine, so it has to run before rtcEngine is
        // nulled.
        stopPublishing();

        scheduler.destroy();

        // Uses the same lock as the background config thread. Once rtcEngine is null here, that
        // thread skips wD, and every engine-backed method afterwards takes its no-engine branch.
        synchronized (engineLock) {
            if (rtcEngine != null) {
                rtcEngine.aqz();
            }
            rtcEngine = null;
        }

        // A second destroy finds rtcEngine null and skips the engine steps, but it still runs
        // unregister, scheduler destroy and these two stops again.
        reporter.stopHeartbeat();
        pathResolver.stop();
    }

    @Override
    public int subscribe(String url) {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());
        int ret = 0;
        if (rtcEngine != null) {
            // Returns 0, not an error, when there is no engine.
            ret = rtcEngine.iU(url);
        }
        return ret;
    }

    /**
     * 设置日志等级
     *
     * @param level 日志等级
     */
    @Override
    public void setLogLevel(LogLevel level) {
        logDebug(TAG, TAG + "_" + DebugUtil.getCallerMethodName());

        if(rtcEngine != null) {
            rtcEngine.b(TypeConverter.toSdkLogLevel(level));
        }
    }

    @Override
    public Scheduler getScheduler(){
        return scheduler;
    }

    @Override
    public int enableAudioOnly(boolean status) {
        // Same pattern as the methods that follow: -1 without an engine, otherwise the engine's
        // return, with a log line before and after the call.
        int result = -1;
        if(rtcEngine != null) {
            org.webrtc.d.a_2.i(TAG, "[API]enableEarBack:enable:" + status);
            result = rtcEngine.kI(status);
            org.webrtc.d.a_2.i(TAG, "[API][End][Result]enableEarBack:" + result);
        }
        return result;
    }

    @Override
    public int setAudioBitrate(int volume) {
        int result = -1;
        if(rtcEngine != null) {
            org.webrtc.d.a_2.i(TAG, "[API]setEarBackVolume:volume:" + volume);
            result = rtcEngine.GH(volume);
            org.webrtc.d.a_2.i(TAG, "[API][End][Result]setEarBackVolume:" + result);
        }
        return result;
    }

    @Override
    public int publish(String path, boolean publishing, boolean loop) {
        int result = -1;
        if(rtcEngine != null) {
            org.webrtc.d.a_2.i(TAG, "[API]playBGM:path:" + path
                    + "&&publish:" + publishing + "&&loop:" + loop);
            // publishing is inverted before being passed, and loop becomes a count: true gives -1,
            // false gives 1.
            result = rtcEngine.b(path, !publishing, false, loop ? -1 : 1);
            org.webrtc.d.a_2.i(TAG, "[API][End][Result]playBGM:" + result);
        }
        return result;
    }

    @Override
    public int getVideoWidth() {
        int result = -1;
        if(rtcEngine != null) {
            org.webrtc.d.a_2.i(TAG, "[API]stopBGM");
            result = rtcEngine.chD();
            org.webrtc.d.a_2.i(TAG, "[API][End][Result]stopBGM:" + result);
        }
        return result;
    }

    @Override
    public int getVideoHeight() {
        int result = -1;
        if(rtcEngine != null) {
            org.webrtc.d.a_2.i(TAG, "[API]pauseBGM");
            result = rtcEngine.cgv();
            org.webrtc.d.a_2.i(TAG, "[API][End][Result]pauseBGM:" + result);
        }
        return result;
    }

    @Override
    public int getBitrate() {
        int result = -1;
        if(rtcEngine != null) {
            org.webrtc.d.a_2.i(TAG, "[API]resumeBGM");
            result = rtcEngine.cgw();
            org.webrtc.d.a_2.i(TAG, "[API][End][Result]resumeBGM:" + result);
        }
        return result;
    }

    @Override
    public int setRenderRotation(int volume) {
        int result = -1;
        if(rtcEngine != null) {
            org.webrtc.d.a_2.i(TAG, "[API]setBGMVolume:volume:" + volume);
            result = rtcEngine.GZ(volume);
            org.webrtc.d.a_2.i(TAG, "[API][End][Result]setBGMVolume:" + result);
        }
        return result;
    }

    @Override
    public int getFrameRate() {
        int result = -1;
        if(rtcEngine != null) {
            org.webrtc.d.a_2.i(TAG, "[API]getBGMDuration");
            long duration = rtcEngine.cgx();
            org.webrtc.d.a_2.i(TAG, "[API][End][Result]getBGMDuration:" + duration);
            // The long from cgx is cast to int, which keeps only the low 32 bits of values outside
            // the int range.
            result = (int) duration;
        }
        return result;
    }

    @Override
    public int getAudioBitrate() {
        int result = -1;
        if(rtcEngine != null) {
            org.webrtc.d.a_2.i(TAG, "[API]getBGMCurrentPosition");
            long position = rtcEngine.cgy();
            org.webrtc.d.a_2.i(TAG, "[API][End][Result]getBGMCurrentPosition:" + position);
            // Same narrowing cast as getFrameRate, applied to cgy's long result.
            result = (int) position;
        }
        return result;
    }

    @Override
    public int setOrientation(int progress) {
        int result = -1;
        if(rtcEngine != null) {
            org.webrtc.d.a_2.i(TAG, "[API]setBGMPosition");
            result = rtcEngine.fK(progress);
            org.webrtc.d.a_2.i(TAG, "[API][End][Result]setBGMPosition:" + result);
        }
        return result;
    }

    @Override
    public int setZoomRatio(float progress) {
        // This method and the two after it return 0 rather than -1 when there is no engine.
        int result = 0;
        if (rtcEngine != null) {
            org.webrtc.d.a_2.i(TAG, "[API]setPicthValue:value:" + progress);
            result = rtcEngine.bo(progress);
            org.webrtc.d.a_2.i(TAG, "[API][End][Result]setPicthValue:" + result);
        }

        return result;
    }

    @Override
    public int setReverbMode(ReverbMode mode) {
        int result = 0;
        if (rtcEngine != null) {
            org.webrtc.d.a_2.i(TAG, "[API]setReverbMode:mode:" + mode);
            // The mode's value indexes the engine enum's values(), so it must be a valid ordinal
            // there or ArrayIndexOutOfBoundsException is thrown; for example, value 2 selects the
            // third constant.
            result = rtcEngine.a(org.webrtc.alirtcInterface.a_2.p.values()[mode.getValue()]);
            org.webrtc.d.a_2.i(TAG, "[API][End][Result]setReverbMode:" + result);
        }
        return result;
    }

    @Override
    public int setVoiceChanger(VoiceChangerMode mode) {
        int result = 0;
        if (rtcEngine != null) {
            org.webrtc.d.a_2.i(TAG, "[API]setVoiceChangerMode:mode:" + mode);
            // Same index rule as setReverbMode, applied to the voice changer enum.
            result = rtcEngine.a(org.webrtc.alirtcInterface.a_2.r.values()[mode.getValue()]);
            org.webrtc.d.a_2.i(TAG, "[API][End][Result]setVoiceChangerMode:" + result);
        }

        return result;
    }

    @Override
    public void setConnectionCallback(ConnectionCallback callback) {
        // The observer is swapped under lock, so a frame callback already in progress finishes
        // with the old observer; null stops forwarding.
        synchronized (lock) {
            frameObserver = callback;
        }
    }

    /**
     * 将引擎和 RTMP 的错误码转换为 LiveError 的错误码并通知上层
     *
     * @param event 引擎或 RTMP 的错误码
     * @param msg 错误消息文本
     */
    private void reportError(int event, String msg) {
        // Codes not listed keep LiveError.INVALID, and msg is passed through unchanged. Nothing
        // goes to ReportManager here because both callers report first, and the error is dropped
        // when no MessageCallback is set.
        int code = LiveError.INVALID;

        switch (event) {
            case android.R.style.TextAppearance_Material_SearchResult_Subtitle:
                code = LiveError.INVALID_PARAM;
                break;
            case 17039620:
                code = LiveError.RTC_ERROR_17039620;
                break;
            case 17039622:
                code = LiveError.RTC_ERROR_17039622;
                break;
            case 17040400:
                code = LiveError.RTC_ERROR_17040400;
                break;
            case 805439751:
                code = LiveError.PUSH_DEVICE_ERROR;
                break;
            case 17040388:
                code = LiveError.RTC_ERROR_17040388;
                break;
            case 17040389:
                code = LiveError.RTC_ERROR_17040389;
                break;
            case 17040390:
                code = LiveError.RTC_ERROR_17040390;
                break;
            case 17040391:
                code = LiveError.RTC_ERROR_17040391;
                break;
            case 17040392:
                code = LiveError.RTC_ERROR_17040392;
                break;
            case 17040393:
                code = LiveError.RTC_ERROR_17040393;
                break;
            case 805439745:
                code = LiveError.INVALID_PARAM;
                break;
            case 805439746:
                code = LiveError.PUSH_URL_ERROR;
                break;
            case 805439747:
                code = LiveError.PUSH_TIMEOUT;
                break;
            case 805439748:
                code = LiveError.PUSH_ENCODER_ERROR;
                break;
            case 805439749:
                code = LiveError.PUSH_NETWORK_ERROR;
                break;
        }

        if (sessionListener != null) {
            LiveError error = new LiveError(code, msg);
            sessionListener.onError(LiveSession.this, error);
        }
    }

    /**
     * 调试日志，消息前加上版本号
     *
     * @param tag 日志标签
     * @param msg 日志消息
     */
    private static void logDebug(String tag, String msg) {
        // Every message gets a prefix made of "[Local-", the version from LiveEngine.getVersion()
        // and "] ".
        org.webrtc.d.a_2.d(tag, "[Local-" + LiveEngine.getVersion() + "] " + msg);
    }

    /**
     * Passed to each RtmpPublisher created in checkPublishUrl. It maps the publisher's event codes
     * onto the same push handlers, reports and ErrorCallback methods used for engine events; codes
     * not listed are ignored.
     */
    private RtmpPublisher.RtmpDataListener rtmpEventListener = new RtmpPublisher.RtmpDataListener() {
        @Override
        public void onRtmpData(int event, ParamBundle param) {
            switch(event) {
                // ==================== 推流事件 ====================
                case -268236543:
                    // Start and stop events reuse the handlers of the engine publish callbacks, so
                    // state changes are the same on either path.
                    onStartPushSuccess();
                    break;

                case -268236542:
                    onStopPushSuccess();
                    break;

                case -268236541:
                    // 网络状况不佳
                    reporter.report(ReportManager.ReportType.event, "networkPoor", null);
                    // Each network and reconnect event is reported first and forwarded only when
                    // an ErrorCallback is set.
                    if(connectionListener != null) {
                        connectionListener.onNetworkPoor();
                    }
                    break;

                case -268236540:
                    // 网络状况恢复
                    reporter.report(ReportManager.ReportType.event, "networkRecovery", null);
                    if(connectionListener != null) {
                        connectionListener.onNetworkRecovery();
                    }
                    break;

                case -268236539:
                    // 开始重连
                    reporter.report(ReportManager.ReportType.event, "reconnectStart", null);
                    if(connectionListener != null) {
                        connectionListener.onReconnectStart();
                    }
                    break;

                case -268236538:
                    // 重连成功
                    reporter.report(ReportManager.ReportType.event, "reconnectSuccess", null);
                    if(connectionListener != null) {
                        connectionListener.onReconnectResult(true);
                    }
                    break;

                case 805439750:
                    // 重连失败
                    reporter.report(ReportManager.ReportType.event, "reconnectionFail", null);
                    // This failure code is reported as a reconnect event, not passed through
                    // reportError.
                    if(connectionListener != null) {
                        connectionListener.onReconnectResult(false);
                    }
                    break;

                case -268236534:
                    // 连接丢失
                    reporter.report(ReportManager.ReportType.event, "connectionLost", null);
                    if(connectionListener != null) {
                        connectionListener.onConnectionLost();
                    }
                    break;

                // ==================== 错误事件 ====================
                case 805439745:
                // These six codes are reported as rtmpError with param's text and then mapped by
                // reportError, whose table has a case for each of them.
                case 805439746:
                case 805439747:
                case 805439748:
                case 805439749:
                case 805439751:
                {
                    Map<String, String> extraInfo = new HashMap<>();
                    extraInfo.put("errCode", event + "");
                    extraInfo.put("errMsg", param.toString());
                    reporter.report(ReportManager.ReportType.error, "rtmpError", extraInfo);

                    reportError(event, param.toString());
                    break;
                }
            }

        }
    };
}
