/*
 * Receives audio and video frames from a native stream client and gives each a synthetic
 * presentation time from the running frame duration. It queues them and, after an initial
 * buffering delay, feeds them to the audio and video decoders on two timer threads. The video
 * thread paces itself against its own schedule and against the audio decoder's clock. Client
 * status codes are turned into listener callbacks on the main thread. The format callback sets the
 * frame durations and buffer delay that the frame handlers and delivery threads read; stopping or
 * pausing cancels both threads and empties every queue.
 */
package com.zenlavo.nbox.streamsdk.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.lanlefen.libmws.callback.MwsClientCallback;
import com.lanlefen.libmws.frame.MwsFrame;
import com.lanlefen.libmws.jni.LibMwsApi;
import com.zenlavo.nbox.streamsdk.api.StreamPlayerCallBack;
import com.zenlavo.nbox.streamsdk.bean.AudioFormatBean;
import com.zenlavo.nbox.streamsdk.bean.VideoFormatBean;
import com.zenlavo.nbox.streamsdk.constant.StreamPlayerConstant;
import com.zenlavo.nbox.streamsdk.player.decode.DecodeAudioManager;
import com.zenlavo.nbox.streamsdk.player.decode.DecodeVideoManager;
import com.zenlavo.nbox.util.DebugLog;
import com.zenlavo.nbox.util.AndroidUtils;

import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A single shared instance is both the client callback and the listener holder; the listener
 * fields and the isPause flag come from the superclass.
 */
public class StreamPlayer extends StreamPlayerCallBackWrapper implements MwsClientCallback {

    private static final String TAG = "StreamPlayer";
    /**
     * Ceiling in milliseconds on queued plus decoder-pending frames times one frame interval;
     * above it a delivery thread reports an error instead of feeding the decoder.
     */
    private static final long MAX_BUFFER_TIME = 1200;//最大等待

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile StreamPlayer instance;

    private StreamPlayer() {
    }

    public static StreamPlayer getInstance() {
        if (null == instance) {
            synchronized (StreamPlayer.class) {
                if (null == instance) {
                    instance = new StreamPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * Each timer owns one background thread; a new timer is made each time delivery restarts,
     * after the previous one is cancelled.
     */
    private Timer mVideoTimer, mAudioTimer;

    /**
     * The current delivery task; a task that is no longer referenced here leaves its loop, so a
     * replaced task cannot keep feeding the decoder.
     */
    private volatile VideoDeliverTimerTask mVideoTask;
    private volatile AudioDeliverTimerTask mAudioTask;

    /**
     * 音频帧帧率
     * 纳秒级
     */
    protected long audioFrameRateNs = 0;

    /**
     * 视频帧帧率
     * 纳秒级
     */
    protected long videoFrameRateNs = 0;

    /**
     * Synthetic clocks, advanced by one frame duration per received frame and read as each frame's
     * PTS in microseconds; each is guarded by the lock below.
     */
    private volatile long audioPlayTimeNs = 0;
    private volatile long videoPlayTimeNs = 0;

    private final Object audioPlayTimeLock = new Object();
    private final Object videoPlayTimeLock = new Object();

    /**
     * Does nothing when no source is set, so repeated stops are harmless. After it, the address is
     * null, so the handler drops late status messages and setSource accepts the same address
     * again.
     */
    private synchronized void mwsClose() {
        if (TextUtils.isEmpty(serverIdAddress)){
            return;
        }
        // Drops status messages still waiting so no callback fires after the stop notification.
        mHandler.removeCallbacksAndMessages(null);
        Log.d(TAG, "Video-->StreamPlayer mwsClose() ");
        try {
            LibMwsApi.getInstance().mwsStopClient();
            DecodeVideoManager.getInstance().stop();
            DecodeAudioManager.getInstance().stop();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs in its own try so a failure while stopping the client or decoders still clears the
        // queues and timers.
        try {
            stopBufferCache();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null != onStopListener) {
            onStopListener.OnStop();
        }

        audioFormatBean = null;
        videoFormatBean = null;
        serverIdAddress = null;
    }


    /**
     * The decoder is set up off the calling thread; the frame durations are zeroed so delivery
     * skips pacing until a format arrives.
     */
    public void init() {
        Log.d(TAG, "Video-->StreamPlayer init... ");
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {

                    audioFrameRateNs = 0;
                    videoFrameRateNs = 0;
                    DecodeVideoManager.getInstance().init();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void setSurface(Surface surface) {
        DecodeVideoManager.getInstance().setSurface(surface);
    }

    /**
     * Runs on a new thread because the client's run call is made there and the destroy call
     * follows only when it returns. A repeat of the current address is ignored; a different one
     * fires the reset listener first.
     */
    public void setSource(final String pServerIdAddress) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (pServerIdAddress.equals(serverIdAddress)) {
                    return;
                }

                if (null != onResetListener) {
                    onResetListener.OnReset();
                }

                // Stored before the client is created, so the handler and mwsClose see a source
                // while the client runs.
                serverIdAddress = pServerIdAddress;
                if (!TextUtils.isEmpty(pServerIdAddress)) {
                    boolean open = LibMwsApi.getInstance().mwsCreateClient(pServerIdAddress, StreamPlayer.this);
                    Log.d(TAG, "Video-->StreamPlayer setSource() open: " + open);
                    if (open) {

                        // Buffer size 1 is passed to the client before running it; the thread is
                        // raised to maximum priority only for the run call and dropped to minimum
                        // afterwards.
                        LibMwsApi.getInstance().mwsSetBufferSize(1);
                        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
                        LibMwsApi.getInstance().mwsRunClient();
                        LibMwsApi.getInstance().mwsDestoryClient();
                        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
                    }
                }
            }
        }).start();
    }

    public String getSource() {
        return serverIdAddress;
    }

    //停止视频
    public void stop() {
        // Closing happens on a separate thread so the caller is not held by the client and decoder
        // stop calls.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mwsClose();
            }
        }).start();
    }

