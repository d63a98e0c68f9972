/*
 * Wraps a native player object behind a long handle: the constructor creates it, each synchronized
 * method passes that handle to a native call, and destroy releases it and sets the handle to zero.
 * A zero handle marks both a failed create and a destroyed player. In either case later calls log
 * an error and return -1, or just return, without reaching native code. The dispatch methods pass
 * player events to the single stored listener and drop them while none is set. Synchronizing the
 * API methods keeps destroy from clearing the handle while another call is using it.
 */
package com.alivc.rtc;

import android.util.Log;

import org.webrtc.alirtcInterface.a_2.aa;

class AliRTSPlayerNative{
    final static String TAG = AliRTSPlayerNative.class.getSimpleName();
    /**
     * Zero means there is no usable native object; a failed create or destroy leaves it at zero.
     */
    private long mNativeHandle = 0;
    /**
     * Read by the dispatch methods and written only by setEventListener and destroy.
     */
    private PlayerEvents.Listener mPlayerEventListener;

    AliRTSPlayerNative(String serviceName){
        mNativeHandle= nativeCreate(serviceName);
        // Any non-positive create result counts as failure, so -1 becomes 0 and every guard below
        // treats the player as unusable.
        if(mNativeHandle <= 0)
            mNativeHandle = 0;
    }

    // callback
    void dispatchStatus(int event, String description){
        if(mPlayerEventListener != null){
            mPlayerEventListener.onStatus(event,description);
        }
    }

    void dispatchReady(){
        if(mPlayerEventListener != null){
            mPlayerEventListener.onReady();
        }
    }

    void dispatchInfo(String msgType, String msgId, String data) {
        if(mPlayerEventListener != null){
            mPlayerEventListener.onInfo(msgType, msgId, data);
        }
    }

    /**
     * msgDataType is not passed on; the listener gets only the id, the payload and the timestamp.
     */
    void dispatchData(String msgSid, int msgDataType, byte[] data, long ts) {
        if(mPlayerEventListener != null){
            mPlayerEventListener.onData(msgSid, data, ts);
        }
    }

    void noOp(){}
    //--------------------------------------------------------------------------------------------------

    synchronized void setEventListener(PlayerEvents.Listener listener){
        // Without a live handle the listener is not stored either, so dispatch methods will not
        // reach it.
        if(mNativeHandle == 0){
            Log.e(TAG,"[API] setPlayerEventListener mNativeHandle == 0");
            return;
        }

        mPlayerEventListener = listener;
        // The same listener goes to the native side as well as into the field that the dispatch
        // methods read.
        nativeSetPlayerEventListener(mNativeHandle,listener);
    }

    synchronized int addDisplayView(aa displayView, String trackId, String regionId, String viewName){
        if(mNativeHandle == 0){
            Log.e(TAG,"[API] addDisplayView mNativeHandle == 0");
            return -1;
        }

        // Unpacks the view's fields into primitives and also passes the view object itself; a null
        // displayView throws here because its fields are read.
        return nativeAddDisplayView(mNativeHandle, displayView.jbh, displayView.jbi, displayView.width, displayView.height, displayView.jbk, displayView.jbl, trackId, regionId, viewName);
    }
    synchronized int updateDisplayView(aa displayView, String trackId, String regionId, String viewName){
        if(mNativeHandle == 0){
            Log.e(TAG,"[API] updateDisplayView mNativeHandle == 0");
            return -1;
        }

        return nativeUpdateDisplayView(mNativeHandle, displayView.jbh, displayView.jbi, displayView.width, displayView.height, displayView.jbk, displayView.jbl, trackId, regionId, viewName);
    }

    synchronized int removeDisplayView(aa displayView){
        if(mNativeHandle == 0){
            Log.e(TAG,"[API] removeDisplayView mNativeHandle == 0");
            return -1;
        }

        // Only the handle is passed, so the displayView argument has no effect on which view is
        // removed.
        return nativeRemoveDisplayView(mNativeHandle);
    }

    synchronized int start(PlayerOptions.Source source){
        if(mNativeHandle == 0){
            Log.e(TAG,"[API] start mNativeHandle == 0");
            return -1;
        }

        // Returns the native result, or -1 when the handle is zero; pause, resume and stop below
        // follow the same pattern.
        return nativeStart(mNativeHandle,source);
    }

    synchronized int pause(){
        if(mNativeHandle == 0){
            Log.e(TAG,"[API] pause mNativeHandle == 0");
            return -1;
        }

        return nativePause(mNativeHandle);
    }
    synchronized int resume(){
        if(mNativeHandle == 0){
            Log.e(TAG,"[API] resume mNativeHandle == 0");
            return -1;
        }

        return nativeResume(mNativeHandle);
    }

    synchronized int stop(){
        if(mNativeHandle == 0){
            Log.e(TAG,"[API] stop mNativeHandle == 0");
            return -1;
        }

        return nativeStop(mNativeHandle);
    }

    synchronized void destroy(){
        if(mNativeHandle == 0){
            Log.e(TAG,"[API] destroy mNativeHandle == 0");
            return;
        }

        // Native release comes first; clearing the handle afterwards makes any later call,
        // including a second destroy, stop at the zero-handle guard.
        nativeDestroy(mNativeHandle);
        mPlayerEventListener = null;
        mNativeHandle =0;
    }

    synchronized int setVolume(int volume){
        if(mNativeHandle == 0){
            Log.e(TAG,"[API] setVolume mNativeHandle == 0");
            return -1;
        }

        // No range check on volume here; the value goes unchanged to native code.
        return nativeSetVolume(mNativeHandle, volume);
    }

    synchronized int muteRemoteAudio(boolean mute){
        if(mNativeHandle == 0){
            Log.e(TAG,"[API] muteRemoteAudio mNativeHandle == 0");
            return -1;
        }
        return nativeMuteRemoteAudio(mNativeHandle, mute);
    }

    synchronized int muteRemoteVideo(boolean mute){
        if(mNativeHandle == 0){
            Log.e(TAG,"[API] muteRemoteVideo mNativeHandle == 0");
            return -1;
        }
        return nativeMuteRemoteVideo(mNativeHandle, mute);
    }

    //--------------------------------------------------------------------------------------------------
    native long     nativeCreate(String serviceName);
    /**
     * Implemented in native code; every method after nativeCreate takes the handle it returned.
     */
    native void     nativeSetPlayerEventListener(long nativeHandle,Object listener);
    native int      nativeAddDisplayView(long nativeHandle,Object displayView, long surfaceHandle, int width, int height, int viewX, int viewY, String trackId, String regionId, String viewName);
    native int      nativeUpdateDisplayView(long nativeHandle,Object displayView, long surfaceHandle, int width, int height, int viewX, int viewY, String trackId, String regionId, String viewName);
    native int      nativeRemoveDisplayView(long nativeHandle);
    native int      nativeStart(long nativeHandle,Object source);
    native int      nativePause(long nativeHandle);
    native int      nativeResume(long nativeHandle);
    native int      nativeStop(long nativeHandle);
    native void     nativeDestroy(long nativeHandle);
    native int      nativeSetVolume(long nativeHandle, int volume);
    native int      nativeMuteRemoteAudio(long nativeHandle, boolean mute);
    native int      nativeMuteRemoteVideo(long nativeHandle, boolean mute);
}
