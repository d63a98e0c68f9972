/*
 * Exposes the views of the landscape video layout (a SurfaceView, a SeekBar, two TextViews and
 * several image and layout views) as public final fields. It also offers static inflate and bind
 * entry points for R.layout.activity_land_video. Every overload ends in
 * ViewDataBinding.inflateInternal or the base bind with that layout id. The overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public abstract class LandVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView landVideoBack;

  @NonNull
  public final TextView currentPlayTime;

  @NonNull
  public final TextView currentTotalTime;

  @NonNull
  public final ImageView fullScreen;

  @NonNull
  public final RelativeLayout playBt;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout seekLayout;

  @NonNull
  public final SurfaceView surface;

  @NonNull
  public final ImageView lookBackPauseImg;

  /**
   * Parameter order decides which view lands in which field; the subclass casts its slots in
   * exactly this order, so inserting a parameter means updating that call too.
   */
  protected LandVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView landVideoBack, @NonNull TextView currentPlayTime,
      @NonNull TextView currentTotalTime, @NonNull ImageView fullScreen,
      @NonNull RelativeLayout playBt, @NonNull SeekBar seekBar, @NonNull LinearLayout seekLayout,
      @NonNull SurfaceView surface, @NonNull ImageView lookBackPauseImg) {
    // The subclass passes 0 here because no data fields are observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.landVideoBack = landVideoBack;
    this.currentPlayTime = currentPlayTime;
    this.currentTotalTime = currentTotalTime;
    this.fullScreen = fullScreen;
    this.playBt = playBt;
    this.seekBar = seekBar;
    this.seekLayout = seekLayout;
    this.surface = surface;
    this.lookBackPauseImg = lookBackPauseImg;
  }

  @NonNull
  public static LandVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params and the caller must add the
    // returned root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LandVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_land_video, root, attachToRoot, component);
  }

  @NonNull
  public static LandVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated two-argument form with the default component, so the result has
    // no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent at all, so the layout's root gets no parent-dependent layout params.
    return (LandVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_land_video, null, false, component);
  }

  public static LandVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view hierarchy of this layout instead of inflating; the cast assumes the
    // returned binding belongs to this layout.
    return (LandVideoBinding)bind(component, view, R.layout.activity_land_video);
  }
}
