/*
 * Binds the activity_member_show layout and exposes a back ImageView, an edit TextView and a
 * RecyclerView as final fields that the protected constructor fills once. Static factories inflate
 * or bind R.layout.activity_member_show. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their deprecated twins, which call ViewDataBinding.
 * MemberShowBindingImpl supplies slots 1 to 3 in field order.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.nbox.R;

/**
 * Binding for the activity_member_show layout.
 */
public abstract class MemberShowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView memberShowBack;

  @NonNull
  public final TextView memberShowEdit;

  @NonNull
  public final RecyclerView memberShowRecycler;

  /**
   * The subclass passes slot 1 (member_show_back), slot 2 (member_show_edit) and slot 3
   * (member_show_recycler) in this order, so any reordering must change both places. Views are
   * stored without a null check.
   */
  protected MemberShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView memberShowBack, TextView memberShowEdit, RecyclerView memberShowRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.memberShowBack = memberShowBack;
    this.memberShowEdit = memberShowEdit;
    this.memberShowRecycler = memberShowRecycler;
  }

  @NonNull
  public static MemberShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MemberShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root. With false and a non-null root, root only
    // provides layout parameters.
    return ViewDataBinding.<MemberShowBinding>inflateInternal(inflater, R.layout.activity_member_show, root, attachToRoot, component);
  }

  @NonNull
  public static MemberShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MemberShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attach, so the root view has no parent layout parameters.
    return ViewDataBinding.<MemberShowBinding>inflateInternal(inflater, R.layout.activity_member_show, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_member_show layout.
   */
  public static MemberShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemberShowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on MemberShowBindingImpl being the binding created for
    // R.layout.activity_member_show.
    return (MemberShowBinding)bind(component, view, R.layout.activity_member_show);
  }
}