    /**
     * The bean bitrate is multiplied by 1024, e.g. 128 gives 131072; with no format or a zero
     * bitrate the fixed 64 × 1024 = 65536 is returned.
     */
    public int getAudioBitrate_bps() {
        if (null != audioFormatBean && audioFormatBean.getBitrate() > 0) {
            return audioFormatBean.getBitrate() * 1024;
        } else {
            return 64 * 1024;//系统固定值
        }
    }

    /**
     * Returns 0 until a format with a positive bitrate has arrived.
     */
    public int getVideoBitrate_bps() {
        if (null != videoFormatBean && videoFormatBean.getBitrate() > 0) {
            return videoFormatBean.getBitrate() * 1024;
        }
        return 0;
    }

    public AudioFormatBean getAudioFormatBean() {
        return audioFormatBean;
    }

    public VideoFormatBean getVideoFormatBean() {
        return videoFormatBean;
    }


    /**************************************************************/
    /*********************** MWS的 接口实现 ***********************/
    /**************************************************************/

    @Override
    public void OnMwsCallBack(int i, int j, int k) {
        // The three client ints are copied into what, arg1 and arg2 and handled on the main thread
        // by mHandler.
        Message msg = new Message();
        msg.what = i;
        msg.arg1 = j;
        msg.arg2 = k;
        mHandler.sendMessage(msg);

        // Every status event clears the first-frame timestamps so the next frame of each stream
        // records a new one.
        mVideoFirstMwsTimestampMs = 0;
        mAudioFirstMwsTimestampMs = 0;
    }

