/*
 * Exposes seven views of activity_scan_device as public final fields: back and flash images, a
 * header LinearLayout, title and hint texts, a scanner FrameLayout and the scan view. Static
 * factories inflate this layout or wrap an inflated view. Those without a component argument use
 * DataBindingUtil's default component and forward to deprecated overloads, which pass
 * R.layout.activity_scan_device to ViewDataBinding.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;
import com.zenlavo.nbox.ui.view.CusScanView;

/**
 * Base type for activity_scan_device. scanView is typed as CusScanView from
 * com.zenlavo.nbox.ui.view, so the layout must declare that class for the cast to succeed.
 */
public abstract class ScanDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView flash;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView hint;

  @NonNull
  public final FrameLayout scannerFrame;

  @NonNull
  public final CusScanView scanView;

  /**
   * A subclass finds each view in the inflated tree and passes it here. Fields are assigned in
   * parameter order, so the order of that subclass's arguments must match.
   */
  protected ScanDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, LinearLayout header, ImageView flash, TextView title, TextView hint,
      FrameLayout scannerFrame, CusScanView scanView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.header = header;
    this.flash = flash;
    this.title = title;
    this.hint = hint;
    this.scannerFrame = scannerFrame;
    this.scanView = scanView;
  }

  @NonNull
  public static ScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stays null unless the app has set one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot matters only when root is non-null.
    return ViewDataBinding.<ScanDeviceBinding>inflateInternal(inflater, R.layout.activity_scan_device, root, attachToRoot, component);
  }

  @NonNull
  public static ScanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<ScanDeviceBinding>inflateInternal(inflater, R.layout.activity_scan_device, null, false, component);
  }

  public static ScanDeviceBinding bind(@NonNull View view) {
    // Wraps an existing activity_scan_device view instead of inflating a new one.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScanDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is sound because the layout id passed is activity_scan_device itself.
    return (ScanDeviceBinding)bind(component, view, R.layout.activity_scan_device);
  }
}
