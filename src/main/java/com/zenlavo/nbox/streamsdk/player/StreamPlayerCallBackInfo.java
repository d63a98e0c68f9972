/*
 * Declares how a player accepts its event listeners, with one setter for each kind of event, and
 * has onResume and onPause to switch between the active and paused states.
 */
package com.zenlavo.nbox.streamsdk.player;

import com.zenlavo.nbox.streamsdk.api.StreamPlayerCallBack;

public interface StreamPlayerCallBackInfo {
    void setOnFrameListener(StreamPlayerCallBack.OnFrameListener onFrameListener);

    void setOnErrorListener(StreamPlayerCallBack.OnErrorListener onErrorListener);

    void setOnPauseListener(StreamPlayerCallBack.OnPauseListener onPauseListener);

    void setOnReConnectingListener(StreamPlayerCallBack.OnReConnectingListener onReConnectingListener);

    void setOnResetListener(StreamPlayerCallBack.OnResetListener onResetListener);

    void setOnStartListener(StreamPlayerCallBack.OnStartListener onStartListener);

    void setOnStopListener(StreamPlayerCallBack.OnStopListener onStopListener);

    void setOnSizeChangedListener(StreamPlayerCallBack.OnSizeChangedListener onSizeChangedListener);

    void setOnTestInfo(StreamPlayerCallBack.OnTestInfo onTestInfo);

    /**
     * The resume and pause calls take no arguments, so each implementation decides what they
     * change; the wrapper only flips its isPause flag.
     */
    void onResume();

    void onPause();
}