    /**
     * Runs on the main looper, so listeners are called on the UI thread; all messages are ignored
     * once the source is cleared.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (TextUtils.isEmpty(serverIdAddress)){
                return;
            }
            switch (msg.what) {
                // The reconnecting callback is skipped for the first connect after a source is
                // set; the flag is then cleared so later drops do report reconnecting.
                case StreamPlayerConstant.MWS_CONNECTING://断开连接,重新连接
                    if (null != onReConnectingListener && !isFirstSetSource) {
                        onReConnectingListener.OnReConnecting();
                    }
                    isFirstSetSource = false;
                    break;
                case StreamPlayerConstant.MWS_ONLINE: {
                    isFirstSetSource = false;
                    break;
                }
                case StreamPlayerConstant.MWS_WAITTING:
                    if (null != onFrameListener) {
                        onFrameListener.OnBuffering();
                    }
                    break;
                case StreamPlayerConstant.MWS_BUFFERING://缓冲有了变化
                    if (null != onFrameListener) {
                        // Time of the buffering notice, consumed by bufferEndIn1000ms when the
                        // next video frame arrives; it is recorded only when a frame listener
                        // exists.
                        bufferTime = System.currentTimeMillis();
                        onFrameListener.OnBuffering();
                    }
                    break;
                case StreamPlayerConstant.MWS_INTERNAL_ERROR:
                    if (null != onErrorListener) {
                        onErrorListener.OnError();
                    }
                    break;
                case StreamPlayerConstant.MWS_RECV_BPS:
                    if (null != onTestInfo) {
                        onTestInfo.OnTest(1001, msg.arg1);
                    }
                    break;
                case StreamPlayerConstant.MSG_VIDEO_FRAME_ARRIVE: {//开始播放了
                    if (null != onStartListener) {
                        onStartListener.OnStart();
                    }
                    break;
                }
                case StreamPlayerConstant.MWS_AUDIO_VUMETER: {//音量
                    if (null != onFrameListener) {
                        onFrameListener.OnAudioVumeter(msg.arg1);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Both format beans are parsed from the same config buffer. Work is done only when the
     * combined format string changes, so a repeated identical format keeps the current queues and
     * timers running.
     */
    @Override
    public synchronized void OnMwsFormatChanged(ByteBuffer configbuff) {
        long beginTimes = System.nanoTime();

        // On the first call both beans are null, so the old string is empty and any parsed format
        // counts as a change.
        String lastFormatStr = getFormatStr(videoFormatBean, audioFormatBean);

        videoFormatBean = new VideoFormatBean(configbuff);
        audioFormatBean = new AudioFormatBean(configbuff);

        String newFormatStr = getFormatStr(videoFormatBean, audioFormatBean);

        if (!lastFormatStr.equals(newFormatStr)) {

            //清空之前的信息
            stopBufferCache();

            // The bean duration is multiplied by 100 to give nanoseconds; e.g. 400000 gives
            // 40,000,000 ns, i.e. 40 ms per frame (25 fps).
            videoFrameRateNs = videoFormatBean.getFrameDuration() * 100;
            // One audio frame is taken as 1024 samples: at 48000 Hz, 1024 × 1000 / 48000 ≈ 21.33
            // ms, stored as about 21,333,333 ns.
            audioFrameRateNs = (long) (1024 * 1000.0f / audioFormatBean.getSamplerate() * 1000000.0f);

            DecodeVideoManager.getInstance().setFormat(videoFormatBean);
            DecodeAudioManager.getInstance().setFormat(audioFormatBean);

            audioBufferSize = AndroidUtils.getVideoBufferSize();
            // The start-up delay is that many audio frames: 16 frames at 48000 Hz gives 21,333,333
            // × 16 / 1,000,000 = 341 ms.
            mBufferTimeMs = audioFrameRateNs * audioBufferSize / 1000000;
            // Zeroing this makes the next volume value be sent at once.
            vuMeterReceiveTime = 0;
        }
    }

    /**
     * Frames received but not yet given to the video decoder; filled by the client callback and
     * drained by VideoDeliverTimerTask.
     */
    private final ConcurrentLinkedQueue<MwsFrame> mwsVideoQueueCache = new ConcurrentLinkedQueue<>();

