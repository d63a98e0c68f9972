/*
 * Holds the ProgressBar and VideoView of R.layout.activity_local_video. It provides static inflate
 * and bind entry points that all resolve to that layout through ViewDataBinding.
 * DataBindingUtil.getDefaultComponent() is used when no component is given.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public abstract class LocalVideoBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final VideoView videoView;

  /**
   * The subclass passes slot 2 as progress and slot 1 as videoView, matching this parameter order.
   */
  protected LocalVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ProgressBar progress, @NonNull VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.videoView = videoView;
  }

  @NonNull
  public static LocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false only borrows root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LocalVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_local_video, root, attachToRoot, component);
  }

  @NonNull
  public static LocalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the returned view is detached and has no parent layout params; the caller
    // adds it.
    return (LocalVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_local_video, null, false, component);
  }

  public static LocalVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds views already inflated from this layout instead of creating new ones.
    return (LocalVideoBinding)bind(component, view, R.layout.activity_local_video);
  }
}
