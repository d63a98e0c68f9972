/*
 * Holds typed references to the Wi-Fi setup screen's views and provides the static inflate and
 * bind entry points for that layout. Each entry point hands the activity_set_wifi layout id to
 * ViewDataBinding, which builds the concrete binding, and casts the result to this type. The
 * overloads that take no component use DataBindingUtil's default component and forward to the
 * deprecated overloads. The five view fields are final and are set once, in the protected
 * constructor.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public abstract class SetWifiBinding extends ViewDataBinding {

  /**
   * Text field for the device name the user enters on this screen.
   */
  public final EditText deviceNameEt;

  public final Button nextStepBt;

  /**
   * Tappable row exposed so the activity can attach its own handling.
   */
  public final RelativeLayout wifiList;

  public final TextView wifiNameTx;

  public final EditText wifiPasswordEt;

  /**
   * The parameter order here is the contract a subclass must follow when passing its mapped views.
   */
  protected SetWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText deviceNameEt, Button nextStepBt, RelativeLayout wifiList, TextView wifiNameTx,
      EditText wifiPasswordEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceNameEt = deviceNameEt;
    this.nextStepBt = nextStepBt;
    this.wifiList = wifiList;
    this.wifiNameTx = wifiNameTx;
    this.wifiPasswordEt = wifiPasswordEt;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the tree stays detached.
   */
  public static SetWifiBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetWifiBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast assumes the layout id resolves to a SetWifiBinding subclass.
    return (SetWifiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_set_wifi, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the returned view is not attached to anything.
   */
  public static SetWifiBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetWifiBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent and a false attach flag give a detached tree with no parent layout parameters.
    return (SetWifiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_set_wifi, null, false, component);
  }

  /**
   * Binds an existing activity_set_wifi view, using the default component.
   */
  public static SetWifiBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetWifiBinding bind(View view, Object component) {
    // Finds or creates the binding for this view, keyed by the activity_set_wifi layout id.
    return (SetWifiBinding)bind(component, view, R.layout.activity_set_wifi);
  }
}
