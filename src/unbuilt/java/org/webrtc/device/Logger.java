/*
 * Routes log calls to a single static RtcInterface sink, echoing each message to Android's Log
 * first. setLogSink must run before any output appears. While the sink is null, every level
 * method, setEnabled, setUserId, setSessionId, flushLog and destroy return at once, and nothing
 * reaches logcat either. uploadLog, setLogDirPath and setLogLevel skip the sink and call static
 * methods of ALI_RTC_INTERFACE_IMPL directly, so they run whether or not a sink is set.
 */
package org.webrtc.device;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE_IMPL;
import org.webrtc.alirtcInterface.RtcInterface;

/**
 * 日志类。
 */
public class Logger {
    public static void setEnabled(boolean enabled){
        // Reads the static field once into a local, so the null test and the call use the same
        // reference even if setLogSink or release changes the field in between.
        RtcInterface logSink = Logger.logSink;
        if (null == logSink) return;
        logSink.setEnabled(enabled);
    }

    /**
     * Synchronized on the Logger class; the readers take no lock and instead copy the field into a
     * local.
     */
    public static synchronized void setLogSink(RtcInterface logSink) {
        Logger.logSink = logSink;
    }

    /**
     * 设置日志userId
     * @param userId 用户id
     */
    public static void setUserId(String userId) {
        RtcInterface logSink = Logger.logSink;
        if (null == logSink) return;
        logSink.setUserId(userId);
    }

    /**
     * 设置日志sessionId
     * @param SessionId
     */
    public static void setSessionId(String SessionId) {
        RtcInterface logSink = Logger.logSink;
        if (null == logSink) return;
        logSink.setSessionId(SessionId);
    }

    /**
     * 上传日志。
     */
    public static void uploadLog() {
        ALI_RTC_INTERFACE_IMPL.nativeUploadLog();
    }

    /**
     * 设置日志文件目录
     * @param logPath
     */
    public static int setLogDirPath(String logPath) {
        // Returns whatever int the native call gives back; this class does not interpret it.
        return ALI_RTC_INTERFACE_IMPL.nativeSetLogDirPath(logPath);
    }

    /**
     * 设置日志输出等级。
     * @param level
     */
    public static void setLogLevel(RtcInterface.LogLevel level) {
        ALI_RTC_INTERFACE_IMPL.nativeChangeLogLevel(level);
    }

    /**
     * manual flush log.
     */
    public static void flushLog() {
        RtcInterface logSink = Logger.logSink;
        if(null == logSink) return ;
        logSink.flush();
    }

    /**
     * 快捷方法：输出debug级别的日志。
     * @param tag tag
     * @param msg 日志内容
     */
    public static void debug(String tag, String msg) {
        RtcInterface logSink = Logger.logSink;
        if (null == logSink) return;
        Log.d(tag, msg);
        logSink.log(callerFileName(),callerLineNumber(), RtcInterface.LogLevel.AliRTCSDK_LOG_DEBUG, tag,msg);
    }

    /**
     * 快捷方法：输出verbose级别的日志。
     * @param tag tag
     * @param msg 日志内容
     */
    public static void verbose(String tag, String msg) {
        RtcInterface logSink = Logger.logSink;
        if (null == logSink) return;
        Log.v(tag, msg);
        logSink.log(callerFileName(),callerLineNumber(), RtcInterface.LogLevel.AliRTCSDK_LOG_VERBOSE, tag,msg);
    }

    /**
     * 快捷方法：输出info级别的日志。
     * @param tag tag
     * @param msg 日志内容
     */
    public static void info(String tag, String msg) {
        RtcInterface logSink = Logger.logSink;
        if (null == logSink) return;
        Log.i(tag, msg);
        logSink.log(callerFileName(),callerLineNumber(), RtcInterface.LogLevel.AliRTCSDK_LOG_INFO, tag,msg);
    }

    /**
     * 快捷方法：输出warning级别的日志。
     * @param tag tag
     * @param msg 日志内容
     */
    public static void warning(String tag, String msg) {
        RtcInterface logSink = Logger.logSink;
        if (null == logSink) return;
        Log.w(tag, msg);
        logSink.log(callerFileName(),callerLineNumber(), RtcInterface.LogLevel.AliRTCSDK_LOG_WARNING, tag,msg);
    }

    /**
     * 快捷方法：输出error级别的日志。
     * @param tag tag
     * @param msg 日志内容
     */
    public static void error(String tag, String msg) {
        RtcInterface logSink = Logger.logSink;
        if (null == logSink) return;
        Log.e(tag, msg);
        logSink.log(callerFileName(),callerLineNumber(), RtcInterface.LogLevel.AliRTCSDK_LOG_ERROR, tag, callerLineAndMethod() + msg);
    }

    /**
     * 销毁日志模块。
     */
    public static void destroy() {
        RtcInterface logSink = Logger.logSink;
        if (null == logSink) return ;
        logSink.destroy();
    }

    /**
     * Only forgets the sink and does not call destroy on it, so destroy must come first if the
     * sink needs tearing down; afterwards the level methods do nothing.
     */
    public static void release() {
        if (null != logSink) {
            logSink = null;
        }
    }

    private static RtcInterface logSink = null;

    private static String callerLocation() {
        StackTraceElement caller = new Exception().getStackTrace()[2];
        return new StringBuffer("[").append(caller.getFileName()).append(" | ").append(caller.getLineNumber()).append(" | ").append(caller.getMethodName()).append("]").toString();
    }

    private static String callerLineAndMethod() {
        StackTraceElement caller = new Exception().getStackTrace()[2];
        return new StringBuffer("[").append(caller.getLineNumber()).append(" | ").append(caller.getMethodName()).append("]").toString();
    }
    private static String callerFileName() {
        StackTraceElement caller = new Exception().getStackTrace()[2];
        return caller.getFileName();
    }
    /**
     * Uses index 1 rather than 2, so it names the method that called this helper directly.
     */
    private static String callerMethodName() {
        return new Exception().getStackTrace()[1].getMethodName();
    }

    private static int callerLineNumber() {
        return new Exception().getStackTrace()[2].getLineNumber();
    }

    /**
     * Creates a new formatter on each call; the pattern gives millisecond precision in the default
     * time zone.
     */
    private static String currentTimestamp() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return sdf.format(date);
    }
}
