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
 * Binding for the activity_share_setting layout. No file in the repo reads a view of this layout,
 * so the binding exposes none.
 */
public abstract class ShareSettingBinding extends ViewDataBinding {
  protected ShareSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout params
   * and the view is not added to it.
   */
  @NonNull
  public static ShareSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareSettingBinding>inflateInternal(inflater, R.layout.activity_share_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have nothing to resolve against.
   */
  @NonNull
  public static ShareSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShareSettingBinding>inflateInternal(inflater, R.layout.activity_share_setting, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_share_setting layout.
   */
  public static ShareSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShareSettingBinding)bind(component, view, R.layout.activity_share_setting);
  }
}
