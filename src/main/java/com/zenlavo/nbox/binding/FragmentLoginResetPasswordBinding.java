/*
 * Holds typed references to twelve views of fragment_login_reset_password: a back image, a title
 * text, five LinearLayout sections, three EditTexts and two buttons. The static inflate methods
 * hand the layout id to ViewDataBinding.inflateInternal, and bind wraps a root already inflated
 * from that layout. The overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to their deprecated counterparts. On every path, the subclass locates each view and this class's
 * constructor stores it in a final field that stays fixed for the binding's life.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public abstract class FragmentLoginResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText newPwdEt;

  @NonNull
  public final LinearLayout newPwdLayout;

  @NonNull
  public final LinearLayout inputNumberLayout;

  @NonNull
  public final EditText okPwdEt;

  @NonNull
  public final LinearLayout okPwdLayout;

  @NonNull
  public final EditText phoneOrEmailEt;

  @NonNull
  public final Button resetAndLoginBt;

  @NonNull
  public final LinearLayout resetAndLoginLayout;

  @NonNull
  public final Button sendCodeBt;

  @NonNull
  public final LinearLayout sendCodeLayout;

  @NonNull
  public final ImageView resetPwdBack;

  @NonNull
  public final TextView titleText;

  /**
   * Takes twelve view parameters after the three ViewDataBinding arguments. The compiler cannot
   * tell the five LinearLayout parameters apart, nor the three EditText ones, so an order mistake
   * only shows up as the wrong view in a field.
   */
  protected FragmentLoginResetPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText newPwdEt, LinearLayout newPwdLayout,
      LinearLayout inputNumberLayout, EditText okPwdEt, LinearLayout okPwdLayout,
      EditText phoneOrEmailEt, Button resetAndLoginBt, LinearLayout resetAndLoginLayout,
      Button sendCodeBt, LinearLayout sendCodeLayout, ImageView resetPwdBack, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newPwdEt = newPwdEt;
    this.newPwdLayout = newPwdLayout;
    this.inputNumberLayout = inputNumberLayout;
    this.okPwdEt = okPwdEt;
    this.okPwdLayout = okPwdLayout;
    this.phoneOrEmailEt = phoneOrEmailEt;
    this.resetAndLoginBt = resetAndLoginBt;
    this.resetAndLoginLayout = resetAndLoginLayout;
    this.sendCodeBt = sendCodeBt;
    this.sendCodeLayout = sendCodeLayout;
    this.resetPwdBack = resetPwdBack;
    this.titleText = titleText;
  }

  @NonNull
  public static FragmentLoginResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root becomes the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on inflateInternal returning the binding class mapped to
    // R.layout.fragment_login_reset_password.
    return (FragmentLoginResetPasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_reset_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Standalone inflation with no parent and no attachment, so the caller decides where the
    // returned root goes.
    return (FragmentLoginResetPasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_reset_password, null, false, component);
  }

  public static FragmentLoginResetPasswordBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentLoginResetPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root of this layout and builds its binding through the layout id's mapping.
    return (FragmentLoginResetPasswordBinding)bind(component, view, R.layout.fragment_login_reset_password);
  }
}
