/*
 * Decodes AAC packets (ADTS set on the format) with MediaCodec and plays the 16-bit PCM through a
 * streaming AudioTrack, as a lazily created singleton. createMediaDecoder builds the track and the
 * codec together from the StreamPlayer audio format that getFormat returns. On input, each
 * packet's VU meter values and stream timestamp are stored in timestampList under its presentation
 * time; on output the matching entry is sent to StreamPlayer.handleVuMeter, kept as getTime's
 * value, and removed. init and stop reset timing and status and clear the format, which releases
 * the codec on a background thread.
 */
package com.zenlavo.nbox.streamsdk.player.decode;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.AudioTrack.OnPlaybackPositionUpdateListener;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import com.lanlefen.libmws.frame.MwsPacket;
import com.zenlavo.nbox.streamsdk.bean.AudioFormatBean;
import com.zenlavo.nbox.streamsdk.constant.StreamPlayerConstant;
import com.zenlavo.nbox.streamsdk.player.StreamPlayer;

import java.nio.ByteBuffer;

public class DecodeAudioManager extends BaseCodec {
    private String TAG = "DecodeAudioManager";

    /**
     * volatile with the double check in getInstance, so other threads never see a partly built
     * instance.
     */
    private static volatile DecodeAudioManager instance;
    private AudioTrack nAudioTrack;
    private byte[] outData;