    /**
     * Stamps each incoming video frame, queues it and starts the delivery thread if none is
     * running. Frames that arrive while paused are dropped before the clock advances.
     */
    @Override
    public void OnMwsVideoFrame(ByteBuffer metadataBuff, ByteBuffer dataBuff) {
        MwsFrame frame = new MwsFrame(metadataBuff, dataBuff);

        synchronized (videoPlayTimeLock) {
            if (isPause) {
                return;
            }

            //将纳秒缓存为微秒
            if (videoFrameRateNs > 0) {
                // With no known frame rate the clock stays put and every frame gets the same PTS.
                videoPlayTimeNs += videoFrameRateNs;
            }
            frame.setPtsUs(videoPlayTimeNs / 1000L);
            frame.setArriveTimeUs(System.nanoTime() / 1000L);

            synchronized (mwsVideoQueueCache) {

                // Zero means no first timestamp yet; it is cleared again by status events and
                // stopBufferCache.
                if (mVideoFirstMwsTimestampMs == 0) {
                    mVideoFirstMwsTimestampMs = frame.getMwsTimestamp();
                }
                mwsVideoQueueCache.offer(frame);
            }

            // The flag is cleared only by stopBufferCache or by the task when it exits, so one
            // frame arriving after that starts a new task.
            if (!isVideoDelivering) {
                DebugLog.logWithDelay(TAG, "Video-->VideoFrame post delivery thread ......delay:", mBufferTimeMs);
                isVideoDelivering = true;

                if (null != mVideoTimer) {
                    mVideoTimer.purge();
                    mVideoTimer.cancel();
                    mVideoTimer = null;
                }
                mVideoTimer = new Timer();
                mVideoTask = new VideoDeliverTimerTask();
                // The first run waits mBufferTimeMs so the queue fills before pacing starts; 0
                // starts at once.
                mVideoTimer.schedule(mVideoTask, mBufferTimeMs);
            }

            // Checked on every video frame so a short buffering stall can be reported as over.
            bufferEndIn1000ms();
        }
    }

    /**
     * Start of the pacing schedule and the count of frames handed to the decoder since then; both
     * are reset by initMwsFlag.
     */
    private long beginActualDeliveryNs = 0;
    private long actualFramesNum = 0;

    /**
     * Feeds queued video frames to the decoder one at a time and sleeps about one frame interval
     * between them. The sleep is shortened or lengthened first by how far delivery lags its own
     * schedule, then by how far the frame is from the audio decoder's time.
     */
    private class VideoDeliverTimerTask extends TimerTask {

        private long intervalTime = 0L;


