/*
 * Exposes six views of the fragment_login_account layout as final fields: two mode panels, the
 * privacy check box, two text views and an image. It also provides static inflate and bind
 * factories for that layout. The factories without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated overloads, which call
 * ViewDataBinding with R.layout.fragment_login_account. A subclass finds the views and passes them
 * to the protected constructor.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

/**
 * Binding for the fragment_login_account layout. AccountLoginFragment reads these six views. The
 * input fields and buttons inside the two mode panels are reached with findViewById and have no
 * fields.
 */
public abstract class FragmentLoginAccountBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout accountModeView;

  @NonNull
  public final LinearLayout codeModeView;

  @NonNull
  public final CheckBox privacyCheckBox;

  @NonNull
  public final TextView userPrivateTx;

  @NonNull
  public final ImageView wxLoginImg;

  @NonNull
  public final TextView xinYuePrivateTx;

  /**
   * Parameters follow field-name order, not slot order. FragmentLoginAccountBindingImpl passes
   * slot 2 (login_account_mode_ly) as accountModeView and slot 1 (login_code_mode_ly) as
   * codeModeView, so a new view must be added to both lists in matching places. Values are stored
   * with no null check.
   */
  protected FragmentLoginAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout accountModeView, LinearLayout codeModeView, CheckBox privacyCheckBox,
      TextView userPrivateTx, ImageView wxLoginImg, TextView xinYuePrivateTx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountModeView = accountModeView;
    this.codeModeView = codeModeView;
    this.privacyCheckBox = privacyCheckBox;
    this.userPrivateTx = userPrivateTx;
    this.wxLoginImg = wxLoginImg;
    this.xinYuePrivateTx = xinYuePrivateTx;
  }

  @NonNull
  public static FragmentLoginAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root. With false and a non-null root, root only lends
    // its layout parameters.
    return ViewDataBinding.<FragmentLoginAccountBinding>inflateInternal(inflater, R.layout.fragment_login_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root view keeps no parent layout parameters.
    return ViewDataBinding.<FragmentLoginAccountBinding>inflateInternal(inflater, R.layout.fragment_login_account, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_login_account layout.
   */
  public static FragmentLoginAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the binding registered for R.layout.fragment_login_account being a
    // subclass of this type.
    return (FragmentLoginAccountBinding)bind(component, view, R.layout.fragment_login_account);
  }
}
