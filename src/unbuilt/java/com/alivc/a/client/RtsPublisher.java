/*
 * Turns a call ID and an EngineConfig into a request object and hands it to the engine given at
 * construction. buildPublishRequest sets iYZ to true only for the large camera source, and only
 * when the config is not audio-only. It gives each enabled source the profile code from
 * config.videoProfile and copies the key frame interval into every slot of iZc. Both public
 * methods call the engine directly, so it must be non-null.
 */
package com.alivc.a.client;

import com.alivc.live.EngineConfig;
import com.alivc.common.util.DebugUtil;
import com.alivc.common.util.TypeConverter;

import org.webrtc.alirtcInterface.a_2.i;
import org.webrtc.alirtcInterface.a_2.s;
import org.webrtc.alirtcInterface.a_2.u;
import org.webrtc.alirtcInterface.p;

/**
 * 互动服务的推流支持
 */
public class RtsPublisher {

    private static final String TAG = RtsPublisher.class.getSimpleName();

    private LiveSession session = null;
    private p engine = null;

    /**
     * @param session 会话
     * @param engine rts的引擎
     */
    public RtsPublisher(LiveSession session, p engine) {
        this.session = session;
        this.engine = engine;
        // The second call overrides the first, so the debug flag ends up depending only on whether
        // the engine is non-null.
        DebugUtil.setDebugEnabled(session != null);
        DebugUtil.setDebugEnabled(this.engine != null);
    }

    /**
     * 发布互动服务
     *
     * @param callId 请求呼叫ID
     * @param config 互动服务的相关配置
     */
    public void publishRts(String callId, EngineConfig config) {

        org.webrtc.d.a_2.i(TAG, "[Inner]publishRTS");

        final i request = buildPublishRequest(callId, config);

        // 告诉引擎，使用互动服务能力,发布流。
        engine.a(s.AliRTCSDK_Communication);
        engine.c(request);

        org.webrtc.d.a_2.i(TAG, "[Inner][End]publishRTS");
    }

    private i buildPublishRequest(String callId, EngineConfig config) {
        i request = new i();
        // MAX sizes the per-source arrays; indexing them by ordinal requires every used constant's
        // ordinal to be below MAX.
        final int MAX = u.AliRTCSDK_VideoSource_Type_MAX.getValue();

        request.iZd = false;

        // 输出视频设置
        // 辅流默认不发布
        request.iYZ = new boolean[MAX];
        request.iYZ[u.AliRTCSDK_VideoSource_Type_CameraLarge.ordinal()] = !config.audioOnly;
        request.iYZ[u.AliRTCSDK_VideoSource_Type_CameraSmall.ordinal()] = false;
        request.iYZ[u.AliRTCSDK_VideoSource_Type_ScreenShare.ordinal()] = false;
        request.iYZ[u.AliRTCSDK_VideoSource_Type_CameraSuper.ordinal()] = false;

        // 输出音频设置
        request.iZa = true;

        // 呼入互动服务的视频质量和关键帧间隔
        // 资源选择主流、小流、水印流、辅流
        request.iZb = new int[MAX];
        for (int i = 0; i < MAX; i++) {
            // Only enabled sources get a profile code; the rest keep Java's default 0. With
            // audioOnly false, only the CameraLarge slot is filled.
            if (request.iYZ[i]) {
                request.iZb[i] = TypeConverter.toVideoProfileCode(config.videoProfile);
            }
        }
        // iZc is used without being allocated here, so it must already exist in a new i. Every
        // slot gets the same interval.
        for (int index = 0; index < request.iZc.length; index++) {
            request.iZc[index] = config.keyFrameInterval;
        }

        // 请求呼叫ID
        request.iZe = callId;

        return request;
    }

    /**
     * 停止发布
     */
    public void stopPublish() {
        engine.chv();
    }
}
