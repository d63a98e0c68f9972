/*
 * Runs a two-thread MediaCodec pipeline for the audio and video decoders. addData queues packets
 * and starts or wakes the decode thread, whose loop calls the subclass codecData to move the head
 * packet into a codec input buffer; subclasses then call startPlayer, whose thread loops over
 * playerData to drain output. setFormat and checkMediaCodec build, rebuild or release the codec
 * while holding the instance monitor, which also guards timestampList. Both loops end on pause, on
 * a null codec, or when status becomes INIT, STOP or ERROR, and then clear their running flag so a
 * later addData or startPlayer call spawns a fresh thread.
 */
package com.zenlavo.nbox.streamsdk.player.decode;

import android.media.MediaCodec;
import android.os.Process;
import android.util.Log;

import com.lanlefen.libmws.frame.MwsPacket;
import com.zenlavo.nbox.streamsdk.bean.MediaFormatBean;
import com.zenlavo.nbox.streamsdk.constant.StreamPlayerConstant;
import com.zenlavo.nbox.streamsdk.player.StreamPlayer;
import com.zenlavo.nbox.streamsdk.player.StreamPlayerCallBackWrapper;

import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Shared base for the audio and video decoders. Packets queue in dataQueue; one decode thread
 * feeds the MediaCodec input and one player thread drains its output. Status values
 * (StreamPlayerConstant): INIT from init, PLAY when a thread starts, STOP on pause, null codec,
 * IllegalStateException or stop, ERROR on other exceptions, LOADING while the queue is empty.
 */
public abstract class BaseCodec extends StreamPlayerCallBackWrapper {
    private static final String TAG = "BaseCodec";
    /**
     * Passed as microseconds to dequeueInputBuffer and dequeueOutputBuffer, so each call waits at
     * most 1 ms before returning a negative index.
     */
    protected final long timeoutUs = 1000L;
    public  long curentTime=0;//首次送入解码器的时间(ns)
    /**
     * Although the queue is concurrent, every access here also locks the queue object, so the
     * isEmpty check and the following peek or poll happen as one step.
     */
    private final ConcurrentLinkedQueue<MwsPacket> dataQueue = new ConcurrentLinkedQueue<>();
    private MediaCodec codec = null;
    /**
     * Last value given to setFormat, used only to detect changes; subclasses override getFormat,
     * so the codec is built from what their getFormat returns.
     */
    private MediaFormatBean nFormat = null;
    /**
     * Set when setFormat sees a different format, so the next checkMediaCodec releases the old
     * codec before creating a new one.
     */
    private boolean nFormatChangle = false;
    /**
     * Number of consecutive ERROR statuses, counted only while a listener is set.
     */
    private int countError = 0;

    protected MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    private volatile boolean isDecoding = false ;
    private volatile boolean isPlaying = false ;
    private Thread decodeThread;

    /**
     * Keyed by presentation time in microseconds; the audio subclass adds an entry per queued
     * input and removes it when the matching output plays. Guarded by the instance monitor.
     */
    protected LinkedHashMap<Long, MwsPacket> timestampList = new LinkedHashMap<>();
    private long playTimeUs=0;
    /**
     * Separate lock so play-time reads from other threads never wait on the instance monitor held
     * during codec setup.
     */
    private final Object playTimeLock = new Object();

    private int status;


