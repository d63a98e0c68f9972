/*
 * Gives typed access to the fragment_device layout: the list, its empty-state text and the add
 * button are final fields, filled once by FragmentDeviceBindingImpl from its mapped slots 1 to 3.
 * Every inflate and bind overload resolves to R.layout.fragment_device, and those without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.nbox.R;

/**
 * Binding for the fragment_device layout. DeviceFragment lists the devices in deviceRecycler and
 * shows noDeviceText while there are none; deviceAddBt opens the add-device screen.
 */
public abstract class FragmentDeviceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView deviceRecycler;
  @NonNull
  public final TextView noDeviceText;
  @NonNull
  public final TextView deviceAddBt;

  /**
   * The views arrive in slot order (device_recycler, device_no_has_tx, device_add_bt), so adding
   * or reordering an id means changing this signature and the Impl's super call together, or a
   * view is cast to the wrong type.
   */
  protected FragmentDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView deviceRecycler, TextView noDeviceText, TextView deviceAddBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceRecycler = deviceRecycler;
    this.noDeviceText = noDeviceText;
    this.deviceAddBt = deviceAddBt;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters to the inflated view; the caller
    // attaches getRoot() itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceBinding>inflateInternal(inflater, R.layout.fragment_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceBinding>inflateInternal(inflater, R.layout.fragment_device, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_device layout.
   */
  public static FragmentDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is resolved to fragment_device; a root from another layout
    // gives another binding class and the cast throws ClassCastException.
    return (FragmentDeviceBinding)bind(component, view, R.layout.fragment_device);
  }
}
