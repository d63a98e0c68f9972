/*
 * Holds typed references to the share-placement screen's views and supplies the static inflate and
 * bind entry points for that layout. Each entry point passes the activity_share_placement layout
 * id to ViewDataBinding, which builds the concrete binding, and casts the result to this type. The
 * overloads without a component argument take DataBindingUtil's default component and forward to
 * the deprecated overloads that accept one. The seven view fields are final and set once, through
 * the protected constructor.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public abstract class SharePlacementBinding extends ViewDataBinding {

  public final ImageView backImg;

  /**
   * One of four TextView fields in this class; they are told apart only by name and by constructor
   * position.
   */
  public final TextView descTx;

  public final TextView enableTx;

  public final EditText inputEt;

  public final TextView nameTx;

  /**
   * A platform Switch, so callers read its checked state directly from this field.
   */
  public final Switch nfcSwitch;

  public final TextView titleTx;

  /**
   * Four parameters share the TextView type, so the compiler cannot catch a subclass that passes
   * them in the wrong order.
   */
  protected SharePlacementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, TextView descTx, TextView enableTx, EditText inputEt, TextView nameTx,
      Switch nfcSwitch, TextView titleTx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.descTx = descTx;
    this.enableTx = enableTx;
    this.inputEt = inputEt;
    this.nameTx = nameTx;
    this.nfcSwitch = nfcSwitch;
    this.titleTx = titleTx;
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the tree stays detached.
   */
  public static SharePlacementBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SharePlacementBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast assumes the layout id resolves to a SharePlacementBinding subclass.
    return (SharePlacementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_share_placement, root, attachToRoot, component);
  }

  /**
   * Gives no parent, so the inflated view comes back detached.
   */
  public static SharePlacementBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SharePlacementBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent and a false attach flag produce a tree without parent layout parameters.
    return (SharePlacementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_share_placement, null, false, component);
  }

  /**
   * Binds an existing activity_share_placement view, using the default component.
   */
  public static SharePlacementBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SharePlacementBinding bind(View view, Object component) {
    // Looks up or creates the binding for the view, keyed by the activity_share_placement layout
    // id.
    return (SharePlacementBinding)bind(component, view, R.layout.activity_share_placement);
  }
}
