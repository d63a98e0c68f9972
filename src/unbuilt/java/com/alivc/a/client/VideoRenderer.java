/*
 * Turns views and EngineConfig settings into p.b_2 view configurations and hands them to the
 * engine for local and remote rendering. Local paths share buildViewConfig, which reads the view
 * size and derives mirroring from the config and the engine's camera. Remote paths fill the same
 * structure from a LiveView and explicit mode and mirror arguments. Each engine call is skipped
 * when the engine is null.
 */
package com.alivc.a.client;

import android.view.SurfaceView;

import com.alivc.live.EngineConfig;
import com.alivc.live.LiveView;
import com.alivc.live.CameraPosition;
import com.alivc.live.RenderMirrorMode;
import com.alivc.live.RenderMode;
import com.alivc.live.VideoType;
import com.alivc.common.util.TypeConverter;

import org.webrtc.alirtcInterface.a_2.u;
import org.webrtc.alirtcInterface.p;

public class VideoRenderer {

	/**
	 * 引擎实体
	 */
	private p engine = null;
	
	public VideoRenderer(p engine) {

		this.engine = engine;
	}

	/**
	 * config must be non-null, since buildViewConfig reads its fields.
	 */
	public void setupLocalView(VideoType type, SurfaceView surfaceView, EngineConfig config) {
		
		if (engine == null) {
			return;
		}
		
		p.b_2  viewCfg = buildViewConfig(surfaceView, config);
		
        engine.a(TypeConverter.toSdkVideoSourceType(type), viewCfg);
		
	}

	public void updateView(SurfaceView surfaceView, EngineConfig config) {
		
		if (engine == null) {
			return;
		}
		
        p.b_2  viewCfg = buildViewConfig(surfaceView, config);

		engine.a(viewCfg);
	}

	public void setRenderMode(VideoType videoType) {
		
		if (engine == null) {
			return;
		}
		
		engine.c(TypeConverter.toSdkVideoSourceType(videoType));
	}

	public void setupRemoteView(String trackId, LiveView liveView, u renderSink) {

		// Uses automatic render mode with mirroring off.
		setupRemoteViewWithMode(trackId, liveView, renderSink, RenderMode.AliLiveRenderModeAuto, false);
	}

	public void setupRemoteViewWithMode(String trackId, LiveView liveView, u renderSink, RenderMode renderMode, boolean enableMirror) {
		
		p.b_2  viewCfg = new p.b_2 ();
		
		if (liveView != null) {
			
			viewCfg.jfZ = liveView;
			viewCfg.width = liveView.getWidth();
			viewCfg.height = liveView.getHeight();
		}

		// Stores the ordinal of the converted enum rather than the enum itself.
		viewCfg.jgb = TypeConverter.toSdkRenderMode(renderMode).ordinal();
		viewCfg.dxz = enableMirror;
		viewCfg.dxu = 0;
		
		// The config is built even without an engine; only the handoff is skipped.
		if (engine != null) {
			engine.a(trackId, renderSink, viewCfg);
		}
	}
	
	private p.b_2  buildViewConfig(SurfaceView surfaceView, EngineConfig config) {
		
        p.b_2  viewCfg = new p.b_2 ();
		
		viewCfg.jfZ = surfaceView;
		
		if (viewCfg.jfZ != null) {

			// Sizes are read at call time; a view not yet laid out reports 0 for both.
			viewCfg.width = viewCfg.jfZ.getWidth();
			viewCfg.height = viewCfg.jfZ.getHeight();
		}

		viewCfg.jgb = TypeConverter.toSdkRenderMode(config.renderMode).ordinal();
		viewCfg.dxz = isMirrorEnabled(config);
		viewCfg.dxu = 0;
		
		return viewCfg;
	}
	
	public void setRemoteRenderMode(String trackId, u renderSink) {
		
		if (engine == null) {
			return;
		}
		
		engine.c(trackId, renderSink);
	}
	
	/**
	 * A null mode counts as front-only. Front-only asks the engine for the camera, falls back to
	 * the configured position if that converts to Invalid, and mirrors only for the front camera;
	 * all-enabled always mirrors, and any other mode never does.
	 */
	private boolean isMirrorEnabled(EngineConfig config) {

		RenderMirrorMode mirrorMode = config.mirrorMode;
		
		if (mirrorMode == null) {
			mirrorMode = RenderMirrorMode.AliLiveRenderMirrorModeOnlyFront;
		}
		
		CameraPosition cameraPos = null;
		
		switch (mirrorMode) {
		
			case AliLiveRenderMirrorModeOnlyFront:
				// engine is non-null here because buildViewConfig is reached only after its
				// callers' null checks.
				cameraPos = TypeConverter.toLiveCameraPosition(engine.chw());
				if (cameraPos == CameraPosition.AliLiveCameraPositionInvalid) {
					cameraPos = config.cameraPosition;
				}
				return (cameraPos == CameraPosition.AliLiveCameraPositionFront);
			case AliLiveRenderMirrorModeAllEnabled:
				return true;
		
		default:
			return false;
		}
	}
	
	public void release() {
		
		
	}
}
