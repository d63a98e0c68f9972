/*
 * Inflates or binds activity_video_play and hands back the binding as this abstract type. Which
 * implementation is returned depends on the tag on the root view. Each overload without a
 * component argument falls back to DataBindingUtil's default component. Only the overloads that
 * take a component name the layout id. Callers get no view fields and can rely only on what
 * ViewDataBinding offers.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

/**
 * Binding for the activity_video_play layout. Shared by VideoPlayBindingImpl (tag
 * layout/activity_video_play_0) and VideoPlayerBindingImpl (tag layout-land/activity_video_play_0).
 * No file in the repo reads a view of this layout, so it exposes none.
 */
public abstract class VideoPlayBinding extends ViewDataBinding {
  /**
   * Both implementations pass 0 for _localFieldCount, since neither observes variables.
   */
  protected VideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static VideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<VideoPlayBinding>inflateInternal(inflater, R.layout.activity_video_play, root, attachToRoot, component);
  }

  @NonNull
  public static VideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached: a null parent and no attach.
    return ViewDataBinding.<VideoPlayBinding>inflateInternal(inflater, R.layout.activity_video_play, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_video_play layout.
   */
  public static VideoPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The result may be either implementation, so it holds only as VideoPlayBinding; a cast to one
    // particular class can fail.
    return (VideoPlayBinding)bind(component, view, R.layout.activity_video_play);
  }
}
