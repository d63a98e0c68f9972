/*
 * Connects one engine callback object to five optional app-facing listeners. The engine reaches
 * this object only through getCallback. Most overrides first pass a trace string with TAG to
 * org.webrtc.d.a_2.d. If the matching listener field is non-null at that moment, the override then
 * forwards the same arguments to it. Video, publish, subscribe, error and stream events each go to
 * their own listener interface. Listener fields are read when each override runs, so setters may
 * be called before or after the callback is handed out. A null listener silently drops its events.
 * Some overrides only trace, and a few return fixed values to the caller.
 */
package com.alivc.a.client;

import android.content.Context;

import com.alivc.common.util.DebugUtil;
import com.alivc.common.util.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.webrtc.alirtcInterface.b_2;
import org.webrtc.alirtcInterface.g;
import org.webrtc.alirtcInterface.j;
import org.webrtc.alirtcInterface.o;
import org.webrtc.alirtcInterface.r;
import org.webrtc.alirtcInterface.a_2.ag;
import org.webrtc.alirtcInterface.a_2.al;
import org.webrtc.alirtcInterface.a_2.an;
import org.webrtc.alirtcInterface.a_2.av;
import org.webrtc.alirtcInterface.a_2.ba;
import org.webrtc.alirtcInterface.a_2.bb;
import org.webrtc.alirtcInterface.a_2.c_2;
import org.webrtc.alirtcInterface.a_2.k;
import org.webrtc.alirtcInterface.a_2.m;
import org.webrtc.alirtcInterface.a_2.n;
import org.webrtc.alirtcInterface.a_2.t;

/**
 * Creating an instance only stores the Context and builds the single callback object. Nothing is
 * delivered anywhere until a listener setter has been called.
 */
public class CallbackDispatcher {
    /**
     * Resolves to "CallbackDispatcher" and is the first argument of every trace call in the
     * callback.
     */
    private static final String TAG = CallbackDispatcher.class.getSimpleName();
    private VideoListener videoListener = null;
    private PublisherListener publisherListener = null;
    private SubscribeListener subscribeListener = null;
    /**
     * Read only by aqn, which builds device info JSON from it.
     */
    private Context mContext=null;

    /**
     * Fed by oB, oC, aqe, oG, d(b_2[], int), e(b_2[], int) and d(int, String, String).
     */
    public interface VideoListener {
        void onConnectionLost();
        void onContentReceived(int result, String contentType, String content);
        void onFeedsAdded(b_2[] feeds, int feedCount);
        void onFeedsRemoved(b_2[] feeds, int feedCount);
        void onJoinChannelResult(int result);
        void onLeaveChannelResult(int result);
        void onChannelClosed(int code);
    }

    /**
     * Fed by r, s and t with (int, String), and by both c array overloads. The k array here is the
     * fully qualified org.webrtc.alirtcInterface.k, not the imported a_2.k that StreamListener
     * uses.
     */
    public interface PublisherListener {
        void onPublishers(o[] publishers, int publisherCount);
        void onPublisherStates(org.webrtc.alirtcInterface.k[] publishers, int publisherCount);
        void onPublishResult(int result, String callId);
        void onUnpublishResult(int result, String callId);
        void onRepublishResult(int result, String callId);
    }

    /**
     * Fed by u, b(j[], int), f, c(int, String, al, al) and d(int, String, al, al). The config
     * results pass on both al values exactly as received.
     */
    public interface SubscribeListener {
        void onSubscribeResult(int result, String callId);
        void onRemoteFeeds(j[] feeds, int feedCount);
        void onLiveRemoteStreams(b_2[] liveRemoteStreams, int count);
        void onSubscribeConfigResult(int result, String callId, al reqConfig, al curConfig);
        void onUnsubscribeConfigResult(int result, String callId, al reqConfig, al curConfig);
    }

    /**
     * Fed by onError, v, a(c_2, int), b(String, String, String, int), b(av, int, Map), N and or.
     * The c_2 in onErrorShade is the imported a_2.c_2.
     */
    public interface ErrorListener {
        void onError(int w, String ww);
        void onWarning(int w, String ww);

        void onMessage(String s, String sd, String kd, int i);

        void onErrorShade(c_2 e, int i);

        void onReport(av e, int i, Map<String, String> listobj);

        void onChannelStatus(String s, int f);

        void onAudioFocusChange(int focusChange);
    }

