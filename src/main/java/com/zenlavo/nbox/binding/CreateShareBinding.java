/*
 * Gives typed access to the activity_create_share form: a name field, a password field with a
 * switch, rows for placement access, content access and screen count, two more switches for login
 * access and download saving, a start button, a back image and a title. Each selectable row is
 * exposed both as its RelativeLayout container and as the TextView inside it, so callers can
 * attach listeners to the row and show the current value in the label. The static factories all
 * use the same layout id; the view references are final and assigned once by the subclass.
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

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

/**
 * Binding for the activity_create_share layout.
 */
public abstract class CreateShareBinding extends ViewDataBinding {
  /**
   * Each row's container and its label are kept as separate fields, and the constructor fills them
   * from separate parameters.
   */
  public final TextView accessContentText;
  public final RelativeLayout accessContentLayout;
  public final Switch accessLoginSwitch;
  public final TextView accessPlacementText;
  public final RelativeLayout accessPlacementLayout;
  public final ImageView backButton;
  public final Switch downloadSaveSwitch;
  public final EditText nameInput;
  /**
   * Declared as TextView, so EditText-only methods need a cast.
   */
  public final TextView pwdInput;
  public final Switch pwdStateSwitch;
  public final TextView screenNumText;
  public final RelativeLayout screenNumLayout;
  public final Button startButton;
  public final TextView titleText;

  /**
   * Fourteen views arrive in this exact parameter order from the subclass. Reordering parameters
   * without updating the caller would silently swap views of the same type, such as two Switches
   * or two TextViews.
   */
  protected CreateShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accessContentText, RelativeLayout accessContentLayout, Switch accessLoginSwitch,
      TextView accessPlacementText, RelativeLayout accessPlacementLayout, ImageView backButton,
      Switch downloadSaveSwitch, EditText nameInput, TextView pwdInput, Switch pwdStateSwitch,
      TextView screenNumText, RelativeLayout screenNumLayout, Button startButton,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessContentText = accessContentText;
    this.accessContentLayout = accessContentLayout;
    this.accessLoginSwitch = accessLoginSwitch;
    this.accessPlacementText = accessPlacementText;
    this.accessPlacementLayout = accessPlacementLayout;
    this.backButton = backButton;
    this.downloadSaveSwitch = downloadSaveSwitch;
    this.nameInput = nameInput;
    this.pwdInput = pwdInput;
    this.pwdStateSwitch = pwdStateSwitch;
    this.screenNumText = screenNumText;
    this.screenNumLayout = screenNumLayout;
    this.startButton = startButton;
    this.titleText = titleText;
  }

  /**
   * Uses the default component. The caller decides whether to attach to root.
   */
  public static CreateShareBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateShareBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast narrows the ViewDataBinding returned by inflateInternal.
    return (CreateShareBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_create_share, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent, so the returned root has no container layout params.
   */
  public static CreateShareBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateShareBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes null and false so the tree is built detached.
    return (CreateShareBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_create_share, null, false, component);
  }

  /**
   * Wraps an existing view that must come from activity_create_share.
   */
  public static CreateShareBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateShareBinding bind(View view, Object component) {
    // Resolves via the component-aware bind with this layout's id.
    return (CreateShareBinding)bind(component, view, R.layout.activity_create_share);
  }
}
