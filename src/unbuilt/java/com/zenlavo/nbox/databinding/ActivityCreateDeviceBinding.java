/*
 * Abstract view binding for the activity_create_device layout, holding final references to
 * twenty-one views and no binding variables. A subclass passes the views found in the layout to
 * the protected constructor, which only stores them. The shorter inflate overloads and bind(View)
 * add DataBindingUtil's default component. They then forward to the component-taking overloads,
 * which hand R.layout.activity_create_device to ViewDataBinding.
 */
package com.zenlavo.nbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public abstract class ActivityCreateDeviceBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout createDeviceBack;

  @NonNull
  public final TextView createDeviceBindProjectTx;

  @NonNull
  public final EditText createDeviceDeviceNameEt;

  @NonNull
  public final EditText createDeviceDevicePwdEt;

  @NonNull
  public final TextView createDeviceLiveClearDataTx;

  @NonNull
  public final TextView createDeviceLiveCodeDataTx;

  @NonNull
  public final TextView createDeviceNetNameEt;

  @NonNull
  public final LinearLayout createDeviceNetNameLayout;

  @NonNull
  public final EditText createDeviceNetPwdEt;

  @NonNull
  public final Button createDeviceNextStep;

  @NonNull
  public final LinearLayout createDeviceSdiLayout;

  @NonNull
  public final TextView createDeviceSdiType;

  @NonNull
  public final TextView createDeviceSettingAutoAreaTx;

  @NonNull
  public final TextView createDeviceSettingClearDataTx;

  @NonNull
  public final TextView createDeviceSettingCodeDataTx;

  @NonNull
  public final TextView createDeviceTitleTx;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  /**
   * Parameters are in alphabetical field order, not layout order. Many of them share the types
   * TextView, EditText or LinearLayout, so passing two of them in swapped positions would compile
   * and only show up as the wrong view being used.
   */
  protected ActivityCreateDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout createDeviceBack, TextView createDeviceBindProjectTx,
      EditText createDeviceDeviceNameEt, EditText createDeviceDevicePwdEt,
      TextView createDeviceLiveClearDataTx, TextView createDeviceLiveCodeDataTx,
      TextView createDeviceNetNameEt, LinearLayout createDeviceNetNameLayout,
      EditText createDeviceNetPwdEt, Button createDeviceNextStep,
      LinearLayout createDeviceSdiLayout, TextView createDeviceSdiType,
      TextView createDeviceSettingAutoAreaTx, TextView createDeviceSettingClearDataTx,
      TextView createDeviceSettingCodeDataTx, TextView createDeviceTitleTx,
      LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView6, TextView textView7,
      TextView textView8) {
    // _localFieldCount goes straight to ViewDataBinding, and the subclass passes 0 because nothing
    // is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.createDeviceBack = createDeviceBack;
    this.createDeviceBindProjectTx = createDeviceBindProjectTx;
    this.createDeviceDeviceNameEt = createDeviceDeviceNameEt;
    this.createDeviceDevicePwdEt = createDeviceDevicePwdEt;
    this.createDeviceLiveClearDataTx = createDeviceLiveClearDataTx;
    this.createDeviceLiveCodeDataTx = createDeviceLiveCodeDataTx;
    this.createDeviceNetNameEt = createDeviceNetNameEt;
    this.createDeviceNetNameLayout = createDeviceNetNameLayout;
    this.createDeviceNetPwdEt = createDeviceNetPwdEt;
    this.createDeviceNextStep = createDeviceNextStep;
    this.createDeviceSdiLayout = createDeviceSdiLayout;
    this.createDeviceSdiType = createDeviceSdiType;
    this.createDeviceSettingAutoAreaTx = createDeviceSettingAutoAreaTx;
    this.createDeviceSettingClearDataTx = createDeviceSettingClearDataTx;
    this.createDeviceSettingCodeDataTx = createDeviceSettingCodeDataTx;
    this.createDeviceTitleTx = createDeviceTitleTx;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  @NonNull
  public static ActivityCreateDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so callers never have to handle the component argument
    // themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, and attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.<ActivityCreateDeviceBinding>inflateInternal(inflater, R.layout.activity_create_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent at all, through the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivityCreateDeviceBinding>inflateInternal(inflater, R.layout.activity_create_device, null, false, component);
  }

  public static ActivityCreateDeviceBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of bind is cast, so the view must have been inflated from activity_create_device.
    return (ActivityCreateDeviceBinding)bind(component, view, R.layout.activity_create_device);
  }
}
