/*
 * Hosts the stream video view inside a RelativeLayout and turns player callbacks into status
 * messages, layout changes and restarts. The listener methods mostly just post messages to
 * mHandler. handleMessage then updates the static canRecord flag, sends text to the
 * OnNotifyUiListener, recomputes the player margins or restarts playback. onResume attaches this
 * object as the player's listeners, and onPause detaches them and stops playback. Sources are
 * applied after a delay through MSG_SET_SOURCE, and an error stops playback and then sets the same
 * source again.
 */
package com.zenlavo.nbox.streamsdk.player;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlavo.nbox.R;
import com.zenlavo.nbox.application.NBoxApplication;
import com.zenlavo.nbox.streamsdk.api.StreamPlayerCallBack;
import com.zenlavo.nbox.streamsdk.player.display.StreamVideoView;
import com.zenlavo.nbox.streamsdk.player.listener.OnNotifyUiListener;
import com.zenlavo.nbox.util.AndroidUtils;
import com.zenlavo.nbox.util.DebugLog;

public class StreamVideoViewController extends RelativeLayout implements View.OnClickListener,
        StreamPlayerCallBack.OnErrorListener
        , StreamPlayerCallBack.OnFrameListener
        , StreamPlayerCallBack.OnPauseListener
        , StreamPlayerCallBack.OnReConnectingListener
        , StreamPlayerCallBack.OnResetListener
        , StreamPlayerCallBack.OnSizeChangedListener
        , StreamPlayerCallBack.OnStartListener
        , StreamPlayerCallBack.OnStopListener
        , StreamPlayerCallBack.OnSurfaceSizeChangedListener
        , StreamPlayerCallBack.OnTestInfo {

    private static final String TAG = "VideoViewController";

    /**
     * Fill modes for setVideoFill, read in MSG_ON_VIDEO_SIZE. FILL_ALL leaves no margins, FILL_LAR
     * fits the width and pads top and bottom, FILL_TAB fits the height and pads left and right,
     * and FILL_SIZE picks whichever keeps the whole video visible.
     */
    public final static int FILL_ALL = 0;
    public final static int FILL_LAR = 1;
    public final static int FILL_TAB = 2;
    public final static int FILL_SIZE = 3;
    /**
     * Message codes for mHandler. Several are also passed as the code argument of OnMessage so the
     * listener can tell the states apart.
     */
    public final static int MSG_RESET = 1000;
    public final static int MSG_BUFFER = 1001;
    public final static int MSG_RECONNECT = 1002;
    public final static int MSG_START = 1003;
    public final static int MSG_PAUSE = 1004;
    public final static int MSG_STOP = 1005;
    public final static int MSG_ERROR = 1006;
    public final static int MSG_TEST = 1008;
    public final static int MSG_ON_VIDEO_SIZE = 1009;
    public final static int MSG_SET_SOURCE = 1010;
    public final static int MSG_NET_NOT_GOOD = 1013;
    public final static int MSG_SET_SOURCE_AFTER_ERROR = 1014;

    /**
     * 能否录像：MSG_START 置为 true，MSG_RESET、MSG_RECONNECT、MSG_ERROR 置为 false
     */
    public static boolean canRecord = false;

    private TextView testInfo;

    /**
     * The last size reported through OnSizeChanged. It stays 0 until then, which makes
     * MSG_ON_VIDEO_SIZE clear the margins and getWidthAndHeightRatio return 0.
     */
    private int videoWidth = 0, videoHeight = 0;
    private int videoFill = 0;

    /**
     * Baseline for the 1001 speed test in OnTest. It is taken once, while lastTimes is still 0,
     * and never reset, so later measurements cover all the time since the first test.
     */
    private long lastUsedNetSize = 0;
    private long lastTimes = 0;
    /**
     * Set through setWifiThreshold. OnTest(int, int) warns when a byte count is below a third of
     * this value, so while it stays 0 a non-negative count never warns.
     */
    private long wifiThreshold = 0;

    public StreamVideoView viewPlayer;
    private OnNotifyUiListener onNotifyUiListener;

    /**
     * Created without a Looper, so it runs on the looper of the thread that constructs the view.
     * Player callbacks that post here have their effects applied on that thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RESET:
                    canRecord = false;
                    if (onNotifyUiListener != null)
                        onNotifyUiListener.OnMessage(2, MSG_RESET, NBoxApplication.Companion.getString(R.string.video_stream_connecting));
                    break;
                case MSG_BUFFER:
                    // The buffering notice appears only while canRecord is true, that is, after
                    // MSG_START and before the next reset, reconnect or error.
                    if (canRecord && onNotifyUiListener != null) {
                        onNotifyUiListener.OnMessage(2, MSG_BUFFER, NBoxApplication.Companion.getString(R.string.video_stream_buffering));
                    }
                    break;
                case MSG_ON_VIDEO_SIZE:
                    int paddingTop = 0;
                    int paddingLeft = 0;
                    // With no known video size both paddings stay 0, which removes any earlier
                    // letterboxing.
                    if (videoWidth > 0 && videoHeight > 0) {
                        int viewWidth_scr = getWidth();
                        int viewHeight_scr = getHeight();
                        switch (videoFill) {
                            case FILL_LAR:
                                // Fit width. A 1080x1920 view with a 1920x1080 video gives 1920 -
                                // 1080*1080/1920 = 1920 - 607 = 1313, split as 656 above and 656
                                // below.
                                paddingTop = (viewHeight_scr - viewWidth_scr * videoHeight / videoWidth);
                                break;
                            case FILL_TAB:
                                // Fit height. A 1920x1080 view with a 1080x1920 video gives 1920 -
                                // 1080*1080/1920 = 1313, split between left and right.
                                paddingLeft = (viewWidth_scr - viewHeight_scr * videoWidth / videoHeight);
                                break;
                            case FILL_SIZE:
                                // fit inside the view while keeping the video's aspect ratio
                                if (videoWidth * viewHeight_scr > videoHeight * viewWidth_scr) {
                                    // A video wider than the view, such as 1920x1080 in 1000x1000,
                                    // gives 1920000 > 1080000. So paddingTop = 1000 - 562 = 438
                                    // and each vertical margin is 219. Equal aspect ratios leave
                                    // both paddings at 0.
                                    paddingTop = (viewHeight_scr - viewWidth_scr * videoHeight / videoWidth);
                                } else if (videoWidth * viewHeight_scr < videoHeight * viewWidth_scr) {
                                    paddingLeft = (viewWidth_scr - viewHeight_scr * videoWidth / videoHeight);
                                }
                                break;
                            case FILL_ALL:
                                // stretch over the whole view, no margins
                            default:
                        }
                    }

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPlayer.getLayoutParams();
                    // Half of each padding goes to each side, so the player stays centered. An odd
                    // padding loses one pixel to integer division.
                    params.setMargins(paddingLeft / 2, paddingTop / 2, paddingLeft / 2, paddingTop / 2);
                    viewPlayer.setLayoutParams(params);

                    break;
                case MSG_RECONNECT:
                    canRecord = false;
                    if (onNotifyUiListener != null)
                        onNotifyUiListener.OnMessage(2, MSG_RECONNECT, NBoxApplication.Companion.getString(R.string.video_stream_reconnecting));
                    break;
                case MSG_START:
                    canRecord = true;
                    if (onNotifyUiListener != null)
                        onNotifyUiListener.OnMessage(2, MSG_START, "");
                    break;
                case MSG_ERROR:
                    // If a retry is already queued, this error is ignored, so repeated errors
                    // cannot stack restarts.
                    if (mHandler == null || mHandler.hasMessages(MSG_SET_SOURCE_AFTER_ERROR))
                        return;

                    canRecord = false;
                    // The source is read before onPauseForRestart stops the player. The retry is
                    // posted after that call because stop() removes any queued
                    // MSG_SET_SOURCE_AFTER_ERROR.
                    String source = viewPlayer.getSource();
                    onPauseForRestart();
                    if (!TextUtils.isEmpty(source)) {
                        mHandler.removeMessages(MSG_SET_SOURCE_AFTER_ERROR);
                        Message errMsg = new Message();
                        errMsg.what = MSG_SET_SOURCE_AFTER_ERROR;
                        errMsg.obj = source;
                        // After 1200 ms the same source is set again. An empty source means no
                        // retry.
                        mHandler.sendMessageDelayed(errMsg, 1200);
                    }
                    break;
                case MSG_SET_SOURCE_AFTER_ERROR:
                    mHandler.removeMessages(MSG_SET_SOURCE_AFTER_ERROR);
                    String source2 = (String) msg.obj;
                    if (!TextUtils.isEmpty(source2)) {
                        DebugLog.log("Video--> MSG_ERROR MSG_SET_SOURCE_AFTER_ERROR...setSoutce::" + source2);
                        // onResume reattaches the listeners that onPauseForRestart removed, before
                        // the source goes back through setSource and its delayed MSG_SET_SOURCE.
                        onResume();
                        setSource(source2);
                    }
                    break;
                case MSG_STOP:
                    break;
                case MSG_PAUSE:
                    break;
                case MSG_SET_SOURCE:
                    // A queued source is dropped while StreamPlayer.getInstance().isPause is true.
                    // The error listener is attached again together with the new source.
                    if (!StreamPlayer.getInstance().isPause) {
                        viewPlayer.setSource((String) msg.obj);
                        viewPlayer.setOnErrorListener(StreamVideoViewController.this);
                    }
                    break;
                case MSG_TEST:
                    // 1001 is the delayed speed check posted by OnTest: bytes received since the
                    // baseline, divided by elapsed milliseconds. For example, 500000 bytes over
                    // 1000 ms gives 500, shown as (long)(500*8*1.024) = 4096. Type 1000 writes the
                    // text into testInfo.
                    if (msg.arg1 == 1001) {
                        long netSize = AndroidUtils.getTrafficReceivedBytes(getContext());
                        long netByte = (System.currentTimeMillis() - lastTimes);
                        long speed = (long) ((netSize - lastUsedNetSize) / netByte);

                        if (onNotifyUiListener != null) {
                            onNotifyUiListener.OnWorning(2, "", String.format(getContext().getString(R.string.wifi_speed_low), ((long) (speed * 8 * 1.024)) + ""));
                        }

                    } else if (msg.arg1 == 1000) {
                        testInfo.setText((String) msg.obj);
                    }
                    break;
                case MSG_NET_NOT_GOOD:
                    if (canRecord && onNotifyUiListener != null)
                        onNotifyUiListener.OnMessage(2, MSG_NET_NOT_GOOD, NBoxApplication.Companion.getString(R.string.video_stream_network_status_bad));
                    break;
            }
        }
    };

    public StreamVideoViewController(Context context) {
        super(context);
        initView(context);
    }

    public StreamVideoViewController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StreamVideoViewController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending starts, error retries and source sets are cancelled so none runs after detach.
        mHandler.removeMessages(MSG_START);
        mHandler.removeMessages(MSG_ERROR);
        mHandler.removeMessages(MSG_SET_SOURCE);
        mHandler.removeMessages(MSG_SET_SOURCE_AFTER_ERROR);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.stream_video_view_layout, this, true);
        testInfo = (TextView) findViewById(R.id.stream_player_vaa_count);
        viewPlayer = (StreamVideoView) findViewById(R.id.stream_player_view);
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void OnReset() {
        mHandler.sendEmptyMessage(MSG_RESET);
    }

    @Override
    public void OnBuffering() {
        // Only one buffering notice is pending at a time. It fires after 1000 ms unless OnStart or
        // OnBufferEndIn1000ms cancels it first.
        if (mHandler != null && !mHandler.hasMessages(MSG_BUFFER)) {
            mHandler.sendEmptyMessageDelayed(MSG_BUFFER, 1000);
        }
    }

    @Override
    public void OnBufferEndIn1000ms() {
        // Drops any pending buffering notice and replaces it with the poor-network message 10 ms
        // later.
        mHandler.removeMessages(MSG_BUFFER);
        mHandler.removeMessages(MSG_NET_NOT_GOOD);
        mHandler.sendEmptyMessageDelayed(MSG_NET_NOT_GOOD, 10);
    }

    @Override
    public void OnAudioVumeter(int vumeter) {
        if (onNotifyUiListener != null) {
            onNotifyUiListener.onAudioVumeter(vumeter);
        }
    }

    @Override
    public void OnReConnecting() {
        mHandler.sendEmptyMessage(MSG_RECONNECT);
    }

    @Override
    public void OnStart() {
        // Cancelling the pending buffering notice keeps it from appearing after playback has
        // started.
        mHandler.removeMessages(MSG_BUFFER);
        mHandler.sendEmptyMessageDelayed(MSG_START, 0);
    }

    @Override
    public void OnPause() {
        mHandler.sendEmptyMessage(MSG_PAUSE);
    }

    @Override
    public void OnStop() {
        mHandler.sendEmptyMessage(MSG_STOP);
    }

    @Override
    public void OnError() {
        // A burst of errors collapses into one MSG_ERROR while that message is still queued.
        if (!mHandler.hasMessages(MSG_ERROR)) {
            mHandler.sendEmptyMessageDelayed(MSG_ERROR, 1);
        }
    }

    @Override
    public void OnSurfaceSizeChanged(Surface surface, int format, int width) {


        mHandler.removeMessages(MSG_ON_VIDEO_SIZE);
        mHandler.sendEmptyMessage(MSG_ON_VIDEO_SIZE);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // The recompute is delayed 200 ms so getWidth and getHeight can reflect the new params
        // when MSG_ON_VIDEO_SIZE runs. Repeated calls restart the delay.
        mHandler.removeMessages(MSG_ON_VIDEO_SIZE);
        mHandler.sendEmptyMessageDelayed(MSG_ON_VIDEO_SIZE, 200);
    }

    /**
     * With no current source, the new one is applied after 150 ms. With a different current
     * source, the player is stopped and the new one follows after 1000 ms. The same source again
     * does nothing. Only the latest pending source is kept.
     */
    public synchronized void setSource(String source) {
        String oldSource = viewPlayer.getSource();

        Log.d(TAG, "Video-->setSource() " + source + " || " + oldSource);

        long delay = 150;
        if (!TextUtils.isEmpty(oldSource)) {
            if (oldSource.equals(source)) return;

            viewPlayer.stop();
            // give the stopped player more time before the new source is set
            delay = 1000;
        }

        mHandler.removeMessages(MSG_SET_SOURCE);
        Message msg = new Message();
        msg.what = MSG_SET_SOURCE;
        msg.obj = source;

        mHandler.sendMessageDelayed(msg, delay);
    }

    public String getSource() {
        return viewPlayer.getSource();
    }

    /**
     * Attaches this controller as all nine player listeners and resumes the shared StreamPlayer,
     * whose isPause is checked when a queued source is applied.
     */
    public void onResume() {
        viewPlayer.setOnResetListener(this);

        viewPlayer.setOnFrameListener(this);

        viewPlayer.setOnReConnectingListener(this);

        viewPlayer.setOnStartListener(this);

        viewPlayer.setOnPauseListener(this);

        viewPlayer.setOnStopListener(this);

        viewPlayer.setOnErrorListener(this);

        viewPlayer.setOnSurfaceSizeChangedListener(this);

        viewPlayer.setOnSizeChangedListener(this);

        StreamPlayer.getInstance().onResume();
    }

    public void onPauseForRestart() {
        // Unlike onPause, this also tells the UI that playback is buffering, whatever the value of
        // canRecord.
        onPause();
        if (onNotifyUiListener != null)
            onNotifyUiListener.OnMessage(2, MSG_BUFFER, NBoxApplication.Companion.getString(R.string.video_stream_buffering));
    }

    public void onPause() {
        // Listeners are cleared before stop() so that callbacks the stop may trigger do not reach
        // this controller.
        viewPlayer.setOnResetListener(null);
        viewPlayer.setOnFrameListener(null);
        viewPlayer.setOnReConnectingListener(null);
        viewPlayer.setOnStartListener(null);
        viewPlayer.setOnPauseListener(null);
        viewPlayer.setOnStopListener(null);
        viewPlayer.setOnErrorListener(null);
        viewPlayer.setOnSurfaceSizeChangedListener(null);
        viewPlayer.setOnSizeChangedListener(null);

        stop();
        StreamPlayer.getInstance().onPause();
    }

    public void stop() {
        // Queued source sets and error retries are removed first, so nothing restarts playback
        // after this stop.
        mHandler.removeMessages(MSG_SET_SOURCE);
        mHandler.removeMessages(MSG_SET_SOURCE_AFTER_ERROR);
        viewPlayer.stop();
    }

    public void setOnNotifyUiListener(OnNotifyUiListener onShowImageListener) {
        this.onNotifyUiListener = onShowImageListener;
    }

    @Override
    public void OnTest(int type, String msg) {
        Message message = new Message();
        message.what = MSG_TEST;
        message.arg1 = type;
        message.obj = msg;

        if (type == 1001) {
            // Only the first 1001 test records the traffic baseline. The measurement itself runs
            // one second later in MSG_TEST.
            if (lastTimes == 0) {
                lastUsedNetSize = AndroidUtils.getTrafficReceivedBytes(getContext());
                lastTimes = System.currentTimeMillis();
            }
            mHandler.sendMessageDelayed(message, 1000);
        } else if (type == 1002) {
            if (onNotifyUiListener != null)
                onNotifyUiListener.OnWorning(2, "", "");
        } else {
            // Other types go through MSG_TEST, which only writes text for type 1000.
            mHandler.sendMessage(message);
        }
    }

    public void setWifiThreshold(long wifiThreshold) {
        this.wifiThreshold = wifiThreshold;
    }

    @Override
    public void OnTest(int type, int byteCount) {
        if (type == 1001 && onNotifyUiListener != null) {
            // With a threshold of 300000 the limit is 100000. A byteCount of 51200 warns with
            // 51200*8/1024 = 400, while 150000 clears the warning with empty text.
            if (byteCount < wifiThreshold / 3) {
                onNotifyUiListener.OnWorning(2, "", String.format(getContext().getString(R.string.wifi_speed_low), (byteCount * 8 / 1024) + ""));
            } else {
                onNotifyUiListener.OnWorning(2, "", "");
            }
        }
    }

    @Override
    public void OnSizeChanged(int width, int height) {
        // Repeated reports of the same size are ignored, so the margins are recomputed only when
        // the video size really changes.
        if (width != videoWidth || height != videoHeight) {
            Log.d(TAG, "Video-->OnSizeChanged() " + width + "||" + height);

            videoWidth = width;
            videoHeight = height;
            mHandler.removeMessages(MSG_ON_VIDEO_SIZE);
            mHandler.sendEmptyMessage(MSG_ON_VIDEO_SIZE);
        }
    }

    public float getWidthAndHeightRatio() {
        // Width over height, so 1920x1080 gives about 1.78. The result is 0 before a size is
        // known.
        if (videoWidth > 0 && videoHeight > 0)
            return videoWidth * 1f / videoHeight;

        return 0f;
    }

    public void setAudioControl(boolean isAudio) {
        viewPlayer.setAudioControl(isAudio);
    }

    public void setMoveDirection(int direction) {
        viewPlayer.setMoveDirection(direction);
    }

    /**
     * Takes effect at the next MSG_ON_VIDEO_SIZE, not immediately. Values other than the four FILL
     * constants leave no margins.
     */
    public void setVideoFill(int videoFill) {
        this.videoFill = videoFill;
    }

    private boolean isBottomState = true;
    public boolean isChangeShow = false;
}
