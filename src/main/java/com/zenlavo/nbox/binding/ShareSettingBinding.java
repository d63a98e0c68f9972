/*
 * Holds the views of the activity_share_setting layout as public final fields and offers static
 * inflate and bind entry points that hand the layout id to the data binding library. Each entry
 * point without a component argument fetches DataBindingUtil.getDefaultComponent() and forwards to
 * the deprecated overload that takes one, and only those deprecated overloads call
 * ViewDataBinding. The library builds the concrete subclass. ShareSettingBindingImpl looks up the
 * views by id and feeds them to this constructor, so the fields are ready once inflate or bind
 * returns.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

/**
 * Binding for the activity_share_setting layout: the views ShareSettingActivity reads. Each field is
 * assigned once, in the constructor.
 */
public abstract class ShareSettingBinding extends ViewDataBinding {
  /**
   * Slot 8 of the Impl's id table, share_setting_access_content_ly; accessContentText is slot 9.
   */
  public final RelativeLayout accessContentLayout;

  public final TextView accessContentText;

  public final Switch accessLoginSwitch;

  public final RelativeLayout accessPlacementLayout;

  public final TextView accessPlacementText;

  /**
   * An ImageView from slot 1, not a Button; deleteButton at slot 2 is a TextView, and only
   * saveButton is a Button.
   */
  public final ImageView backButton;

  public final TextView deleteButton;

  public final Switch downloadSaveSwitch;

  public final EditText nameInput;

  public final Switch openSwitch;

  /**
   * pwdStateSwitch is slot 5 and pwdText is slot 4, the reverse of their argument order in the
   * constructor.
   */
  public final Switch pwdStateSwitch;

  public final TextView pwdText;

  public final Button saveButton;

  public final RelativeLayout screenNumLayout;

  public final TextView screenNumText;

  /**
   * Several arguments share a type (RelativeLayout, TextView, Switch), so their order is checked
   * only by position.
   */
  protected ShareSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout accessContentLayout, TextView accessContentText, Switch accessLoginSwitch, RelativeLayout accessPlacementLayout, TextView accessPlacementText, ImageView backButton, TextView deleteButton, Switch downloadSaveSwitch, EditText nameInput, Switch openSwitch, Switch pwdStateSwitch, TextView pwdText, Button saveButton, RelativeLayout screenNumLayout, TextView screenNumText) {
    // super must run first; the Impl passes 0 as _localFieldCount, so no observable field is
    // tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.accessContentLayout = accessContentLayout;
    this.accessContentText = accessContentText;
    this.accessLoginSwitch = accessLoginSwitch;
    this.accessPlacementLayout = accessPlacementLayout;
    this.accessPlacementText = accessPlacementText;
    this.backButton = backButton;
    this.deleteButton = deleteButton;
    this.downloadSaveSwitch = downloadSaveSwitch;
    this.nameInput = nameInput;
    this.openSwitch = openSwitch;
    this.pwdStateSwitch = pwdStateSwitch;
    this.pwdText = pwdText;
    this.saveButton = saveButton;
    this.screenNumLayout = screenNumLayout;
    this.screenNumText = screenNumText;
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
    // inflateInternal inflates the layout and returns the binding the library builds for its root,
    // typed by the explicit generic argument.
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
    // Null parent and attachToRoot false, so the returned root is detached and the caller must add
    // it or set it as content.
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
    // Goes through ViewDataBinding's static bind with this layout id; the cast narrows the
    // library's ViewDataBinding result.
    return (ShareSettingBinding)bind(component, view, R.layout.activity_share_setting);
  }
}
