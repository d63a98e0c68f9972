/*
 * Gives typed access to the back button and recycler of the activity_permission_introduce layout,
 * either by inflating it or by wrapping a root that is already inflated. Each overload without a
 * component argument adds DataBindingUtil's default component and forwards to its counterpart that
 * takes one. Only that counterpart names the layout id. The instance is built by
 * PermissionIntroduceBindingImpl, which maps the views by id and passes them to the constructor
 * here.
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
 * Binding for the activity_permission_introduce layout.
 */
public abstract class PermissionIntroduceBinding extends ViewDataBinding {
  /**
   * Set from slot 1 of PermissionIntroduceBindingImpl's view map.
   */
  @NonNull
  public final ImageView backButton;

  /**
   * Set from slot 2 of that map.
   */
  @NonNull
  public final RecyclerView permissionIntroduceRecycler;

  protected PermissionIntroduceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, RecyclerView permissionIntroduceRecycler) {
    // The implementation passes 0 for _localFieldCount because the layout has no variables to
    // observe.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.permissionIntroduceRecycler = permissionIntroduceRecycler;
  }

  @NonNull
  public static PermissionIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PermissionIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing true attaches the new tree to root; passing false uses root only for layout params.
    return ViewDataBinding.<PermissionIntroduceBinding>inflateInternal(inflater, R.layout.activity_permission_introduce, root, attachToRoot, component);
  }

  @NonNull
  public static PermissionIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PermissionIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent, so it has no parent layout params and is not
    // attached.
    return ViewDataBinding.<PermissionIntroduceBinding>inflateInternal(inflater, R.layout.activity_permission_introduce, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_permission_introduce layout.
   */
  public static PermissionIntroduceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PermissionIntroduceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because whatever binding the layout id yields extends this class.
    return (PermissionIntroduceBinding)bind(component, view, R.layout.activity_permission_introduce);
  }
}
