/*
 * Typed handle on nine views of the fragment_login_input_code layout: a back image, a
 * VerificationCodeInputView, three text views, a button and three LinearLayout rows. Callers get
 * an instance through inflate, which runs ViewDataBinding.inflateInternal on the layout, or
 * through bind on a root that is already inflated. Both paths end in the subclass constructor,
 * which assigns each view to its final field exactly once. The component-free overloads substitute
 * DataBindingUtil.getDefaultComponent().
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;
import com.wynsbin.vciv.VerificationCodeInputView;

public abstract class FragmentLoginInputCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView inputCodeBack;

  /**
   * Declared as the library view class from com.wynsbin.vciv, so callers reach its own methods
   * directly instead of through a cast.
   */
  @NonNull
  public final VerificationCodeInputView inputCodeEt;

  @NonNull
  public final TextView inputCodePhoneDesTx;

  @NonNull
  public final TextView inputCodeRepeatGetCodeTimeTx;

  @NonNull
  public final Button inputCodeStartNextBt;

  @NonNull
  public final LinearLayout inputCodeRow11;

  @NonNull
  public final LinearLayout inputCodeRow12;

  @NonNull
  public final LinearLayout inputCodeRow13;

  @NonNull
  public final TextView titleText;

  /**
   * Takes nine view arguments in a fixed order. Swapping two of the same type, such as the three
   * LinearLayout rows, still compiles but puts the wrong view in a field.
   */
  protected FragmentLoginInputCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView inputCodeBack, VerificationCodeInputView inputCodeEt,
      TextView inputCodePhoneDesTx, TextView inputCodeRepeatGetCodeTimeTx,
      Button inputCodeStartNextBt, LinearLayout inputCodeRow11, LinearLayout inputCodeRow12,
      LinearLayout inputCodeRow13, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputCodeBack = inputCodeBack;
    this.inputCodeEt = inputCodeEt;
    this.inputCodePhoneDesTx = inputCodePhoneDesTx;
    this.inputCodeRepeatGetCodeTimeTx = inputCodeRepeatGetCodeTimeTx;
    this.inputCodeStartNextBt = inputCodeStartNextBt;
    this.inputCodeRow11 = inputCodeRow11;
    this.inputCodeRow12 = inputCodeRow12;
    this.inputCodeRow13 = inputCodeRow13;
    this.titleText = titleText;
  }

  @NonNull
  public static FragmentLoginInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether root becomes the parent
    // of the inflated view or only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentLoginInputCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_input_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view's layout_ attributes cannot be resolved. A caller that adds
    // the view later without parameters gets the parent's default layout parameters instead.
    return (FragmentLoginInputCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_input_code, null, false, component);
  }

  public static FragmentLoginInputCodeBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentLoginInputCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on the root of an inflated fragment_login_input_code, and the resulting binding is
    // cast to this type.
    return (FragmentLoginInputCodeBinding)bind(component, view, R.layout.fragment_login_input_code);
  }
}
