/*
 * Holds the two password EditTexts and the submit Button of fragment_set_password, and offers
 * static factories that inflate or bind that layout. Every factory resolves to a call into
 * ViewDataBinding with the same layout id, and the result is cast to this type. The overloads
 * without a component add the default component and delegate.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public abstract class SetPasswordBinding extends ViewDataBinding {
  public final EditText inputNewPwdEt;
  public final EditText okPwdEt;
  public final Button resetAndLoginBt;

  /**
   * The three view references are final and set once from views the subclass has already cast.
   */
  protected SetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inputNewPwdEt, EditText okPwdEt, Button resetAndLoginBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputNewPwdEt = inputNewPwdEt;
    this.okPwdEt = okPwdEt;
    this.resetAndLoginBt = resetAndLoginBt;
  }

  public static SetPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the component from androidx.databinding.DataBindingUtil.getDefaultComponent(), so this
    // overload and the deprecated one target the same layout.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated tree is added to root. When it is false, root only
    // supplies layout parameters.
    return (SetPasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_set_password, root, attachToRoot, component);
  }

  public static SetPasswordBinding inflate(LayoutInflater inflater) {
    // Forwards with the default component to the overload that inflates without a parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetPasswordBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and false, the tree comes back detached.
    return (SetPasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_set_password, null, false, component);
  }

  public static SetPasswordBinding bind(View view) {
    // Forwards to the deprecated overload with the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetPasswordBinding bind(View view, Object component) {
    // The view must come from fragment_set_password, because the cast throws ClassCastException if
    // another binding type is produced.
    return (SetPasswordBinding)bind(component, view, R.layout.fragment_set_password);
  }
}
