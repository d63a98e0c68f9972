/*
 * Gives typed access to the activity_create_project screen: a search text field, a start button,
 * an included sub-layout held as a plain View, a title label, and a bindable BaseViewModel. The
 * model can be read here, but its setter is left abstract, so how a new model reaches the views is
 * decided by the subclass. As in the other bindings, instances come only from the inflate and bind
 * factories keyed to this one layout id.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;
import com.zenlavo.nbox.base.BaseViewModel;

/**
 * Binding for the activity_create_project layout.
 */
public abstract class CreateProjectBinding extends ViewDataBinding {
  public final EditText searchInput;
  public final Button startCreateButton;
  /**
   * Typed as View, so only View methods are available on the included layout without a cast.
   */
  public final View includedLayout;
  public final TextView titleText;
  @Bindable
  protected BaseViewModel viewModel;

  /**
   * Views arrive in parameter order from the subclass and are fixed for the life of the binding.
   */
  protected CreateProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchInput, Button startCreateButton, View includedLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.startCreateButton = startCreateButton;
    this.includedLayout = includedLayout;
    this.titleText = titleText;
  }

  /**
   * Each concrete binding decides what storing a new model does to its dirty state.
   */
  public abstract void setViewModel(BaseViewModel viewModel);

  /**
   * Returns whatever the last setViewModel stored, or null if none has been set.
   */
  public BaseViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only provides layout params.
   */
  public static CreateProjectBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateProjectBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (CreateProjectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_create_project, root, attachToRoot, component);
  }

  public static CreateProjectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateProjectBinding inflate(LayoutInflater inflater,
      Object component) {
    return (CreateProjectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_create_project, null, false, component);
  }

  /**
   * Attaches to an already inflated activity_create_project tree.
   */
  public static CreateProjectBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateProjectBinding bind(View view, Object component) {
    return (CreateProjectBinding)bind(component, view, R.layout.activity_create_project);
  }
}