        @Override
        public void run() {
            // Uses the urgent-audio priority so sleeps are less likely to overrun and skew pacing.
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

            // Ends when delivery is stopped, playback is paused or a newer task has replaced this
            // one.
            while (isVideoDelivering && !isPause && mVideoTask == this) {
                try {

                    //帧延时计算
                    //1.参照原始时间戳计算帧延时
                    if (beginActualDeliveryNs == 0) {
                        // The schedule starts at the first pass after a reset, not at task
                        // creation.
                        beginActualDeliveryNs = System.nanoTime();
                        actualFramesNum = 0;

                    }

                    MwsFrame frame = null;
                    synchronized (mwsVideoQueueCache) {
                        frame = mwsVideoQueueCache.poll();
                    }

                    // An empty queue means the stream is starved: buffering is reported and the
                    // thread polls again after 2 ms.
                    if (null == frame) {
                        if (null != onFrameListener) {
                            onFrameListener.OnBuffering();
                        }
                        Thread.sleep(1 + 1);
                        continue;
                    }

                    if (null != onStartListener) {
                        onStartListener.OnStart();
                    }

                    //纳秒转换成毫秒=1000*1000
                    //纳秒转换成微秒=1000
                    long videoInterVal = getVideoFrameRateNs() / 1000000;//毫秒

                    // For example, with 40 ms frames and 31 frames queued or pending in the
                    // decoder, 31 × 40 = 1240 > 1200, so the error fires and the frame just polled
                    // is not given to the decoder. Without an error listener the check is skipped.
                    if ((getVideoQueueSize() + DecodeVideoManager.getInstance().getDateSize()) * videoInterVal > MAX_BUFFER_TIME
                            && null != onErrorListener) {
                        Log.d(TAG, "Video--> MSG_ERROR VideoFrame_Deliver......video size big  " + MAX_BUFFER_TIME + " ms");
                        onErrorListener.OnError();
                        continue;
                    }

                    DecodeVideoManager.getInstance().addData(frame);

                    // With no frame rate, or one under 1 ms, frames go out without sleeping; this
                    // also keeps the division below from dividing by zero.
                    if (videoInterVal <= 0) {
                        continue;
                    }


                    //2.求得所有应该播放的帧数,实际上应该播放帧数差距有多大
                    int framesNum = (int) ((System.nanoTime() - beginActualDeliveryNs) / getVideoFrameRateNs()) + 1;
                    // framesNum is how many frames should be out by now: with 40 ms frames and 125
                    // ms elapsed, 125 / 40 + 1 = 4. With 3 delivered so far, the difference is 1,
                    // meaning one frame behind.
                    actualFramesNum++;
                    long videoFrameDiffs = framesNum - actualFramesNum;

                    //3.得到视频和音频之间的缓冲差值
                    long diffUs, diffFrames;

                    // Audio time minus this frame's source timestamp; a positive value means audio
                    // is ahead. With no audio time yet both stay 0 and the plain interval is used.
                    if (DecodeAudioManager.getInstance().getTime() > 0) {
                        diffUs = DecodeAudioManager.getInstance().getTime() - frame.getMwsTimestamp();
                        diffFrames = diffUs / videoInterVal;
                    } else {
                        diffUs = 0;
                        diffFrames = 0;
                    }

                    // Stop may have been requested while this frame was handled; returning here
                    // skips the sleep.
                    if (!isVideoDelivering) {
                        return;
                    }

                    // Lag within two frames of the schedule is corrected by small changes: one
                    // frame behind with 40 ms frames sleeps 39 ms (40 × 0.98), one ahead sleeps 41
                    // ms (40 × 1.02 + 1).
                    if (videoFrameDiffs == 0) {
                        Thread.sleep(videoInterVal);
                    } else if (videoFrameDiffs == 1) {
                        Thread.sleep((long) (videoInterVal * 0.98));
                    } else if (videoFrameDiffs == 2) {
                        Thread.sleep((long) (videoInterVal * 0.95));
                    }
                    else if (videoFrameDiffs == -1) {
                        Thread.sleep((long) (videoInterVal * 1.02) + 1);
                    } else if (videoFrameDiffs == -2) {
                        Thread.sleep((long) (videoInterVal * 1.05) + 1);
                    }

                    else if ((diffUs >= -100) && (diffUs <= 40)) {
                        // Reached only when the schedule is off by more than two frames; near sync
                        // the interval is still adjusted by how many frames separate audio and
                        // video.
                        if (diffFrames >= 1) {
                            Thread.sleep((long) (videoInterVal * 0.98));
                        } else if (diffFrames <= -2) {
                            Thread.sleep((long) (videoInterVal * 1.02) + 1);
                        } else {
                            Thread.sleep(videoInterVal);
                        }
                    } else if (diffUs > 500) {
                        // Beyond 500 either way the correction is coarse: half an interval to
                        // catch up, or two intervals plus 1 ms to let audio catch up.
                        Thread.sleep((long) (videoInterVal * 0.5));
                    } else if (diffUs < -500) {
                        Thread.sleep(videoInterVal * 2 + 1);
                    }
                    //audio ahead of video more than 40
                    else if (diffUs > 40) {
                        if (diffFrames < 2) {
                            Thread.sleep((long) (videoInterVal * 0.95));
                        } else if (diffFrames == 2) {
                            Thread.sleep((long) (videoInterVal * 0.92));
                        } else {
                            Thread.sleep((long) (videoInterVal * 0.80));
                        }
                    }
                    //audio behind video more than 100
                    else {
                        if (diffFrames > -2) {
                            Thread.sleep((long) (videoInterVal * 1.05) + 1);
                        } else if (diffFrames == -2) {
                            Thread.sleep((long) (videoInterVal * 1.08) + 1);
                        } else {
                            Thread.sleep((long) (videoInterVal * 1.20));
                        }

                    }

                } catch (Exception e) {
                    Log.d(TAG, "Video-->VideoFrame_Deliver Exception: " + e.toString());
                    if (mVideoTask == this) {
                        isVideoDelivering = false;
                    }
                    return;
                }
            }

            if (mVideoTask == this) {
                isVideoDelivering = false;
            }
        }
    }

