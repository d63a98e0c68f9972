/*
 * Decodes video packets with MediaCodec directly onto a Surface, as a lazily created singleton
 * using BaseCodec's decode and player threads. A codec is only built once a surface is set:
 * setFormat is ignored without one, and setSurface rebuilds the codec on a background thread for
 * the format StreamPlayer reports. Input records each head packet's presentation time as the play
 * time; output buffers are released to the surface for rendering.
 */
package com.zenlavo.nbox.streamsdk.player.decode;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import com.lanlefen.libmws.frame.MwsPacket;
import com.zenlavo.nbox.streamsdk.bean.MediaFormatBean;
import com.zenlavo.nbox.streamsdk.bean.VideoFormatBean;
import com.zenlavo.nbox.streamsdk.constant.StreamPlayerConstant;
import com.zenlavo.nbox.streamsdk.player.StreamPlayer;

import java.nio.ByteBuffer;

public class DecodeVideoManager extends BaseCodec {
    private static final String TAG = "DecodeVideoManager";
    private static volatile DecodeVideoManager instance;
    public static DecodeVideoManager getInstance(){
        if (instance == null) {
            synchronized (DecodeVideoManager.class) {
                if (instance == null) {
                    instance = new DecodeVideoManager();
                }
            }
        }
        return instance;
    }
    public void init() throws Exception {
        init(StreamPlayerConstant.PLAYER_STATUS_INIT);
    }
    /**
     * setFormat(null) does nothing while no surface is set, so the stored format is then left
     * unchanged.
     */
    private void init(int status) throws Exception {
        curentTime = 0;
        setStatus(status);

        setFormat(null);
    }
    private Surface surface;

    /**
     * Rebuilds the decoder for the current format on the new surface, releasing the old one first.
     */
    public void setSurface(Surface surface) {
        Log.d(TAG, "Video--> setSurface " +surface+" " + getFormat());
        this.surface = surface;
        // Returns before the rebuild; with a null surface, createMediaDecoder returns null, so the
        // codec ends up released and both loops stop with STOP.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (DecodeVideoManager.this) {
                    try {
                        releaseCodec();
                        checkMediaCodec();
                    } catch (Exception e) {
                        Log.e(TAG, "Video--> setSurface Exception:" + e.getMessage());
                    }
                }
            }
        }).start();
    }

    /**
     * Without a surface every format update is dropped, including the null sent by init and stop.
     */
    @Override
    public void setFormat(MediaFormatBean format) {
        if (surface==null)return;
        super.setFormat(format);
    }

    public DecodeVideoManager() {
    }

    @Override
    protected synchronized MediaCodec createMediaDecoder(Object formatBean) throws Exception {
        // The codec is configured with the surface as its output and without crypto, so decoded
        // frames go straight to the surface.
        if (surface == null ||formatBean==null) return null;
        VideoFormatBean format = (VideoFormatBean) formatBean;
        MediaCodec codec = MediaCodec.createDecoderByType(format.getMimeTypeByCodec());
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(format.getMimeTypeByCodec(), format.getWidth(), format.getHeight());
        codec.configure(mediaFormat, surface, null, 0);
        codec.start();
        return codec;
    }

    /**
     * Synchronized, so it holds the instance monitor for up to 1 ms while dequeueing and a
     * concurrent rebuild waits for the round to finish.
     */
    @Override
    protected synchronized void codecData(MediaCodec codec,MediaCodec.BufferInfo info) {

        MwsPacket packet = peakData();
        if (!checkData(packet))return;
        // Set before dequeueing, so the play time tracks the head packet even while no input
        // buffer is free.
        setPlayTimeUs(packet.getPtsUs());
        int size = packet.getSize();
        int inIndex = codec.dequeueInputBuffer(timeoutUs);
        if (inIndex >= 0) {
            if (curentTime==0)curentTime =  System.nanoTime();
            ByteBuffer buffer = codec.getInputBuffer(inIndex);
            buffer.clear();
            buffer.put(packet.getData(), 0, size);
            codec.queueInputBuffer(inIndex, 0, size, packet.getPtsUs(), 0);
            removeData();
            startPlayer();
        }
    }

    @Override
    protected int playerData( MediaCodec codec) {

        int outIndex = codec.dequeueOutputBuffer(info, timeoutUs);
        // Negative indices are returned without releasing anything.
        if (outIndex >= 0){
            codec.releaseOutputBuffer(outIndex,info.size!=0);   // 空帧不渲染
        }
        return outIndex;
    }

    public synchronized void stop() throws Exception {

        // Sets STOP so both loops exit; the codec is released only through setFormat(null), which
        // needs a surface.
        init(StreamPlayerConstant.PLAYER_STATUS_STOP);
    }

    private LogTimeObject logTimeObj = new LogTimeObject();
    private long preBufferInfoUs = 0;

    private long playInterval = 0;


    @Override
    public long getFrameRateNs() {
        return StreamPlayer.getInstance().getVideoFrameRateNs();
    }

    @Override
    public VideoFormatBean getFormat() {
        return StreamPlayer.getInstance().getVideoFormatBean();
    }

    class LogTimeObject {
        public long decodeTime;
        public long receive_decode;
        public long timestamp_us;
        public long pre_timestamp_us;
        public int type;
        public long startDecodeTime_us;
    }
}
