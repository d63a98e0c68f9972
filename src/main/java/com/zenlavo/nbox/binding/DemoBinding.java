/*
 * Binding type for activity_demo that declares no view fields, so callers reach its views only
 * through the root that ViewDataBinding holds. Its factories mirror the other bindings, inflating
 * or attaching by this layout id through the default or a given component.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

/**
 * Binding for the activity_demo layout.
 */
public abstract class DemoBinding extends ViewDataBinding {

  /**
   * Passes only the component, the root and the local field count to the base.
   */
  protected DemoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default component. With attachToRoot false, the caller adds the root itself.
   */
  public static DemoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DemoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (DemoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_demo, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent.
   */
  public static DemoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DemoBinding inflate(LayoutInflater inflater,
      Object component) {
    return (DemoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_demo, null, false, component);
  }

  /**
   * Attaches to an existing activity_demo tree.
   */
  public static DemoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DemoBinding bind(View view, Object component) {
    return (DemoBinding)bind(component, view, R.layout.activity_demo);
  }
}