    /**
     * Same stamping, queueing and start-up as the video path, using the audio clock and also
     * storing the left and right volume levels on the frame.
     */
    @Override
    public void OnMwsAudioFrame(ByteBuffer metadataBuff, ByteBuffer dataBuff, int vuMeterL, int vuMeterR) {
        MwsFrame frame = new MwsFrame(metadataBuff, dataBuff);

        synchronized (audioPlayTimeLock) {
            if (isPause) {
                return;
            }

            //将纳秒缓存为微妙
            if (audioFrameRateNs > 0) {
                // Advances by one audio frame per callback; e.g. at 48000 Hz each frame moves the
                // PTS about 21333 µs.
                audioPlayTimeNs += audioFrameRateNs;
            }
            frame.setPtsUs(audioPlayTimeNs / 1000L);
            frame.setArriveTimeUs(System.nanoTime() / 1000L);
            frame.setVuMeterL(vuMeterL);
            frame.setVuMeterR(vuMeterR);

            synchronized (mwsAudioQueueCache) {

                if (mAudioFirstMwsTimestampMs == 0) {
                    mAudioFirstMwsTimestampMs = frame.getMwsTimestamp();
                }

                mwsAudioQueueCache.add(frame);
            }

            // Shares mBufferTimeMs with video so both streams start after the same delay.
            if (!isAudioDelivering) {
                DebugLog.logWithDelay(TAG, "Video-->AudioFrame post delivery thread ......delay:", mBufferTimeMs);

                isAudioDelivering = true;

                if (null != mAudioTimer) {
                    mAudioTimer.purge();
                    mAudioTimer.cancel();
                    mAudioTimer = null;
                }
                mAudioTimer = new Timer();
                mAudioTask = new AudioDeliverTimerTask();
                mAudioTimer.schedule(mAudioTask, mBufferTimeMs);
            }
        }
    }

    /**
     * Feeds queued audio frames to the decoder as they come, with no pacing; it waits 2 ms only on
     * an empty queue, and timing is left to the audio decoder.
     */
    private class AudioDeliverTimerTask extends TimerTask {

        @Override
        public void run() {

            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

            while (isAudioDelivering && !isPause && mAudioTask == this) {
                try {
                    // The queue is a thread-safe concurrent queue, so this poll needs no extra
                    // lock.
                    MwsFrame audioFrame = mwsAudioQueueCache.poll();
                    if (audioFrame == null) {
                        Thread.sleep(2);
                        continue;
                    }

                    long time = getAudioFrameRateNs() / 1000000; //转换毫秒

                    // Same overflow rule as video: for 21 ms frames, more than 57 queued or
                    // pending frames (58 × 21 = 1218) report an error and drop the frame just
                    // polled.
                    if ((getAudioQueueSize() + DecodeAudioManager.getInstance().getDateSize()) * time > MAX_BUFFER_TIME
                            && null != onErrorListener) {
                        Log.d(TAG, "Video--> MSG_ERROR AudioFrame_Deliver......audio size big " + MAX_BUFFER_TIME + " ms");
                        onErrorListener.OnError();
                        continue;
                    }

                    DecodeAudioManager.getInstance().addData(audioFrame);

                } catch (Exception e) {
                    if (mAudioTask == this) {
                        isAudioDelivering = false;
                    }
                    return;
                }
            }

            if (mAudioTask == this) {
                isAudioDelivering = false;
            }
        }
    }


    /**************************************************************/
    /***************** 队列信息 ******************/
    /**************************************************************/

    public int getVideoQueueSize() {
        // Sizes lock the queue so they match the offer and poll blocks that use the same lock;
        // size() walks the whole concurrent queue.
        synchronized (mwsVideoQueueCache) {
            return mwsVideoQueueCache.size();
        }
    }

    public int getAudioQueueSize() {
        synchronized (mwsAudioQueueCache) {
            return mwsAudioQueueCache.size();
        }
    }


    /**
     * Millisecond time of the last buffering notice, or 0 when none is pending.
     */
    private long bufferTime = 0;

    /**
     * Reports the end of a short stall: a buffering notice at time t followed by a frame at t +
     * 300 ms fires the callback, while t + 20 ms or t + 1500 ms does not. The stored time is
     * cleared either way so each notice is judged once.
     */
    private boolean bufferEndIn1000ms() {
        long intervalTime;
        if (bufferTime != 0 && null != onFrameListener) {
            intervalTime = System.currentTimeMillis() - bufferTime;
            bufferTime = 0;
            if (intervalTime > 42 && intervalTime < 1000) {
                Log.d(TAG, "Video-->StreamPlayer intervalTime: " + intervalTime);
                onFrameListener.OnBufferEndIn1000ms();
                return true;
            }

        }
        return false;
    }


