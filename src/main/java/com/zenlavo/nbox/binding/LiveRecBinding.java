/*
 * Gives typed access to the views of R.layout.activity_live_rec: two ImageViews, three TextViews
 * and a FrameLayout. It also offers static inflate and bind helpers. Each helper routes through
 * ViewDataBinding with that layout id. The component defaults to
 * DataBindingUtil.getDefaultComponent() when none is given.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public abstract class LiveRecBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cancelBt;

  @NonNull
  public final TextView liveBt;

  @NonNull
  public final FrameLayout pushContainer;

  @NonNull
  public final ImageView switchCamera;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView liveText;

  /**
   * Stores each view once; the subclass passes them in this order, e.g. its slot 4 as cancelBt and
   * slot 1 as pushContainer.
   */
  protected LiveRecBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView cancelBt, @NonNull TextView liveBt, @NonNull FrameLayout pushContainer,
      @NonNull ImageView switchCamera, @NonNull TextView cancelText, @NonNull TextView liveText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBt = cancelBt;
    this.liveBt = liveBt;
    this.pushContainer = pushContainer;
    this.switchCamera = switchCamera;
    this.cancelText = cancelText;
    this.liveText = liveText;
  }

  @NonNull
  public static LiveRecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only lends
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveRecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (LiveRecBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_live_rec, root, attachToRoot, component);
  }

  @NonNull
  public static LiveRecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is not attached and has no parent layout params.
    return (LiveRecBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_live_rec, null, false, component);
  }

  public static LiveRecBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveRecBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view from this layout without inflating it again.
    return (LiveRecBinding)bind(component, view, R.layout.activity_live_rec);
  }
}
