/*
 * Gives typed access to the activity_add_type_device view tree: six public final fields hold its
 * child views, and the static factories either inflate the layout or attach to a view that already
 * exists. Every factory ends in ViewDataBinding.inflateInternal or bind with the same layout id.
 * The object returned is therefore whichever concrete binding the data binding component supplies
 * for that layout, cast to this type.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.nbox.R;

/**
 * Binding for the activity_add_type_device layout.
 */
public abstract class AddTypeDeviceBinding extends ViewDataBinding {
  public final ImageView backButton;
  public final RecyclerView deviceList;
  public final RelativeLayout typeLayout;
  public final ImageView addButton;
  public final TextView titleText;
  public final TextView subtitleText;

  /**
   * Each view reference is assigned once here and never reassigned, so the fields stay valid for
   * as long as the binding lives.
   */
  protected AddTypeDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, RecyclerView deviceList, RelativeLayout typeLayout,
      ImageView addButton, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.deviceList = deviceList;
    this.typeLayout = typeLayout;
    this.addButton = addButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Uses DataBindingUtil's default component. When attachToRoot is false, root only supplies
   * layout params, and the caller must add the returned root view to a parent itself.
   */
  public static AddTypeDeviceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddTypeDeviceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast is needed because inflateInternal returns the general ViewDataBinding type.
    return (AddTypeDeviceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_type_device, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view comes back detached and without container layout
   * params.
   */
  public static AddTypeDeviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddTypeDeviceBinding inflate(LayoutInflater inflater,
      Object component) {
    return (AddTypeDeviceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_type_device, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one; the view must come from
   * activity_add_type_device.
   */
  public static AddTypeDeviceBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddTypeDeviceBinding bind(View view, Object component) {
    return (AddTypeDeviceBinding)bind(component, view, R.layout.activity_add_type_device);
  }
}