    public void setFormat(MediaFormatBean format) {
        // Runs on a new thread and returns at once; the work waits for the instance monitor, so it
        // is ordered after any running releaseCodec, checkMediaCodec or synchronized decoder work.
        // An equal format does nothing, null releases the codec, and any other new value rebuilds
        // it. Exceptions are only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (BaseCodec.this) {
                    try {
                        if (nFormat == null || !nFormat.equals(format)) {
                            nFormatChangle = true;
                            Log.d(TAG, "Video-->setFormat()  oldFormat:" + (nFormat == null ? "null" : nFormat.toString()) + " newformat:" + (format == null ? "null" : format.toString()));
                            nFormat = format;
                            if (nFormat == null) {
                                releaseCodec();
                            } else {
                                checkMediaCodec();
                            }
                        }

                    } catch (Exception e) {
                        Log.e(TAG, "Video--> setSurface Exception:" + e.getMessage());
                    }
                }
            }
        }).start();
    }

    public MediaFormatBean getFormat() {
        return nFormat;
    }

    public void addData(MwsPacket packet) {
        synchronized (dataQueue) {
            dataQueue.offer(packet);
        }
        // Either spawns the decode thread or notifies it, which ends a pending 100 ms wait in
        // checkData early.
        startDecode();
    }

    public synchronized void releaseCodec() {
        if (codec == null) {
            return;
        }
        // codec is set to null whether release succeeds or throws, so both loops see null and stop
        // with STOP.
        try {
            codec.release();
            codec = null;
        } catch (Throwable throwable) {
            codec = null;
        }
    }

    /**
     * Reuses the existing codec unless a format change was flagged. Returns null when
     * createMediaDecoder declines, for example on a null format, and callers must handle that.
     */
    protected synchronized MediaCodec checkMediaCodec() throws Exception {

        if (nFormatChangle) {
            releaseCodec();
            nFormatChangle = false;
        }

        if (codec==null){
            codec = createMediaDecoder(getFormat());
        }

        if (codec == null) {
            Log.d(TAG, "Video--> (codec==null)");
        }
        return codec;
    }

    // 装箱的0是缓存的Integer，解码和播放共用同一把锁
    private final Object decodeSync = 0;

    protected void startDecode() {
        // isDecoding is set before the thread starts, inside this lock, so concurrent addData
        // calls create at most one decode thread; the else branch relies on decodeThread having
        // been set by that first call.
        synchronized (decodeSync) {
            if (!isDecoding) {
                isDecoding = true;
                setStatus(StreamPlayerConstant.PLAYER_STATUS_PLAY);
                decodeThread = new Thread(decodeRunnable);
                decodeThread.start();
            } else {
                synchronized (decodeThread) {
                    decodeThread.notify();
                }
            }
        }
    }

    /**
     * Same object as decodeSync, so both running flags and both start methods share one lock.
     */
    private final Object playSync = decodeSync;
    protected void startPlayer() {
        synchronized (playSync) {
            // Only the first call while no player thread runs creates one; later calls after each
            // queued input do nothing.
            if (!isPlaying) {
                isPlaying = true;
                setStatus(StreamPlayerConstant.PLAYER_STATUS_PLAY);
                new Thread(playerRunnable).start();
            }
        }
    }

    /**
     * Runs on the decode thread. On an empty queue it sets LOADING, sleeps up to 100 ms on the
     * decodeThread monitor (woken early by startDecode), and returns false so the caller skips
     * this round. LOADING does not end the loops.
     */
    protected boolean checkData(MwsPacket packet) {
        if (packet == null) {
            setStatus(StreamPlayerConstant.PLAYER_STATUS_LOADING);
            try {
                synchronized (decodeThread) {
                    decodeThread.wait(100);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }

    private Runnable playerRunnable = new Runnable() {
        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
            while (isPlaying()) {
                // A null codec ends the thread before any dequeue; it is checked again after
                // playerData because releaseCodec may run concurrently on another thread.
                if (StreamPlayer.getInstance().isPause||codec==null) {
                    setStatus(StreamPlayerConstant.PLAYER_STATUS_STOP);
                    break;
                }
                try {
                    playerData(codec);
                    if (codec==null){
                        setStatus(StreamPlayerConstant.PLAYER_STATUS_STOP);
                        break;
                    }
                } catch (IllegalStateException e) {
                    setStatus(StreamPlayerConstant.PLAYER_STATUS_STOP);
                    Log.e(TAG, "Video-->playerRunnable Exception ," + e.toString());
                    break;
                } catch (Exception e) {
                    setStatus(StreamPlayerConstant.PLAYER_STATUS_ERROR);
                    Log.e(TAG, "Video-->playerRunnable Exception", e);
                    break;
                }
                // Status can also be changed by other threads, for example init or stop; PLAY and
                // LOADING keep the loop running.
                if (status == StreamPlayerConstant.PLAYER_STATUS_INIT
                    ||status == StreamPlayerConstant.PLAYER_STATUS_STOP
                        || status == StreamPlayerConstant.PLAYER_STATUS_ERROR)
                    break;
            }
            // Clearing the flag lets the next startPlayer call create a new thread.
            setPlaying(false);
        }
    };
    private Runnable decodeRunnable = new Runnable() {
        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
            while (isDecoding() ) {
                if (StreamPlayer.getInstance().isPause) {
                    setStatus(StreamPlayerConstant.PLAYER_STATUS_STOP);
                    break;
                }
                try {
                    // codec is checked before and after codecData because setFormat, setSurface or
                    // releaseCodec can null it from another thread mid-round.
                    if (codec==null){
                        setStatus(StreamPlayerConstant.PLAYER_STATUS_STOP);
                        break;
                    }
                    codecData(codec, info);
                    if (codec==null){
                        setStatus(StreamPlayerConstant.PLAYER_STATUS_STOP);
                        break;
                    }
                } catch (IllegalStateException e) {
                    setStatus(StreamPlayerConstant.PLAYER_STATUS_STOP);
                    Log.e(TAG, "Video-->decodeRunnable Exception ," + e.toString());
                    break;
                } catch (Exception e) {
                    Log.e(TAG, "Video-->decodeRunnable Exception", e);
                    setStatus(StreamPlayerConstant.PLAYER_STATUS_ERROR);
                    break;
                }
                if (status == StreamPlayerConstant.PLAYER_STATUS_INIT
                        || status == StreamPlayerConstant.PLAYER_STATUS_STOP
                        || status == StreamPlayerConstant.PLAYER_STATUS_ERROR)
                    break;
            }
            // Clearing the flag lets the next addData start a new decode thread.
            setDecoding(false);
        }
    };

    /**
     * Returns the head without removing it, so when no input buffer frees within timeoutUs the
     * same packet is retried next round; removeData drops it only after it has been queued.
     */
    protected MwsPacket peakData() {
        synchronized (dataQueue) {
            try {
                if (dataQueue != null && !dataQueue.isEmpty()) {
                    return dataQueue.peek();
                }
            } catch (Exception e) {
                dataQueue.clear();
                Log.e(TAG, "Video-->peakData Exception", e);
            }
            return null;
        }
    }

    protected MwsPacket removeData() {
        synchronized (dataQueue) {
            try {
                if (dataQueue != null && !dataQueue.isEmpty()) {
                    return dataQueue.poll();
                }
            } catch (Exception e) {
                if (dataQueue != null) dataQueue.clear();
                Log.e(TAG, "Video-->removeData Exception", e);
            }
            return null;
        }
    }

    protected abstract void codecData(MediaCodec codec,MediaCodec.BufferInfo info) throws InterruptedException;

    protected abstract int playerData( MediaCodec codec);

    protected abstract MediaCodec createMediaDecoder(Object formatBean) throws Exception;

    public void clearAllData() {
        // The packet queue and the timestamp map are cleared under their own separate locks.
        synchronized (dataQueue) {
            if (dataQueue != null)
                dataQueue.clear();
        }
        synchronized (this) {
            timestampList.clear();
        }
    }

    public int getDateSize() {
        synchronized (dataQueue) {
            return dataQueue.size();
        }
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any status other than ERROR resets the consecutive-error count while a listener is set.
     */
    public void setStatus(int status) {
        // With a listener set, six ERROR calls in a row raise countError to 6, which exceeds 5, so
        // OnError fires once and the listener is cleared, stopping all further counting. Counting
        // runs even when the status is unchanged.
        if (onErrorListener != null){//异常检查
            if (status == StreamPlayerConstant.PLAYER_STATUS_ERROR){
                countError ++;
                if (countError>5){//错误解码超过5次就回调
                    onErrorListener.OnError();
                    onErrorListener = null;
                }
            }else {
                countError = 0;
            }
        }
        // Skips the lock when nothing changes; the error counting above has already run.
        if (this.status == status) return;
        synchronized (this){
            this.status = status;
        }
    }

    public boolean isDecoding() {
        synchronized (decodeSync) {
            return isDecoding;
        }
    }

    public void setDecoding(boolean isDecoding) {
        synchronized (decodeSync) {
            this.isDecoding = isDecoding;
        }
    }

    public boolean isPlaying() {
        synchronized (playSync) {
            return isPlaying;
        }
    }

    public void setPlaying(boolean playing) {
        synchronized (playSync) {
            isPlaying = playing;
        }
    }

    public long getPlayTimeUs() {
        synchronized (playTimeLock) {
            return playTimeUs;
        }
    }

    public void setPlayTimeUs(long playTimeUs) {
        synchronized (playTimeLock){
            this.playTimeUs = playTimeUs;
        }
    }

    /**
     * Each subclass returns the matching frame interval from StreamPlayer.
     */
    abstract long getFrameRateNs();
}
