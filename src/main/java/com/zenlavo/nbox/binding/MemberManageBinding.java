/*
 * Binds the activity_member_manage layout and exposes a back ImageView, an invite TextView and a
 * RecyclerView as final fields, set once by the protected constructor. Static factories inflate or
 * bind R.layout.activity_member_manage. Each overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and calls its deprecated twin, which calls
 * ViewDataBinding. MemberManageBindingImpl passes slots 1 to 3 to the constructor in the same
 * order as the fields.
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
 * Binding for the activity_member_manage layout.
 */
public abstract class MemberManageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView inviteButton;

  @NonNull
  public final RecyclerView memberManageRecycler;

  /**
   * Parameter order must match the subclass call, which passes slot 1 (member_manage_back), slot 2
   * (member_manage_invite) and slot 3 (member_manage_recycler) in turn. Nothing here checks for
   * null.
   */
  protected MemberManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, TextView inviteButton, RecyclerView memberManageRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.inviteButton = inviteButton;
    this.memberManageRecycler = memberManageRecycler;
  }

  @NonNull
  public static MemberManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MemberManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root. With false and a non-null root, root only lends
    // layout parameters.
    return ViewDataBinding.<MemberManageBinding>inflateInternal(inflater, R.layout.activity_member_manage, root, attachToRoot, component);
  }

  @NonNull
  public static MemberManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MemberManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is returned unattached.
    return ViewDataBinding.<MemberManageBinding>inflateInternal(inflater, R.layout.activity_member_manage, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_member_manage layout.
   */
  public static MemberManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemberManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on MemberManageBindingImpl being the binding registered for
    // R.layout.activity_member_manage.
    return (MemberManageBinding)bind(component, view, R.layout.activity_member_manage);
  }
}
