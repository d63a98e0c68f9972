/*
 * Starts and stops an RTMP push through the engine and relays its statistics events. startPublish
 * builds per-source publish flags and resolutions, then passes the RTMP live value of s and a
 * converted SDK config to the engine. It then starts the push with a callback that turns each
 * stats record into RtmpPushStats for the RtmpDataListener. stopPublish makes two engine calls in
 * a fixed order.
 */
package com.alivc.a.client;

import com.alivc.live.EngineConfig;
import com.alivc.live.model.RtmpPushStats;
import com.alivc.common.util.DebugUtil;
import com.alivc.common.util.TypeConverter;

import org.webrtc.alirtcInterface.c_2;
import org.webrtc.alirtcInterface.d;
import org.webrtc.alirtcInterface.p;
import org.webrtc.alirtcInterface.a_2.ax;
import org.webrtc.alirtcInterface.a_2.i;
import org.webrtc.alirtcInterface.a_2.s;
import org.webrtc.alirtcInterface.a_2.u;

public class RtmpPublisher {
    private static final String TAG = RtmpPublisher.class.getSimpleName();
    private LiveSession session = null;
    private p engine = null;
    private RtmpDataListener dataListener = null;

    public RtmpPublisher(LiveSession session, p engine, RtmpDataListener listener) {
        this.session = session;
        this.engine = engine;
        this.dataListener = listener;
        DebugUtil.setDebugEnabled(session != null);
        DebugUtil.setDebugEnabled(this.engine != null);
    }

    /**
     * start to do RTMP publish
     *
     * @param url         RTMP publish url
     * @param engineConfig stream configuration
     */
    public void startPublish(String url, EngineConfig engineConfig) {
        // engine and engineConfig must be non-null here. The config's extras are also used when
        // converting to the SDK config.
        org.webrtc.alirtcInterface.a_2.i publishConfig = buildPushParams(engineConfig);
        engine.a(s.AliRTCSDK_RTMP_Live);
        d sdkConfig = TypeConverter.toSdkConfig(engineConfig, engineConfig.extras);
        engine.a(sdkConfig);


        // The returned int is only traced; startPublish itself returns nothing.
        int result = engine.a(url, publishConfig, new ax() {
            @Override
            public void a(int event_id, c_2 stat_info) {

                    org.webrtc.d.a_2.d(TAG, "OnRtmpPusherDataCallback  event id  = " + event_id + " , data =  " + stat_info);
                    // Without a listener, the event is traced and dropped. Otherwise each event
                    // gets a new RtmpPushStats with six fields copied over.
                    if (dataListener != null) {
                        RtmpPushStats rtmpData = new RtmpPushStats();
                        rtmpData.bitrate = stat_info.dsp;
                        rtmpData.fps = stat_info.dsq;
                        rtmpData.gopSize = stat_info.dsr;
                        rtmpData.profile = stat_info.dss;
                        rtmpData.sdpType = stat_info.dst;
                        rtmpData.timestamp = stat_info.dsu;
                        dataListener.onRtmpData(event_id, rtmpData);
                    }

            }

        });
        org.webrtc.d.a_2.d(TAG, "startRtmpPublish ret = " + result);

    }

    private i buildPushParams(EngineConfig engineConfig) {
        // The arrays are sized by the getValue of MAX but indexed by ordinal(). Every ordinal used
        // must therefore be below that value.
        int sourceTypeMax = u.AliRTCSDK_VideoSource_Type_MAX.getValue();
        i publishConfig = new i();
        boolean[] sources = new boolean[sourceTypeMax];
        // With audioOnly false, both large and small camera sources are enabled. With audioOnly
        // true, every source stays false and every size stays 0.
        sources[u.AliRTCSDK_VideoSource_Type_CameraLarge.ordinal()] = !engineConfig.audioOnly;
        sources[u.AliRTCSDK_VideoSource_Type_CameraSmall.ordinal()] = !engineConfig.audioOnly;

        sources[u.AliRTCSDK_VideoSource_Type_ScreenShare.ordinal()] = false;
        sources[u.AliRTCSDK_VideoSource_Type_CameraSuper.ordinal()] = false;
        publishConfig.iZa=true;
        publishConfig.iYZ = sources;
        publishConfig.iZd=false;
        int[] sizes = new int[u.AliRTCSDK_VideoSource_Type_MAX.getValue()];
        // Only enabled slots get a resolution code; the rest keep Java's default 0.
        for (int i = 0; i < sourceTypeMax; i++) {
            if (sources[i]) {
                sizes[i] = TypeConverter.toSdkResolution(engineConfig.videoResolution);
            }
        }
        publishConfig.iZb = sizes;
        return publishConfig;
    }

    public void stopPublish() {
        // cgN is always called before cgM.
        engine.cgN();
        engine.cgM();
    }

    public interface RtmpDataListener {
        int RTMP_EVENT_CODE_1 = 0xF0030901;
        int RTMP_EVENT_CODE_2 = 0xF0030902;
        int RTMP_EVENT_CODE_3 = 0xF0030903;
        int RTMP_EVENT_CODE_4 = 0xF0030904;
        int RTMP_EVENT_CODE_5 = 0xF0030905;
        int RTMP_EVENT_CODE_6 = 0xF0030906;
        int RTMP_EVENT_CODE_7 = 0xF0030907;
        int RTMP_EVENT_CODE_8 = 0xF0030908;
        int RTMP_EVENT_CODE_9 = 0xF0030909;
        int RTMP_EVENT_CODE_10 = 0xF003090A;
        int RTMP_EVENT_CODE_11 = 0x30010901;
        int RTMP_EVENT_CODE_12 = 0x30020901;
        int RTMP_EVENT_CODE_13 = 0x30020902;
        int RTMP_EVENT_CODE_14 = 0x30020903;
        int RTMP_EVENT_CODE_15 = 0x30020904;
        int RTMP_EVENT_CODE_16 = 0x30020905;
        int RTMP_EVENT_CODE_17 = 0x30020906;
        int RTMP_EVENT_CODE_18 = 0x30020907;

        /**
         * Receives the engine's event id unchanged, together with the freshly built stats object.
         */
        void onRtmpData(int event_id, RtmpPushStats stat_info);
    }
}
