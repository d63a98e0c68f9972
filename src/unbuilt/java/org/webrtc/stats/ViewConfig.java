/*
 * Carries the settings for rendering one local or remote video view: which view, its group, the
 * target surface, mirroring, whether rendering is on, scaling, render mode and size. Every field
 * is public, so the getters and setters are only one way in, and mirrored and surfaceView have no
 * accessors at all.
 */
package org.webrtc.stats;

import android.view.SurfaceView;

import java.lang.ref.WeakReference;

import org.webrtc.alirtcInterface.RtcInterface;

public class ViewConfig {

    public ViewType viewType;//视频视图画面类型

    public String callId;//组id

    /**
     * Held weakly so this config does not keep the view alive; get() can return null once the view
     * has been collected.
     */
    public WeakReference<SurfaceView> surfaceView;

    public boolean mirrored;

    public enum ViewType {
        LOACALVIEW,
        REMOTEVIEW
    }

    public boolean enabled; //是否开启渲染

    public RtcInterface.ScaleType scaleType;//画面的缩放显示模式

    /**
     * Stored as an enum ordinal, defaulting to the auto mode's ordinal; reordering RenderMode's
     * constants would change what a stored number means.
     */
    public int renderMode = RtcInterface.RenderMode.AliRTCSdk_Auto_Mode.ordinal();//画面渲染显示模式配置

    public int width;//图像宽度

    public int height;//图像高度

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public ViewType getViewType() {
        return viewType;
    }

    public void setViewType(ViewType viewType) {
        this.viewType = viewType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public RtcInterface.ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(RtcInterface.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }
}
