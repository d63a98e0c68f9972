/*
 * Assembles one flat string map of telemetry fields for a single log entry. buildParams first
 * fills the static app id, app name and device type if they are empty. It then stamps per-call
 * values: network type, device UUID, millisecond time, formatted local time and zone, and the
 * stream fields read from the LogSource. Source params and extra params are merged first and the
 * fixed keys are put last, so a fixed key always replaces a source entry with the same name.
 * Static fields are shared by every record, while instance fields are overwritten on each call.
 */
package com.alivc.cpu.monitor;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.alivc.live.LiveEngine;
import com.alivc.live.util.AppUtil;
import com.alivc.common.util.DeviceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class LogRecord {

    /**
     * ---- 设备相关 ---- 支持字段
     */
    //lv	埋点日志日志格式版本
    public String logVersion = "1.0.0";
    //livesdkv	sdk版本
    public static String liveSdkVersion = LiveEngine.getVersion();
    //duuid	设备uuid
    public String deviceUuid;
    //time	格式化的当前时间
    public String time;
    //zone	时区
    public String timeZone;

    //tm	毫秒时间戳
    public String timeMillis;

    //osn	操作系统的名称
    public static String osName = "Android";
    //osv	操作系统版本
    public static String osVersion = Build.VERSION.RELEASE;
    //den	手机终端型号
    public static String deviceModel = Build.MODEL;
    //tt	发送端设备的终端类型	tt=phone | pad
    public static String deviceType;
    //acs	当前手机的网络状态
    public String accessType;

    //app_id
    public static String app_id;
    //envir	运行环境
    public String environment = "RELEASE";
    //app_n	用户app名称
    public static String appName;

    /**
     * ---- 流相关 ---- 支持字段
     */
    //sesid
    public String sessionId;
    //pushurl
    public String pushUrl;
    //pushid
    public String pushId;
    //isPush	是否正在推流	isPush=true | false
    public boolean pushing;
    //openbeauty	美颜设置
    public String openBeauty;
    //module	模块
    public String module;
    //topic	日志类型	{action|event|error}
    public String topic;
    public String extra;

    private Context mContext;

    private LogSource source = null;

    /**
     * The context feeds the network type, app id, app name and screen size lookups. src must be
     * non-null, because buildParams calls it unconditionally.
     */
    public LogRecord(Context context, LogSource src) {
        mContext = context;
        source = src;
    }

    public Map<String, String> buildParams() {
        fillDefaults();

        accessType = DeviceUtil.getNetworkType(mContext);
        deviceUuid = DeviceInfo.getDeviceUuid();

        long timeLong = System.currentTimeMillis();
        // timeMillis and time come from one timestamp, so the two always agree; time keeps
        // millisecond precision.
        timeMillis = "" + timeLong;
        time = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")).format(new Date(timeLong));
        // The daylight-saving name is used only when daylight time is in effect at timeLong.
        TimeZone defaultZone = TimeZone.getDefault();
        timeZone = defaultZone.getDisplayName(defaultZone.inDaylightTime(new Date(timeLong)), TimeZone.SHORT);

        // The source getters map across field names: the instance ID goes to sesid, the SDK id to
        // pushurl and the session ID to pushid.
        sessionId = source.getInstanceId();
        pushUrl = source.getSdkId();
        pushId = source.getSessionId();
        pushing = source.isPushing();
        openBeauty = source.getBeautyLevel();
        module = source.getModule();
        topic = source.getTopic();

        // Either map may be null and is then skipped. extra is applied after params, so on a
        // duplicate key the extra value wins.
        Map<String, String> params = source.getParams();
        Map<String, String> extra = source.getExtraParams();

        Map<String, String> maps = new HashMap<String, String>();
        if (params != null) {
            maps.putAll(params);
        }

        if (extra != null) {
            maps.putAll(extra);
        }

        // A field that is still null is stored as a null value, which HashMap allows.
        maps.put("lv", logVersion);

        maps.put("livesdkv", liveSdkVersion);

        maps.put("app_id", app_id);

        maps.put("app_n", appName);

        maps.put("duuid", deviceUuid);

        maps.put("tm", timeMillis);

        maps.put("time", time);

        maps.put("zone", timeZone);

        maps.put("osn", osName);

        maps.put("osv", osVersion);

        maps.put("den", deviceModel);

        maps.put("tt", deviceType);

        maps.put("acs", accessType);

        maps.put("sesid", sessionId);

        maps.put("pushurl", pushUrl);

        maps.put("pushid", pushId);

        // The boolean is sent as the literal string true or false.
        maps.put("isPush", pushing ? "true" : "false");

        maps.put("envir", environment);

        maps.put("openbeauty", openBeauty);

        maps.put("module", module);

        maps.put("topic", topic);

        return maps;
    }

    /**
     * Static fields are filled only while empty, so the first record's context decides them for
     * all later records.
     */
    private void fillDefaults() {
        if (TextUtils.isEmpty(app_id)) {
            app_id = AppUtil.getAppId(mContext);
        }

        if (TextUtils.isEmpty(appName)) {
            appName = AppUtil.getAppName(mContext);
        }

        // Uses the same size-class rule as DeviceInfo.getDeviceType, but with this record's
        // context, and caches the result statically.
        if (TextUtils.isEmpty(deviceType)) {
            deviceType = "phone";
            try {
                deviceType = (mContext != null && mContext.getResources() != null
                        && mContext.getResources().getConfiguration() != null
                        && (mContext.getResources().getConfiguration().screenLayout
                        & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE)
                        ? "pad"
                        : deviceType;
            } catch (Throwable er) {
            }
        }
    }

    /**
     * Supplies the stream and payload fields for one record; buildParams calls each method once.
     * Either map may be null.
     */
    public static interface LogSource {
        String getTopic();

        Map<String, String> getParams();

        Map<String, String> getExtraParams();

        String getSdkId();

        String getInstanceId();

        String getSessionId();

        boolean isPushing();

        String getBeautyLevel();

        String getModule();
    }
}
