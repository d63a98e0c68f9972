/*
 * Gives typed inflate and bind entry points for the fragment_device_detail layout, with no view
 * fields. Every overload resolves to R.layout.fragment_device_detail, and the mapper builds a
 * FragmentDeviceDetailBindingImpl for it. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for the fragment_device_detail layout. No file in the repo reads a view of this layout,
 * so the binding exposes none.
 */
public abstract class FragmentDeviceDetailBinding extends ViewDataBinding {
  /**
   * The Impl passes 0 observable fields, since the layout declares no variables to watch.
   */
  protected FragmentDeviceDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceDetailBinding>inflateInternal(inflater, R.layout.fragment_device_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root comes back with no parent, so the caller must add getRoot() to its hierarchy.
    return ViewDataBinding.<FragmentDeviceDetailBinding>inflateInternal(inflater, R.layout.fragment_device_detail, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_device_detail layout.
   */
  public static FragmentDeviceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is resolved to fragment_device_detail; any other layout's
    // root throws ClassCastException here.
    return (FragmentDeviceDetailBinding)bind(component, view, R.layout.fragment_device_detail);
  }
}