    /**
     * Running sum and count of left plus right levels between volume reports, and the time of the
     * last report; all guarded by vuMeterLock.
     */
    private int vuMeterCount = 0, vuMeterTotalValue = 0;
    private long vuMeterReceiveTime = 0;
    private final Object vuMeterLock = new Object();

    /**
     * Throttles volume values to about one report per 200 ms. The first value, or one after more
     * than 1 s of silence, is sent at once as the mean of left and right, e.g. 40 and 60 give 50.
     */
    public void handleVuMeter(final int vuMeterL, final int vuMeterR) {

        if (null == mHandler)
            return;

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (vuMeterLock) {
                    if (vuMeterReceiveTime == 0 || (System.currentTimeMillis() - vuMeterReceiveTime) > 1000) {//超过1000msec则清零
                        vuMeterReceiveTime = System.currentTimeMillis();

                        Message msg = new Message();
                        msg.what = StreamPlayerConstant.MWS_AUDIO_VUMETER;
                        msg.arg1 = (vuMeterL + vuMeterR) / 2;
                        mHandler.sendMessage(msg);

                        return;
                    }

                    // After 200 ms the report is the mean of every level gathered since the last
                    // one, this call's included, and the sums start over.
                    if ((System.currentTimeMillis() - vuMeterReceiveTime) > 200) {

                        vuMeterTotalValue += vuMeterL + vuMeterR;
                        vuMeterCount += 2;

                        Message msg = new Message();
                        msg.what = StreamPlayerConstant.MWS_AUDIO_VUMETER;
                        msg.arg1 = (vuMeterTotalValue / vuMeterCount);
                        mHandler.sendMessage(msg);

                        vuMeterTotalValue = 0;
                        vuMeterCount = 0;
                        vuMeterReceiveTime = System.currentTimeMillis();
                    } else {
                        vuMeterTotalValue += vuMeterL + vuMeterR;
                        vuMeterCount += 2;
                    }
                }
            }
        });
    }


    /**
     * Frames received but not yet given to the audio decoder.
     */
    private final ConcurrentLinkedQueue<MwsFrame> mwsAudioQueueCache = new ConcurrentLinkedQueue<>();


    /**
     * 开始分发帧前的缓冲时间(毫秒)
     * 0 立即播放
     */
    private long mBufferTimeMs = 0;

    /**
     * Listener setters also hand the listener to the decoders, so both these player events and
     * decoder events reach it.
     */
    @Override
    public void setOnStartListener(StreamPlayerCallBack.OnStartListener onStartListener) {
        super.setOnStartListener(onStartListener);
        DecodeAudioManager.getInstance().setOnStartListener(onStartListener);
    }

    @Override
    public void setOnErrorListener(StreamPlayerCallBack.OnErrorListener onErrorListener) {
        super.setOnErrorListener(onErrorListener);
        DecodeAudioManager.getInstance().setOnErrorListener(onErrorListener);
        DecodeVideoManager.getInstance().setOnErrorListener(onErrorListener);
    }

    @Override
    public void setOnTestInfo(StreamPlayerCallBack.OnTestInfo onTestInfo) {
        super.setOnTestInfo(onTestInfo);
        DecodeAudioManager.getInstance().setOnTestInfo(onTestInfo);
    }

    @Override
    public void setOnFrameListener(StreamPlayerCallBack.OnFrameListener onFrameListener) {
        super.setOnFrameListener(onFrameListener);
        DecodeAudioManager.getInstance().setOnFrameListener(onFrameListener);
    }

    /**
     * Passing true resets both synthetic clocks to 0 so the next source's PTS start from zero;
     * false keeps them running.
     */
    public void setFirstSetSource(boolean firstSetSource) {
        isFirstSetSource = firstSetSource;
        synchronized (audioPlayTimeLock) {
            audioPlayTimeNs = isFirstSetSource ? 0 : audioPlayTimeNs;
        }
        synchronized (videoPlayTimeLock) {
            videoPlayTimeNs = !isFirstSetSource ? videoPlayTimeNs : 0;
        }
    }

    /**
     * Empty before any source is set; null after mwsClose. Either one makes the handler and
     * onVideoSizeChange do nothing.
     */
    private String serverIdAddress = "";
    private boolean isFirstSetSource = true;

    /**
     * 视频原始
     */
    private VideoFormatBean videoFormatBean = null;

    /**
     * 音频原始
     */
    private AudioFormatBean audioFormatBean = null;

    /**
     * Last size passed to the size listener; starting at 0 means the first real format is always
     * reported.
     */
    private int preW = 0, preH = 0;

    /**
     * Calls the size listener only when the current format's width or height differs from the last
     * reported pair.
     */
    public void onVideoSizeChange() {
        if (null != onSizeChangedListener) {
            if (TextUtils.isEmpty(serverIdAddress)) {
                return;
            }

            if (null == videoFormatBean) {
                return;
            }

            if (preW == videoFormatBean.getWidth() && preH == videoFormatBean.getHeight()) {
                return;
            }

            onSizeChangedListener.OnSizeChanged(videoFormatBean.getWidth(), videoFormatBean.getHeight());
            preW = videoFormatBean.getWidth();
            preH = videoFormatBean.getHeight();
        }
    }

    public long getAudioFrameRateNs() {
        return audioFrameRateNs;
    }

    public long getVideoFrameRateNs() {
        return videoFrameRateNs;
    }


    private long videoArriveTimeNs = 0;
    private long mwsVideoFramesNum = 0;

    private long audioArriveTimeNs = 0;
    private long mwsAudioFramesNum = 0;

    private long preArriveTimeMs = 0;
    private long preMwsTimestampMs = 0;
    private long mVideoFirstMwsTimestampMs = 0;
    private long mAudioFirstMwsTimestampMs = 0;
    private long preAudioArriveTimeMs = 0;
    private long preAudioTimestampMs = 0;


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Pausing empties every queue and stops delivery, so resuming starts over with a fresh
     * buffering delay.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopBufferCache();
    }

    /**
     * Clearing the flags is needed besides cancel, because Timer.cancel does not halt a task
     * already running; the running loop sees the flag and exits.
     */
    public void stopBufferCache() {
        if (null != mVideoTimer) {
            isVideoDelivering = false;
            mVideoTimer.cancel();
            mVideoTimer = null;
        }

        if (null != mAudioTimer) {
            isAudioDelivering = false;
            mAudioTimer.cancel();
            mAudioTimer = null;
        }

        // Queues and decoder input are emptied after the timers, so a stopping task finds little
        // left to deliver.
        synchronized (mwsAudioQueueCache) {
            mwsAudioQueueCache.clear();
        }
        synchronized (mwsVideoQueueCache) {
            mwsVideoQueueCache.clear();
        }
        DecodeVideoManager.getInstance().clearAllData();
        DecodeAudioManager.getInstance().clearAllData();

        // Resets the pacing schedule and first timestamps so the next delivery starts a new
        // schedule.
        initMwsFlag();
    }

    private void initMwsFlag() {
        videoArriveTimeNs = 0;
        audioArriveTimeNs = 0;
        beginActualDeliveryNs = 0;
        actualFramesNum = 0;
        mVideoFirstMwsTimestampMs = 0;
        mAudioFirstMwsTimestampMs = 0;
    }

    /**
     * Volatile because frame callbacks set these and the delivery threads and stopBufferCache read
     * and clear them.
     */
    private volatile boolean isVideoDelivering = false, isAudioDelivering = false;

    /**
     * Number of audio frames that make up the start-up delay; replaced on each format change.
     */
    private long audioBufferSize = 16;


    /**
     * Concatenates the format fields so a change in any of them is detected as a format change; a
     * null bean adds nothing.
     */
    private String getFormatStr(VideoFormatBean vFormat, AudioFormatBean aFormat) {
        StringBuilder builder = new StringBuilder();
        if (null != vFormat) {
            builder.append(vFormat.getCodec());
            builder.append(vFormat.getBitrate());
            builder.append(vFormat.getWidth());
            builder.append(vFormat.getHeight());
            builder.append(vFormat.getFrameDuration());
            builder.append(vFormat.getGOPSize());
        }

        if (null != aFormat) {
            builder.append(aFormat.getCodec());
            builder.append(aFormat.getBitrate());
            builder.append(aFormat.getChannels());
            builder.append(aFormat.getSamplerate());
            builder.append(aFormat.getSamplePerFrame());
        }
        return builder.toString();
    }


}
