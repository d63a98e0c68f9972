/*
 * Builds and dispatches telemetry entries for a LiveEngine: a repeating hardware heartbeat plus
 * on-demand reports. Each entry is a LogRecord whose source is a ReportInfoProvider subclass. The
 * record's map is built on the calling thread, and a new thread per entry passes it to LogSender
 * under the store name alilive-log. The constructor sends the first heartbeat immediately, and the
 * Handler then re-arms it every 10 seconds until stopHeartbeat removes the pending message.
 * instanceId lasts for the object's life, while renewSessionId can replace sessionId.
 */
package com.alivc.report;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alivc.live.LiveEngine;
import com.alivc.live.LiveSettings;
import com.alivc.cpu.monitor.CpuUsageMonitor;
import com.alivc.cpu.monitor.LogRecord;
import com.alivc.cpu.monitor.LogSender;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ReportManager {

    Context mContext = null;

    private String instanceId = null;
    private String sessionId = null;

    private LiveEngine appConfig = null;

    /**
     * 硬件，APP CPU信息
     */
    CpuUsageMonitor hardwareMonitor = null;

    /**
     * The no-argument Handler binds to the looper of the constructing thread. Construction
     * therefore needs a looper thread, and later heartbeats run on it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == tickMessage) {
                startHeartbeat();
            }
        }
    };

    /**
     * Initializers run in order, so this is set after the handler field; the handler reads it only
     * when a message arrives.
     */
    int tickMessage = 1000;

    public enum ReportType {
        action("action"),//行为
        event("event"),//事件
        error("error"),//错误
        alirtc("alirtc"),//互动回调
        rtmpReport("rtmpReport");//推流状态回调

        ReportType(String v) {
            mValue = v;
        }

        private String mValue;

        public String getValue() {
            return mValue;
        }
    }

    public ReportManager(Context context, LiveEngine config) {
        mContext = context;
        appConfig = config;

        // Both IDs are random UUID strings that keep their dashes.
        instanceId = UUID.randomUUID().toString();
        sessionId = UUID.randomUUID().toString();

        hardwareMonitor = new CpuUsageMonitor();

        // Sends the first heartbeat and schedules the next, so hardwareMonitor must be assigned
        // before this call.
        startHeartbeat();
    }

    /**
     * Returns null rather than an empty map when there is no extra text; LogRecord skips null
     * maps.
     */
    final Map<String, String> buildExtraParams() {
        final String extra = appConfig.getConfig().extra;
        if (extra != null && !extra.isEmpty()) {
            Map<String, String> extraMap = new HashMap<String, String>();
            extraMap.put("extra", extra);
            return extraMap;
        }

        return null;
    }

    /**
     * 硬件状态信息上报 10S
     */
    final void startHeartbeat() {
        // The heartbeat provider overrides only getTopic and getParams. Extra params, IDs and
        // flags come from ReportInfoProvider.
        sendLog(new LogRecord(mContext, new ReportInfoProvider() {

            @Override
            public String getTopic() {
                return "event";
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> eventMap = new HashMap<String, String>();
                eventMap.put("value", "hardwareInfo");

                hardwareMonitor.updateUsage(mContext);
                eventMap.put("cpu", "" + hardwareMonitor.getAppCpuUsage());
                // mem is the heap the runtime currently reserves, in MiB: 25165824 bytes gives
                // 24.0.
                double mem = Runtime.getRuntime().totalMemory() * 1.0 / (1024 * 1024);
                eventMap.put("mem", "" + ((float) mem));

                return eventMap;
            }
        }));
        
        // Removing before posting keeps only one pending tick, even when startHeartbeat is called
        // again from outside the handler.
        handler.removeMessages(tickMessage);
        handler.sendEmptyMessageDelayed(tickMessage, 10 * 1000);
    }

    /**
     * 停止心跳
     */
    public void stopHeartbeat() {
        // Heartbeats resume only if startHeartbeat is called again.
        handler.removeMessages(tickMessage);
    }

    /**
     * 重新生成 SessionId
     */
    public void renewSessionId() {
        // Records built later read the new sessionId; instanceId stays unchanged.
        sessionId = UUID.randomUUID().toString();
    }

    /***
     * 上报数据
     * @param type 类型
     * @param value value的值
     * @param srcData 其他数据
     */
    public void report(final ReportType type, final String value, final Map<String, String> srcData) {
        // type must be non-null, because getTopic calls it. srcData is added after value, so a
        // srcData entry keyed value replaces it.
        sendLog(new LogRecord(mContext, new ReportInfoProvider() {

            @Override
            public String getTopic() {
                return type.getValue();
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> eventMap = new HashMap<String, String>();
                eventMap.put("value", value);
                if (srcData != null && !srcData.isEmpty()) {
                    eventMap.putAll(srcData);
                }

                return eventMap;
            }

            @Override
            public Map<String, String> getExtraParams() {
                return buildExtraParams();
            }
        }));
    }

    private void sendLog(LogRecord log) {
        // buildParams runs on the caller's thread, so provider callbacks finish before the worker
        // starts; only the network send runs on the new thread.
        final Map<String, String> params = log.buildParams();
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogSender.send("alilive-log", params);
            }
        }).start();
    }

    /**
     * Default provider: no topic or params, extra text from the engine config, and IDs and flags
     * read at build time from this manager and the engine.
     */
    class ReportInfoProvider implements LogRecord.LogSource {

        @Override
        public String getTopic() {
            return null;
        }

        @Override
        public Map<String, String> getParams() {
            return null;
        }

        @Override
        public Map<String, String> getExtraParams() {
            return buildExtraParams();
        }

        @Override
        public String getSdkId() {
            return appConfig.getSessionId();
        }

        @Override
        public String getInstanceId() {
            return instanceId;
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public boolean isPushing() {
            return appConfig.isPublishing();
        }

        @Override
        public String getBeautyLevel() {
            // Off and Basic map to their names; any other level, including null, reports Off.
            LiveSettings.BeautyLevel beauty = appConfig.getAudioEncoderProfile().getBeautyLevel();
            if (beauty == LiveSettings.BeautyLevel.Off) {
                return "Off";//"美颜关闭"
            } else if (beauty == LiveSettings.BeautyLevel.Basic) {
                return "Basic";//"基础美颜"
            }
            return "Off";//美颜设置异常
        }


        @Override
        public String getModule() {
            return "AliLiveSDK";
        }
    }
}
