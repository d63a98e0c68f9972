/*
 * Binding entry points for fragment_look_back_play, whose single exposed view is a
 * VerticalRecyclerView from com.lzy.widget.vertical. inflate creates the layout through
 * ViewDataBinding.inflateInternal, optionally under a parent, and bind builds a binding over a
 * root that already exists. Overloads without a component pass DataBindingUtil's default. The
 * subclass finds the recycler view, and the constructor keeps it in a final field.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lzy.widget.vertical.VerticalRecyclerView;
import com.zenlavo.nbox.R;

public abstract class FragmentLookBackPlayBinding extends ViewDataBinding {
  /**
   * Typed as the library class, so its own methods can be called without a cast.
   */
  @NonNull
  public final VerticalRecyclerView lookBackRecyclerView;

  protected FragmentLookBackPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerticalRecyclerView lookBackRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lookBackRecyclerView = lookBackRecyclerView;
  }

  @NonNull
  public static FragmentLookBackPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot chooses between adding the inflated root to root and only borrowing root's
    // layout parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLookBackPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentLookBackPlayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_look_back_play, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLookBackPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLookBackPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is not attached anywhere yet.
    return (FragmentLookBackPlayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_look_back_play, null, false, component);
  }

  public static FragmentLookBackPlayBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentLookBackPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding through the layout id's mapping; view should be the root of
    // fragment_look_back_play.
    return (FragmentLookBackPlayBinding)bind(component, view, R.layout.fragment_look_back_play);
  }
}
