/*
 * Declares typed view fields and a view-model slot for activity_box2_create_project_placement,
 * plus static factories that either inflate that layout or bind a view tree that is already
 * inflated. Each factory ends in ViewDataBinding.inflateInternal or bind with that one layout id
 * and casts the result, so the concrete object comes from whatever is registered for the layout.
 * The overloads without a component only add DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated ones.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;
import com.zenlavo.nbox.base.BaseViewModel;

public abstract class Box2CreateProjectPlacementBinding extends ViewDataBinding {
  @androidx.databinding.Bindable
  protected BaseViewModel viewModel;
  public final ImageView backIv;
  public final EditText placementNameEt;
  public final EditText searchEt;
  public final Button startCreateBt;
  public final TextView titleTv;
  public final RelativeLayout topLayout;

  /**
   * The subclass passes the views already cast. The fields are final, so they stay fixed for the
   * binding's life, and _localFieldCount tells the base class how many observed fields to track.
   */
  protected Box2CreateProjectPlacementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, EditText placementNameEt, EditText searchEt,
      Button startCreateBt, TextView titleTv, RelativeLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.placementNameEt = placementNameEt;
    this.searchEt = searchEt;
    this.startCreateBt = startCreateBt;
    this.titleTv = titleTv;
    this.topLayout = topLayout;
  }

  /**
   * Each subclass decides what assigning a view model triggers.
   */
  public abstract void setViewModel(BaseViewModel viewModel);

  public BaseViewModel getViewModel() {
    return viewModel;
  }

  public static Box2CreateProjectPlacementBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Box2CreateProjectPlacementBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast throws ClassCastException if the binding built for this layout id is of another
    // type.
    return (Box2CreateProjectPlacementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_box2_create_project_placement, root, attachToRoot, component);
  }

  public static Box2CreateProjectPlacementBinding inflate(LayoutInflater inflater) {
    // Forwards to the overload below with the default component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Box2CreateProjectPlacementBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false, so the tree is inflated without layout parameters from a
    // parent and is not attached anywhere.
    return (Box2CreateProjectPlacementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_box2_create_project_placement, null, false, component);
  }

  public static Box2CreateProjectPlacementBinding bind(View view) {
    // Uses the component from androidx.databinding.DataBindingUtil.getDefaultComponent().
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Box2CreateProjectPlacementBinding bind(View view,
      Object component) {
    // Binds an existing tree instead of inflating one, so the view passed in must come from this
    // same layout.
    return (Box2CreateProjectPlacementBinding)bind(component, view, R.layout.activity_box2_create_project_placement);
  }
}
