/*
 * Abstract view binding for the activity_demo layout, holding one TasksCompletedView reference and
 * no variables. The shorter inflate overloads and bind(View) supply DataBindingUtil's default
 * component and forward to the component-taking overloads. Those pass R.layout.activity_demo to
 * ViewDataBinding. The inflate form without a root neither parents nor attaches the view.
 */
package com.zenlavo.nbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;
import com.zenlavo.nbox.ui.view.TasksCompletedView;

public abstract class ActivityDemoBinding extends ViewDataBinding {
  @NonNull
  public final TasksCompletedView view1;

  /**
   * A subclass passes the view it mapped from the layout, and the constructor only stores it.
   */
  protected ActivityDemoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TasksCompletedView view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view1 = view1;
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, and attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.<ActivityDemoBinding>inflateInternal(inflater, R.layout.activity_demo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with root null and attachToRoot false.
    return ViewDataBinding.<ActivityDemoBinding>inflateInternal(inflater, R.layout.activity_demo, null, false, component);
  }

  public static ActivityDemoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDemoBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so the view must come from activity_demo.
    return (ActivityDemoBinding)bind(component, view, R.layout.activity_demo);
  }
}
