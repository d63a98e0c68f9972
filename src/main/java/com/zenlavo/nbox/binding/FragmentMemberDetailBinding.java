/*
 * Typed access to the RecyclerView of the fragment_member_detail layout, plus the usual ways to
 * obtain it. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_member_detail, with or without a parent, and bind wraps an existing root of
 * that layout. Versions lacking a component use DataBindingUtil's default. The RecyclerView
 * reaches the final field through the protected constructor, which is called by whichever subclass
 * the layout id maps to.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.nbox.R;

public abstract class FragmentMemberDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the view it is given; the caller has already located it in the inflated tree.
   */
  protected FragmentMemberDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentMemberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMemberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, root becomes the parent; with false, root only applies its layout
    // parameters to the inflated view.
    return (FragmentMemberDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_member_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMemberDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMemberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root comes back unattached.
    return (FragmentMemberDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_member_detail, null, false, component);
  }

  public static FragmentMemberDetailBinding bind(@NonNull View view) {
    // Shorthand that fills in DataBindingUtil's default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentMemberDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds because the binding built here is the one mapped to
    // R.layout.fragment_member_detail.
    return (FragmentMemberDetailBinding)bind(component, view, R.layout.fragment_member_detail);
  }
}
