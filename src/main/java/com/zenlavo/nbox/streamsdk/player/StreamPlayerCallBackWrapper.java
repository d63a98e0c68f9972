/*
 * Keeps one listener of each kind for the player events and a paused flag, as a shared base for
 * subclasses that dispatch to those listeners. Each setter replaces the stored listener, so
 * passing null clears it. onResume and onPause only toggle isPause, and nothing here calls the
 * listeners itself.
 */
package com.zenlavo.nbox.streamsdk.player;

import com.zenlavo.nbox.streamsdk.api.StreamPlayerCallBack;

public class StreamPlayerCallBackWrapper implements StreamPlayerCallBackInfo {

    /**
     * These are protected so subclasses can read them and fire the callbacks. Any of them may be
     * null until it is set, or after it has been cleared, so callers should check before invoking.
     */
    protected StreamPlayerCallBack.OnFrameListener onFrameListener;
    protected StreamPlayerCallBack.OnErrorListener onErrorListener;
    protected StreamPlayerCallBack.OnPauseListener onPauseListener;
    protected StreamPlayerCallBack.OnReConnectingListener onReConnectingListener;
    protected StreamPlayerCallBack.OnResetListener onResetListener;
    protected StreamPlayerCallBack.OnStartListener onStartListener;
    protected StreamPlayerCallBack.OnStopListener onStopListener;
    protected StreamPlayerCallBack.OnSizeChangedListener onSizeChangedListener;
    protected StreamPlayerCallBack.OnTestInfo onTestInfo;
    /**
     * Starts as true, so a new instance counts as paused until onResume is called. It is public,
     * so it can be read directly without a getter.
     */
    public boolean isPause = true;

    @Override
    public void setOnFrameListener(StreamPlayerCallBack.OnFrameListener onFrameListener) {
        this.onFrameListener = onFrameListener;
    }

    @Override
    public void setOnErrorListener(StreamPlayerCallBack.OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    @Override
    public void setOnPauseListener(StreamPlayerCallBack.OnPauseListener onPauseListener) {
        this.onPauseListener = onPauseListener;
    }

    @Override
    public void setOnReConnectingListener(StreamPlayerCallBack.OnReConnectingListener onReConnectingListener) {
        this.onReConnectingListener = onReConnectingListener;
    }

    @Override
    public void setOnResetListener(StreamPlayerCallBack.OnResetListener onResetListener) {
        this.onResetListener = onResetListener;
    }

    @Override
    public void setOnStartListener(StreamPlayerCallBack.OnStartListener onStartListener) {
        this.onStartListener = onStartListener;
    }

    @Override
    public void setOnStopListener(StreamPlayerCallBack.OnStopListener onStopListener) {
        this.onStopListener = onStopListener;
    }

    @Override
    public void setOnSizeChangedListener(StreamPlayerCallBack.OnSizeChangedListener onSizeChangedListener) {
        this.onSizeChangedListener = onSizeChangedListener;
    }

    @Override
    public void setOnTestInfo(StreamPlayerCallBack.OnTestInfo onTestInfo) {
        this.onTestInfo = onTestInfo;
    }

    @Override
    public void onResume() {
        isPause = false;
    }

    @Override
    public void onPause() {
        isPause = true;
    }
}