    public static DecodeAudioManager getInstance() {
        if (instance == null) {
            synchronized (DecodeAudioManager.class) {
                if (instance == null) {
                    instance = new DecodeAudioManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stream timestamp of the last output matched in timestampList; reset to 0 by init.
     */
    private long time ;
    public DecodeAudioManager() {
    }

    @Override
    protected synchronized MediaCodec createMediaDecoder(Object formatBean) throws Exception {
        // The previous AudioTrack is stopped and released first, so each new codec gets exactly
        // one fresh track; one channel maps to mono, any other count to stereo.
        if (formatBean == null) return null;
        AudioFormatBean format = (AudioFormatBean) formatBean;
        stopPlayAudio();
        int channelConfig = format.getChannels() == 1
                ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        int mAudioOutMinBufferSize = AudioTrack.getMinBufferSize(format.getSamplerate(),
                channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        nAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, format.getSamplerate(),
                channelConfig,
                AudioFormat.ENCODING_PCM_16BIT,
                mAudioOutMinBufferSize,
                AudioTrack.MODE_STREAM);

        nAudioTrack.play();


        // The marker at frame 1 fires once the first frame plays; the log converts nanoseconds
        // since the first input to milliseconds, e.g. 250,000,000 ns gives 250.
        nAudioTrack.setNotificationMarkerPosition(1);
        nAudioTrack.setPlaybackPositionUpdateListener(new OnPlaybackPositionUpdateListener() {

            @Override
            public void onPeriodicNotification(AudioTrack track) {

            }

            @Override
            public void onMarkerReached(AudioTrack track) {
                long test = System.nanoTime();
                Log.d(TAG, "Video-->AudioTrack onMarkerReached() "+(test-curentTime)/1000000);
            }
        });

        MediaCodec decode = MediaCodec.createDecoderByType("audio/mp4a-latm");
        MediaFormat mediaFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, format.getSamplerate(), format.getChannels());
        // Bitrate comes from StreamPlayer; the fixed two-byte csd-0 buffer is handed to the
        // decoder as its codec config.
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, StreamPlayer.getInstance().getAudioBitrate_bps());
        mediaFormat.setInteger(MediaFormat.KEY_IS_ADTS, 1);
        byte[] data = new byte[]{(byte) 0x11, (byte) 0x90};
        ByteBuffer csd0 = ByteBuffer.wrap(data);
        mediaFormat.setByteBuffer("csd-0", csd0);
        decode.configure(mediaFormat, null, null, 0);
        decode.start();
        return decode;
    }

    public void init() throws Exception {
        init(StreamPlayerConstant.PLAYER_STATUS_INIT);
    }
    /**
     * Resets the first-input time so the next input sets it again; setFormat(null) releases the
     * codec on a background thread only if a format was stored.
     */
    private void init(int status) throws Exception {
        Log.d(TAG,""+status);
        time = 0;
        curentTime = 0;
        setStatus(status);
        setFormat(null);
    }

    @Override
    protected void codecData(MediaCodec codec,MediaCodec.BufferInfo info) throws InterruptedException {

        MwsPacket packet = peakData();
        if (!checkData(packet))return;

        int inIndex = codec.dequeueInputBuffer(timeoutUs);
        if (inIndex >= 0) {
            // Records when the first packet actually enters the codec, for the marker log.
            if (curentTime==0)curentTime = System.nanoTime();
            ByteBuffer buffer = codec.getInputBuffer(inIndex);
            buffer.clear();
            buffer.put(packet.getData(), 0, packet.getSize());
            // The stored copy carries only the VU meter values and stream timestamp that
            // playerData needs.
            MwsPacket temp = new MwsPacket();
            temp.setVuMeterL(packet.getVuMeterL());
            temp.setVuMeterR(packet.getVuMeterR());
            temp.setMwsTimestamp(packet.getMwsTimestamp());
            synchronized (this) {
                timestampList.put(packet.getPtsUs(),temp);
            }

            // The packet leaves the queue only after it is queued, then the player thread is
            // started if it is not running.
            codec.queueInputBuffer(inIndex, 0, packet.getSize(), packet.getPtsUs(), 0);

            removeData();
            startPlayer();
        }

    }

    @Override
    protected int playerData(MediaCodec codec) {
        // Negative indices (nothing ready within 1 ms, format or buffer changes) skip all work and
        // are returned unchanged.
        int outIndex = codec.dequeueOutputBuffer(info, timeoutUs);
        if (outIndex >= 0) {
            ByteBuffer outputBuffer = codec.getOutputBuffer(outIndex);
            // Sized from the decoded output, and resized whenever that size changes.
            if (outData == null || outData.length != info.size) {
                outData = new byte[info.size];
            }
            outputBuffer.get(outData);
            outputBuffer.clear();
            try {
                synchronized (this) {
                    if (nAudioTrack != null) {
                        nAudioTrack.write(outData, 0, info.size);
                        // The lookup works only when the codec reports the same presentationTimeUs
                        // given at input; without a match the VU meter and time stay unchanged,
                        // but play time still advances.
                        MwsPacket temp = timestampList.get(info.presentationTimeUs);
                        if (temp!=null){
                           time = temp.getMwsTimestamp();
                            int audios_left = temp.getVuMeterL();
                            int audios_right = temp.getVuMeterR();
                            StreamPlayer.getInstance().handleVuMeter(audios_left, audios_right);
                            timestampList.remove(info.presentationTimeUs);
                        }
                        setPlayTimeUs(info.presentationTimeUs);
                    }

                }
            } catch (Exception e) {
                Log.d(TAG, "playerData::Audio Exception:" + e.toString());
            }
            // Runs even when the write throws, because the catch is inside, so the buffer always
            // goes back to the codec; false means no rendering to a surface.
            codec.releaseOutputBuffer(outIndex, false);
        }
        return outIndex;
    }

    /**
     * The STOP status makes both loops exit at their next check; the track is then stopped and
     * released here.
     */
    public synchronized void stop() throws Exception {
        init(StreamPlayerConstant.PLAYER_STATUS_STOP);
        stopPlayAudio();
    }

    private void stopPlayAudio() {
        if (nAudioTrack != null) {
            nAudioTrack.stop();
            nAudioTrack.release();
            nAudioTrack = null;
        }
    }

    public long getTime() {
        return time;
    }

    @Override
    long getFrameRateNs() {
        return StreamPlayer.getInstance().getAudioFrameRateNs();
    }

    @Override
    public AudioFormatBean getFormat() {
        return StreamPlayer.getInstance().getAudioFormatBean();
    }
}
