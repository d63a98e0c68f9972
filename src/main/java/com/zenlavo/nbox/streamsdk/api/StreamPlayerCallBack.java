/*
 * Groups info codes and listener interfaces for stream player events. The class holds no state or
 * logic, so each nested interface is only a callback contract for callers to implement.
 */
package com.zenlavo.nbox.streamsdk.api;

import android.view.Surface;

public class StreamPlayerCallBack {
    // 缓冲不稳定
    public static final int INFO_WIFI_SPEED_LOW = 1001;
    // 网速已经足够
    public static final int INFO_WIFI_SPEED_FULL = 1002;
    // 测试信息
    public static final int INFO_TEST = 1000;

    public interface OnErrorListener {

        public abstract void OnError();
    }

    public interface OnPauseListener {
        public abstract void OnPause();
    }

    public interface OnResetListener {
        public abstract void OnReset();
    }

    public interface OnStartListener {
        public abstract void OnStart();
    }

    public interface OnStopListener {
        public abstract void OnStop();
    }

    public interface OnReConnectingListener {
        public abstract void OnReConnecting();
    }

    public interface OnSizeChangedListener {
        public abstract void OnSizeChanged(int width, int height);
    }

    public interface OnFrameListener {
        // 正在缓冲
        void OnBuffering();

        // 缓冲完成
        void OnBufferEndIn1000ms();

        void OnAudioVumeter(int volume);
    }

    public interface OnSurfaceSizeChangedListener {
        public abstract void OnSurfaceSizeChanged(Surface surface, int arg1, int arg2);
    }

    /**
     * The two overloads let a test report carry either an int value, named fps, or a text message
     * alongside the code.
     */
    public interface OnTestInfo {
        void OnTest(int what, int fps);

        void OnTest(int what, String msg);
    }


    public interface OnTestSpeedListener {
        /**
         * Statistics arrive as video/audio pairs in a fixed order: rate, then jitter, then drop,
         * all as doubles.
         */
        void OnSpeed(double video, double audio, double video_jitter, double audio_jitter, double video_drop, double audio_drop);
    }

    /**
     * Success and failure are separate methods, so an implementer must handle both; success
     * supplies the image path.
     */
    public interface OnTakePhotoListener {
        /**
         * 获取到图片
         */
        void OnTakePhoto(String path);

        /**
         * 获取图片失败
         */
        void OnTakePhotoError();
    }
}
