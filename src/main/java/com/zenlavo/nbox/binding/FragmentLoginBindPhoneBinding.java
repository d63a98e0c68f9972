/*
 * Gives typed access to four views of the fragment_login_bind_phone layout (a back image, a phone
 * EditText, a get-code button and a title text) and the static ways to obtain it. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with the layout id, and each bind overload
 * wraps a root that is already inflated. The versions without a component fill in
 * DataBindingUtil's default component. The concrete subclass finds the views and passes them to
 * the protected constructor, which stores each in a final field once.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public abstract class FragmentLoginBindPhoneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bindPhoneBack;

  @NonNull
  public final Button loginBindGetCodeBt;

  @NonNull
  public final EditText loginBindPhoneEt;

  @NonNull
  public final TextView titleText;

  /**
   * Takes views the subclass has already found and checks none of them, so each argument must sit
   * in the position of the field it is meant for.
   */
  protected FragmentLoginBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bindPhoneBack, Button loginBindGetCodeBt, EditText loginBindPhoneEt,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindPhoneBack = bindPhoneBack;
    this.loginBindGetCodeBt = loginBindGetCodeBt;
    this.loginBindPhoneEt = loginBindPhoneEt;
    this.titleText = titleText;
  }

  @NonNull
  public static FragmentLoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot true the inflated view is added to
    // root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentLoginBindPhoneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_bind_phone, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view comes back detached and its root's layout_
    // attributes have no parent to resolve against.
    return (FragmentLoginBindPhoneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_bind_phone, null, false, component);
  }

  public static FragmentLoginBindPhoneBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentLoginBindPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds a binding over view through the mapping for R.layout.fragment_login_bind_phone, so
    // view should be the root of that layout.
    return (FragmentLoginBindPhoneBinding)bind(component, view, R.layout.fragment_login_bind_phone);
  }
}
