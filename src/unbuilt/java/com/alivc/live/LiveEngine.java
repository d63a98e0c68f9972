package com.alivc.live;

import android.content.Context;

import com.alivc.a.client.LiveSession;

/**
 * This class provides all the APIs nessary
 */
public abstract class LiveEngine {

    /**
     * create live engine session
     *
     * @param context      the app context
     * @param engineConfig the engine config
     *
     * @return the live engine
     */
    public static LiveEngine create(Context context, EngineConfig engineConfig) {
        // Every call builds a fresh LiveSession from the given context and config. Nothing is
        // cached or shared, so two calls give two independent engines, and each needs its own
        // destroy(). The arguments are passed on unchecked, so any handling of a null context or
        // config happens inside LiveSession. Callers should keep the returned instance, because
        // there is no lookup to retrieve it later.
        return new LiveSession(context, engineConfig);
    }

    /**
     * get the version string of current sdk
     *
     * @return the current version of sdk
     */
    public static String getVersion() {
        // The version is a literal compiled into this class, not read from the native library or
        // the package manifest. It changes only when this line is edited, so it has to be updated
        // by hand whenever the SDK version changes. Because the method is static, it can be called
        // before any engine exists.
        return "4.0.2";
    }

    /**
     * start preview
     */
    public abstract void startPreview();

    /**
     * stop preview
     */
    public abstract void stopPreview();


    /**
     * get last error
     *
     * @return LiveError
     */
    public abstract LiveError getLastError();

    /**
     * get session id
     *
     * @return sessionId
     */
    public abstract String getSessionId();

    /**
     * get engine config
     *
     * @return engineConfig
     */
    public abstract EngineConfig getConfig();

    /**
     * check publish url
     *
     * @param publishUrl Used for check publish url
     *
     * @return liveError
     */
    public abstract LiveError checkPublishUrl(String publishUrl);

    /**
     * check subscribe url
     *
     * @param subscribeUrl Used for check subscribe url
     *
     * @return LiveError
     */
    public abstract LiveError checkSubscribeUrl(String subscribeUrl);

    /**
     * check unsubscribe url
     *
     * @param unsubscribeUrl Used for check unsubscribe url
     *
     * @return LiveError
     */
    public abstract LiveError checkUnsubscribeUrl(String unsubscribeUrl);
    /**
     * is publishing?
     *
     * @return ture: publishing
     *          false: not publishing
     */
    public abstract boolean isPublishing();

    /**
     * is playing?
     *
     * @return true: is playing
     *          false: not playing
     */
    public abstract boolean isPlaying();

    /**
     * is muted?
     *
     * @return true: muted
     *          false: unmuted
     */
    public abstract boolean isMuted();

    /**
     * get publish error
     *
     * @return Live error
     */
    public abstract LiveError getPublishError();


    /**
     * is audio enabled?
     *
     * @return true: audio enabled
     */
    public abstract boolean isAudioEnabled();

    /**
     * is video enabled?
     *
     * @return true: video enabled
     */
    public abstract boolean isVideoEnabled();

    /**
     * is screen sharing mode?
     *
     * @return true: screen sharing
     */
    public abstract boolean isScreenSharing();

    /**
     * get camera position
     *
     * @return camera position
     */
    public abstract LiveConstants.CameraPosition getCameraPosition();

    /**
     * get audio encoder profile
     *
     * @return audio encoder profile
     */
    public abstract AudioEncoderConfig getAudioEncoderProfile();

    /**
     * get video width
     *
     * @return video width
     */
    public abstract int getVideoWidth();
    /**
     * get video height
     *
     * @return video height
     */
    public abstract int getVideoHeight();

    /**
     * get bit rate
     *
     * @return bite rate
     */
    public abstract int getBitrate();

    /**
     * get frame rate
     *
     * @return frame rate
     */
    public abstract int getFrameRate();

    /**
     * get audio bitrate
     *
     * @return audio bitrate
     */
    public abstract int getAudioBitrate();

    /**
     * get play error
     *
     * @return play error
     */
    public abstract LiveError getPlayError();

    /**
     * set render mode
     * @param mode    render mode
     * @param mirror  mirror
     * @return error
     */
    public abstract LiveError setRenderMode(LiveConstants.RenderMode mode, LiveConstants.RenderMirrorMode mirror);


    /**
     * release the engine session
     */
    public abstract void destroy();

    /**
     * create render view
     *
     * @param isSurfaceView true: create surface view, false: create texture view
     *
     * @return LiveView instance
     */
    public abstract LiveView createRenderView(boolean isSurfaceView);

    /**
     * set view to display local stream
     */
    public abstract LiveError setPreviewView(LiveView view);

    /**
     * bind a view to remote video
     *
     * @param view: view to bind
     * @param playUrl play url
     */
    public abstract int bindView(LiveView view, String playUrl);

