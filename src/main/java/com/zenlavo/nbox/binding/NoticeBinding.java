/*
 * Gives typed access to the back button and recycler view of the activity_notice layout. Callers
 * either inflate the layout through an inflate overload or wrap a root that is already inflated
 * with bind. Each overload without a component argument fills in DataBindingUtil's default
 * component and forwards to the overload that takes one, which passes the layout id to
 * ViewDataBinding. The object that comes back is built by NoticeBindingImpl, whose constructor
 * supplies both views.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.nbox.R;

/**
 * Binding for the activity_notice layout.
 */
public abstract class NoticeBinding extends ViewDataBinding {
  /**
   * Set from slot 1 of NoticeBindingImpl's view map.
   */
  @NonNull
  public final ImageView backButton;

  /**
   * Set from slot 2 of that map.
   */
  @NonNull
  public final RecyclerView noticeRecyclerView;

  protected NoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, RecyclerView noticeRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.noticeRecyclerView = noticeRecyclerView;
  }

  @NonNull
  public static NoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<NoticeBinding>inflateInternal(inflater, R.layout.activity_notice, root, attachToRoot, component);
  }

  @NonNull
  public static NoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false mean the layout is inflated detached, with no layout params from a
    // parent.
    return ViewDataBinding.<NoticeBinding>inflateInternal(inflater, R.layout.activity_notice, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_notice layout.
   */
  public static NoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding built for this layout id extends NoticeBinding.
    return (NoticeBinding)bind(component, view, R.layout.activity_notice);
  }
}
