/*
 * Holds the four summary TextViews of the fragment_home layout as final fields, and offers static
 * factories that inflate or bind that layout. Each factory without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, which calls ViewDataBinding with
 * R.layout.fragment_home. FragmentHomeBindingImpl then looks the views up and hands them to the
 * protected constructor, which stores them once.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

/**
 * Binding for the fragment_home layout. HomeFragment fills the four summary numbers.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView projectNumberText;
  @NonNull
  public final TextView placementNumberText;
  @NonNull
  public final TextView recFileNumberText;
  @NonNull
  public final TextView surplusSpaceText;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView projectNumberText, TextView placementNumberText, TextView recFileNumberText,
      TextView surplusSpaceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.projectNumberText = projectNumberText;
    this.placementNumberText = placementNumberText;
    this.recFileNumberText = recFileNumberText;
    this.surplusSpaceText = surplusSpaceText;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root. With false and a non-null root, root
    // only supplies layout parameters.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated root gets no parent layout parameters and is left
    // detached.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_home layout.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast works only because the binding made for R.layout.fragment_home is this type.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