    /**
     * Fed by the four single-argument a overloads, which Java selects by parameter type: ag, the
     * imported a_2.k, n or m.
     */
    public interface StreamListener {
        void onLeaveReason(ag e);

        void onStreamStateReason(k e);

        void onNetworkQuality(n e);

        void onNetworkQualityChanged(m e);
    }

    /**
     * Single instance created with the dispatcher. Its overrides also read errorListener and
     * streamListener, which are declared further down. Java allows this because those fields are
     * only read when a method runs, not when the object is built.
     */
    private r callback = new r() {
        @Override
        public void oB(int result) {
            org.webrtc.d.a_2.d(CallbackDispatcher.TAG, DebugUtil.getCallerMethodName() + " result = " + result);
            // oB is the only override that calls its super version. That call runs after the trace
            // and before the listener is notified.
            super.oB(result);
            if (videoListener != null) {
                videoListener.onJoinChannelResult(result);
            }
        }

        @Override
        public void r(int result, String callId) {
            org.webrtc.d.a_2.d(CallbackDispatcher.TAG, DebugUtil.getCallerMethodName() + " result = " + result + " , callId = " + callId);
            if (publisherListener != null) {
                publisherListener.onPublishResult(result, callId);
            }
        }

        @Override
        public void oE(int reason) {
            // getStackTrace()[0] is this override, so element [1] names the method that invoked
            // it. The reason value is neither traced nor forwarded.
            org.webrtc.d.a_2.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        @Override
        public void oC(int result) {
            org.webrtc.d.a_2.d(CallbackDispatcher.TAG, DebugUtil.getCallerMethodName() + " result = " + result);
            if (videoListener != null) {
                videoListener.onLeaveChannelResult(result);
            }
        }

        @Override
        public void s(int result, String callId) {
            org.webrtc.d.a_2.d(CallbackDispatcher.TAG, DebugUtil.getCallerMethodName()  + " result = " + result + " , callId = " + callId);
            if (publisherListener != null) {
                publisherListener.onUnpublishResult(result, callId);
            }
        }

        @Override
        public void t(int result, String callId) {
            org.webrtc.d.a_2.d(CallbackDispatcher.TAG, DebugUtil.getCallerMethodName() + " result = " + result + " , callId = " + callId);
            if (publisherListener != null) {
                publisherListener.onRepublishResult(result, callId);
            }
        }

        @Override
        public void u(int result, String callId) {
            org.webrtc.d.a_2.d(CallbackDispatcher.TAG, DebugUtil.getCallerMethodName() + " ，" + " result: " + result + " callID: " + callId);
            if (subscribeListener != null) {
                subscribeListener.onSubscribeResult(result, callId);
            }
        }

        // feedCount travels separately from the array, and both are forwarded unchanged.
        @Override
        public void d(b_2[] feeds, int feedCount) {
            org.webrtc.d.a_2.d(CallbackDispatcher.TAG, DebugUtil.getCallerMethodName() + " , feedCount  = " + feedCount);
            if (videoListener != null) {
                videoListener.onFeedsAdded(feeds, feedCount);
            }
        }

        @Override
        public void e(b_2[] feeds, int feedCount) {
            org.webrtc.d.a_2.d(CallbackDispatcher.TAG, DebugUtil.getCallerMethodName() + " , feedCount  = " + feedCount);
            if (videoListener != null) {
                videoListener.onFeedsRemoved(feeds, feedCount);
            }
        }

        @Override
        public void c(o[] publishers, int publisherCount) {
            org.webrtc.d.a_2.d(CallbackDispatcher.TAG, DebugUtil.getCallerMethodName() + " , publisherCount = " + publisherCount);
            if (publisherListener != null) {
                publisherListener.onPublishers(publishers, publisherCount);
            }
        }

        // This overload differs from the one above only by array element type. That routes it to
        // onPublisherStates instead of onPublishers.
        @Override
        public void c(org.webrtc.alirtcInterface.k[] publishers, int publisherCount) {
            org.webrtc.d.a_2.d(CallbackDispatcher.TAG, DebugUtil.getCallerMethodName() + " , publisherCount = " + publisherCount);
            if (publisherListener != null) {
                publisherListener.onPublisherStates(publishers, publisherCount);
            }
        }

        @Override
        public void b(org.webrtc.alirtcInterface.j[] feeds, int feedCount) {
            org.webrtc.d.a_2.d(CallbackDispatcher.TAG, DebugUtil.getCallerMethodName() + " , feedCount = " + feedCount);
            if (subscribeListener != null) {
                subscribeListener.onRemoteFeeds(feeds, feedCount);
            }
        }

        @Override
        public void f(b_2[] liveRemoteStreams, int count) {
            // The trace labels this count as feedCount, although it counts live remote streams.
            org.webrtc.d.a_2.d(CallbackDispatcher.TAG, DebugUtil.getCallerMethodName() + " , feedCount = " + count);
            if (subscribeListener != null) {
                subscribeListener.onLiveRemoteStreams(liveRemoteStreams, count);
            }
        }

        // Filtered streams are only traced and go to no listener.
        @Override
        public void a(g[] filteredStreams, int filteredStreamCount) {
            org.webrtc.d.a_2.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        @Override
        public void a(ag leaveReason) {
            // leaveReason is appended to the method name with no separator, using its string form.
            org.webrtc.d.a_2.d(TAG, new Throwable().getStackTrace()[1].getMethodName() + leaveReason);
            if (streamListener != null) {
                streamListener.onLeaveReason(leaveReason);
            }
        }

        @Override
        public void a(k reason) {
            org.webrtc.d.a_2.d(TAG, new Throwable().getStackTrace()[1].getMethodName() + reason);
            if (streamListener != null) {
                streamListener.onStreamStateReason(reason);
            }
        }

        @Override
        public void a(n networkQuality) {
            org.webrtc.d.a_2.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
            if (streamListener != null) {
                streamListener.onNetworkQuality(networkQuality);
            }
        }

        @Override
        public void a(m networkQuality) {
            org.webrtc.d.a_2.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
            if (streamListener != null) {
                streamListener.onNetworkQualityChanged(networkQuality);
            }
        }

        // The uid parameter is forwarded as the callId argument of onSubscribeConfigResult. The
        // requested config is passed before the current one.
        @Override
        public void c(int result, String uid, al orinM, al actulM) {
            org.webrtc.d.a_2.d(CallbackDispatcher.TAG, DebugUtil.getCallerMethodName() + " ，" + " result: " + result + " callID: "
                    + uid + "reqConfig: " + orinM + "curConfig: " + actulM);
            if (subscribeListener != null) {
                subscribeListener.onSubscribeConfigResult(result, uid, orinM, actulM);
            }
        }

        // This signature matches the subscribe-config one above except for its name, and it goes
        // to onUnsubscribeConfigResult.
        @Override
        public void d(int result, String uid, al orinM, al actulM) {
            org.webrtc.d.a_2.d(CallbackDispatcher.TAG, DebugUtil.getCallerMethodName() + " ，" +
                    " result: " + result + " callID: " + uid + "reqConfig: " + orinM + "curConfig: " + actulM);
            if (subscribeListener != null) {
                subscribeListener.onUnsubscribeConfigResult(result, uid, orinM, actulM);
            }
        }

        // Takes no arguments and triggers onConnectionLost.
        @Override
        public void aqe() {
            org.webrtc.d.a_2.d(CallbackDispatcher.TAG, DebugUtil.getCallerMethodName());
            if (videoListener != null) {
                videoListener.onConnectionLost();
            }
        }

        // oF, dv and a(String, HashMap) only trace; their codes and message map go nowhere.
        @Override
        public void oF(int code) {
            org.webrtc.d.a_2.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        @Override
        public void dv(int code, int mode) {
            org.webrtc.d.a_2.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        @Override
        public void a(String channelId, HashMap msg) {
            org.webrtc.d.a_2.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        // v goes to onWarning, not onError. Its String is passed as the second argument.
        @Override
        public void v(int err, String ch) {
            org.webrtc.d.a_2.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
            if (errorListener != null) {
                errorListener.onWarning( err, ch);
            }
        }

        // The String may hold a channel or a uid, and it is forwarded unchanged as the second
        // argument.
        @Override
        public void onError(int errorCode, String channileOrUid) {
            org.webrtc.d.a_2.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
            if (errorListener != null) {
                errorListener.onError(errorCode,channileOrUid);
            }
        }

        // Stats overloads such as this one and a(ba), a(t, t) and l(ArrayList) only trace.
        @Override
        public void a(String uid, bb stats, ba preStat) {
            org.webrtc.d.a_2.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        @Override
        public void l(ArrayList<an> arrayList) {
            org.webrtc.d.a_2.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        @Override
        public void jc(String s) {
            org.webrtc.d.a_2.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        @Override
        public void q(String station, String t, String e) {
            org.webrtc.d.a_2.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        @Override
        public void oG(int code) {
            org.webrtc.d.a_2.d(CallbackDispatcher.TAG, DebugUtil.getCallerMethodName() + " , code = " + code);
            if (videoListener != null) {
                videoListener.onChannelClosed(code);
            }
        }

        @Override
        public void a(ba oldStats) {
            org.webrtc.d.a_2.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        // The only forwarding override that calls no trace method first.
        @Override
        public void a(c_2 errorShadeType, int fromType) {
            if (errorListener != null) {
                errorListener.onErrorShade(errorShadeType, fromType);
            }
        }

        // tag becomes contentType and message becomes content in onContentReceived.
        @Override
        public void d(int result, String tag, String message) {
            org.webrtc.d.a_2.d(CallbackDispatcher.TAG, DebugUtil.getCallerMethodName() + " result = " + result + " , contentType = " + tag + " , content = " + message);
            if (videoListener != null) {
                videoListener.onContentReceived(result, tag, message);
            }
        }

        // Returns the device info JSON built from the Context given to the constructor.
        @Override
        public String aqn() {
            org.webrtc.d.a_2.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
            return DeviceInfo.buildDeviceInfoJson(mContext);
        }

        // Returns null after tracing; aqq does the same. aqp and aqs return true.
        @Override
        public String aqo() {
            org.webrtc.d.a_2.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
            return null;
        }

        @Override
        public boolean aqp() {
            org.webrtc.d.a_2.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
            return true;
        }

        @Override
        public String aqq() {
            org.webrtc.d.a_2.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
            return null;
        }

        // Forwards channel and status unchanged to onChannelStatus.
        @Override
        public void N(String channel, int status) {
            org.webrtc.d.a_2.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
            if (errorListener != null) {
                errorListener.onChannelStatus(channel,status);
            }
        }

        @Override
        public void a(t oldStats, t newStats) {
            org.webrtc.d.a_2.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        @Override
        public void c(String channelID, String proto, String ip, int err) {
            org.webrtc.d.a_2.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        // Shares its parameter shape with b(String, String, String, int) below. The method name
        // decides the route: this one only traces, while b reaches onMessage.
        @Override
        public void d(String s, String ass, String msg, int lvl) {
            org.webrtc.d.a_2.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        @Override
        public void b(String s, String sd, String kd, int i) {
            org.webrtc.d.a_2.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
            if (errorListener != null) {
                errorListener.onMessage(s, sd, kd, i);
            }
        }

        // Returns 0 and, unlike the other value-returning overrides, calls no trace method.
        @Override
        public int aqr() {
            return 0;
        }

        @Override
        public void w(int code, String mag) {
            org.webrtc.d.a_2.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        @Override
        public void r(String tag, String key, String obj) {
            org.webrtc.d.a_2.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        @Override
        public void oH(int code) {
            org.webrtc.d.a_2.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        @Override
        public boolean aqs() {
            org.webrtc.d.a_2.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
            return true;
        }

        // The byte buffer is neither read nor kept.
        @Override
        public void f(String name, byte[] bybuff) {
            org.webrtc.d.a_2.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        // The listener receives the very Map reference passed in, with no copy made here.
        @Override
        public void b(av type, int event, Map<String, String> listobj) {
            org.webrtc.d.a_2.d(TAG, DebugUtil.getCallerMethodName() +  " reportType = " + type + " eventId = " + event +  " , status = " + listobj);
            if (errorListener != null) {
                errorListener.onReport(type, event, listobj);
            }
        }

        // Forwards the focus-change int unchanged to onAudioFocusChange.
        @Override
        public void or(int focusChange) {
            org.webrtc.d.a_2.d(TAG, DebugUtil.getCallerMethodName() +  " focusChange = " + focusChange);
            if(errorListener != null){
                errorListener.onAudioFocusChange(focusChange);
            }
        }

    };
    private ErrorListener errorListener = null;
    private StreamListener streamListener = null;

    public CallbackDispatcher(Context context){
        mContext = context;
    }
    /**
     * Returns the same callback object on every call.
     */
    public r getCallback() {
        return callback;
    }

    /**
     * Replaces any earlier listener. Passing null stops delivery of these events.
     */
    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public void setPublisherListener(PublisherListener listener) {
        publisherListener = listener;
    }

    public void setSubscribeListener(SubscribeListener listener) {
        subscribeListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }
    public void setStreamListener(StreamListener listener) {
        streamListener = listener;
    }
}
