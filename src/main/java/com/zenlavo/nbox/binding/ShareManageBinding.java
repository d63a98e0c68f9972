/*
 * Declares typed handles for the share-management screen's views and the static inflate and bind
 * entry points for that layout. Every entry point passes the activity_share_manage layout id to
 * ViewDataBinding, which builds the concrete binding, and casts the result to this type. The
 * overloads without a component argument use DataBindingUtil's default component and forward to
 * the deprecated overloads that take one. The seven view fields are final and are set once, in the
 * protected constructor.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.nbox.R;

public abstract class ShareManageBinding extends ViewDataBinding {

  public final ImageView backImg;

  public final Button createBt;

  /**
   * Container that holds the create button, kept separate from the list and the default layout.
   */
  public final RelativeLayout createLayout;

  /**
   * Holds the recycler; it is declared beside defaultLayout, so the activity can show either one.
   */
  public final LinearLayout dataLayout;

  /**
   * Second LinearLayout with the same type as dataLayout; the fields are told apart only by name
   * and by the order of the constructor arguments.
   */
  public final LinearLayout defaultLayout;

  public final RecyclerView recycler;

  public final TextView titleTx;

  /**
   * Both LinearLayout parameters sit next to each other, so swapping them in a subclass would
   * still compile; the order here must be kept.
   */
  protected ShareManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, Button createBt, RelativeLayout createLayout, LinearLayout dataLayout,
      LinearLayout defaultLayout, RecyclerView recycler, TextView titleTx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.createBt = createBt;
    this.createLayout = createLayout;
    this.dataLayout = dataLayout;
    this.defaultLayout = defaultLayout;
    this.recycler = recycler;
    this.titleTx = titleTx;
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters.
   */
  public static ShareManageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareManageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast relies on the layout id mapping to a ShareManageBinding subclass.
    return (ShareManageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_share_manage, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the inflated view is returned detached.
   */
  public static ShareManageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareManageBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with a false attach flag yields a detached tree.
    return (ShareManageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_share_manage, null, false, component);
  }

  /**
   * Attaches to an already inflated activity_share_manage view, using the default component.
   */
  public static ShareManageBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareManageBinding bind(View view, Object component) {
    // The view must come from activity_share_manage for this lookup and cast to succeed.
    return (ShareManageBinding)bind(component, view, R.layout.activity_share_manage);
  }
}