    /**
     * bind a view to remote video
     *
     * @param view: view to bind
     * @param playUrl play url
     * @param mode    render mode
     * @param mirror  render mirror mode
     */
    public abstract int bindViewWithMode(LiveView view, String playUrl, LiveConstants.RenderMode mode, LiveConstants.RenderMirrorMode mirror);

    /**
     * set event callback
     *
     * @param cb event callback
     */
    public abstract void setEventCallback(LiveCallback.EventCallback cb);

    /**
     * set message callback
     *
     * @param cb message callback
     */
    public abstract void setMessageCallback(LiveCallback.MessageCallback cb);

    /**
     * set error callback
     *
     * @param cb error callback
     */
    public abstract void setErrorCallback(LiveCallback.ErrorCallback cb);

    /**
     * set stats callback
     *
     * @param cb stats callback
     */
    public abstract void setStatsCallback(LiveCallback.StatsCallback cb);

    /**
     * set connection callback
     *
     * @param cb connection callback
     */
    public abstract void setConnectionCallback(final LiveCallback.ConnectionCallback cb);

    /**
     * start publish
     * @param url    publishUrl
     * @param updateConfig  update engine config, including audio, video, resolution and so on
     * @param isScreenSharing   true: screen sharing;   false: camera or audio mode
     *
     * @return error code
     */
    public abstract int publish(String url, boolean updateConfig, boolean isScreenSharing);

    /**
     * adjust volume
     *
     * @param volume : volume
     * @param local : true, adjust local volume, false: adjust remote volume
     *
     * @return error code
     */
    public abstract int adjustVolume(float volume, boolean local);

    /**
     * subscribe stream
     *
     * @param subscribeUrl : subsribe url
     *
     * @return errpor code
     */
    public abstract int subscribe(String subscribeUrl);

    /**
     * enable and disable camera
     *
     * @param isEnabled: true, enable camera, false: disable camera
     *
     * @return error code
     */
    public abstract int enableCamera(boolean isEnabled);

    /**
     * enable and disable mic
     *
     * @param isEnabled : true, enable mic, false: disable mic
     *
     * @return error code
     */
    public abstract int enableMicrophone(boolean isEnabled);

    /**
     * enable or disable audio only mode
     * @param enable: true enter audio-only mode; false exit audio-only mode and enter audio video mode
     * @return error code
     */
    public abstract int enableAudioOnly(boolean enable);

    /**
     * set frame rate
     *
     * @param frameRate frame rate
     *
     * @return error code
     */
    public abstract int setFrameRate(int frameRate);

    /**
     * set native log level
     *
     * @param logLevel log level
     */
    public abstract void setLogLevel(LiveConstants.LogLevel logLevel);


    /**
     * set bit rate
     *
     * @param bitrate
     *
     * @return error code
     */
    public abstract int setVideoBitrate(int bitrate);

    /**
     * set audio bit rate
     *
     * @param bitrate
     *
     * @return error code
     */
    public abstract int setAudioBitrate(int bitrate);

    /**
     * set zoom
     *
     * @param scale scale factor
     *
     * @return error code
     */
    public abstract int setZoomRatio(float scale);

    /**
     * set crop offset
     *
     * @param offset crop offset
     *
     * @return ErrorCode
     */
    public abstract int setCropOffset(Point2 offset);

    /**
     * set a point
     *
     * @param point point
     *
     * @return error code
     */
    public abstract int setPoint(Point2 point);

    /**
     * set reverb mode
     *
     * @param mode reverb mode
     *
     * @return error code
     */
    public abstract int setReverbMode(LiveConstants.ReverbMode mode);

    /**
     * set voice changer
     *
     * @param mode changer type
     *
     * @return error code
     */
    public abstract int setVoiceChanger(LiveConstants.VoiceChangerMode mode);

    /**
     * set render rotation
     *
     * @param rotationMode render rotation mode
     *
     * @return error code
     */
    public abstract int setRenderRotation(int rotationMode);

    /**
     * set orientation
     *
     * @param orientationMode orientation
     *
     * @return error code
     */
    public abstract int setOrientation(int orientationMode);

    /**
     * set orientation mode
     *
     * @param mode orientation mode
     *
     * @return error code
     */
    public abstract int setOrientationMode(LiveConstants.OrientationMode mode);


    /**
     * This is a mutable pair of public int fields with no constructor and no validation, so a new
     * instance is (0, 0) until the fields are set. setCropOffset and setPoint both take it; the
     * meaning of x and y, their unit and their origin depend on the method receiving it. It does
     * not override equals or hashCode, so two points with the same coordinates are not equal and
     * cannot serve as map keys by value. A caller that keeps reusing one instance after passing it
     * should expect later writes to be visible to anyone still holding the reference.
     */
    public static class Point2 {
        public int x;
        public int y;
    }
}
