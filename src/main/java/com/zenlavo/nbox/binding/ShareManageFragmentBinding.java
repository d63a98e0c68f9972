/*
 * Exposes the three views of fragment_share_manage as public fields and offers static factories
 * that either inflate that layout or bind an existing view. Each plain overload forwards to a
 * deprecated overload with the default component. The concrete subclass fills the fields through
 * the constructor from its slot array.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.nbox.R;

/**
 * Binding for fragment_share_manage. The constructor takes the create button, the LinearLayout and
 * the RecyclerView in that order, which differs from their slot order in the Impl.
 */
public abstract class ShareManageFragmentBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; the subclass passes its slot 3 view here.
   */
  public final Button createBt;
  public final LinearLayout defaultLy;
  public final RecyclerView recycler;

  /**
   * The subclass passes 0 as _localFieldCount because it observes no fields.
   */
  protected ShareManageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button createBt, LinearLayout defaultLy, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createBt = createBt;
    this.defaultLy = defaultLy;
    this.recycler = recycler;
  }

  public static ShareManageFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Takes its component from androidx.databinding.DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareManageFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The explicit cast is needed because inflateInternal is called without a type argument here.
    return (ShareManageFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_share_manage, root, attachToRoot, component);
  }

  public static ShareManageFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareManageFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent and attachToRoot false leave the returned root detached.
    return (ShareManageFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_share_manage, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_share_manage layout, since the binding is looked
   * up by that layout id.
   */
  public static ShareManageFragmentBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareManageFragmentBinding bind(View view, Object component) {
    return (ShareManageFragmentBinding)bind(component, view, R.layout.fragment_share_manage);
  }
}
