/*
 * Binds a LiveView to the local camera and pushes capture settings to the engine. Every setting is
 * derived from the shared ChannelState stream config, with this controller's render and mirror
 * modes written on top. setCameraSource sends that config to the VideoRenderer for the view and to
 * the engine as capture settings. setRenderConfig and refreshPublish only update the view. Engine
 * calls are skipped when engine is null.
 */
package com.alivc.a.client;

import android.content.Context;

import com.alivc.live.EngineConfig;
import com.alivc.live.LiveError;
import com.alivc.live.LiveView;
import com.alivc.live.RenderMirrorMode;
import com.alivc.live.RenderMode;
import com.alivc.live.VideoType;
import com.alivc.common.util.TypeConverter;

import org.webrtc.alirtcInterface.p;
import org.webrtc.alirtcInterface.a_2.e;

public class CameraController {

    private com.alivc.live.LiveView camera;
    private ChannelState state = null;
    private p engine = null;
    private VideoRenderer listener = null;
    /**
     * Defaults in effect until setRenderConfig replaces them.
     */
    private RenderMode renderMode = RenderMode.AliLiveRenderModeAuto;
    private RenderMirrorMode mirrorMode = RenderMirrorMode.AliLiveRenderMirrorModeOnlyFront;
    private Context mContext=null;

    public CameraController(Context context,p engine, ChannelState state, VideoRenderer listener) {
        mContext = context;
        this.state = state;
        this.listener = listener;
        this.engine = engine;
    }

    /**
     * A null view returns VIEW_NULL. The first view is stored. A different later view
     * resets the large camera render mode and replaces the stored one. Success returns
     * null.
     */
    public LiveError setCameraSource(LiveView camera) {
        if (null == camera) {
            return LiveError.VIEW_NULL;
        }

        // Passing the same view again runs neither branch, so the render mode is not reset. View
        // setup and capture settings are still applied again below.
        if (null == this.camera) {
            this.camera = camera;
        } else if (this.camera != camera) {
            listener.setRenderMode(VideoType.AliLiveVideoTypeCameraLarge);
            this.camera = camera;
        }

        // Built after any view swap. The same config object feeds both setupLocalView and
        // applyEncodeConfig, so view and capture agree.
        EngineConfig config = buildPublishConfig();
        if (this.camera != null) {
            listener.setupLocalView(VideoType.AliLiveVideoTypeCameraLarge,
                    this.camera, config);
        }
        applyEncodeConfig(config);
        return null;
    }

    private void applyEncodeConfig(EngineConfig config) {
        e videoConfig = new e();
        videoConfig.iYL = config.videoResolution.getWidth();
        videoConfig.iYM = config.videoResolution.getHeight();
        // high definition preview captures at least 720x1280
        if(config.enableHighDefPreview){
            // Each dimension is raised on its own. For example, 540x960 becomes 720x1280, and
            // 1280x720 becomes 1280x1280.
            videoConfig.iYL = Math.max(videoConfig.iYL,720);
            videoConfig.iYM = Math.max(videoConfig.iYM,1280);
        }
        videoConfig.iYI = TypeConverter.toSdkCameraPosition(config.cameraPosition).cgQ();
        videoConfig.dnP = config.videoFps;
        videoConfig.dnZ = config.cameraOption;
        videoConfig.dxu=0;
        videoConfig.bsX = mContext;
        videoConfig.iYN = config.captureOption;

        if (null != engine) {
            // The high-definition flag goes to the engine before the capture settings.
            engine.kB(config.enableHighDefPreview);
            engine.b(videoConfig);
        }

    }

    public LiveError setRenderConfig(RenderMode renderMode, RenderMirrorMode mirrorMode) {
        // Stored even without a view, so the next setCameraSource or refreshPublish picks them up.
        this.renderMode = renderMode;
        this.mirrorMode = mirrorMode;

        if (null != camera) {
            EngineConfig config = buildPublishConfig();
            listener.updateView(camera, config);
        }

        return null;
    }

    private EngineConfig buildPublishConfig() {
        // Requires state.streamConfig to be non-null. The render and mirror fields of the copy()
        // result are overwritten with this controller's values.
        EngineConfig config = state.streamConfig.copy();
        config.renderMode = renderMode;
        config.mirrorMode = mirrorMode;
        return config;
    }

    public LiveError stopCapture() {
        // The view reference is kept, so a later setCameraSource with the same view will not reset
        // the render mode again.
        listener.setRenderMode(VideoType.AliLiveVideoTypeCameraLarge);
        if(engine!=null){
            engine.aBc();
        }
        return null;
    }

    public void refreshPublish() {
        listener.updateView(camera, buildPublishConfig());
    }
}
