/*
 * Declares the binding for activity_look_back and holds six views as final fields: back and title
 * texts, two tab texts, the FrameLayout that hosts fragments, and a NurVideoView. Static factories
 * inflate or bind R.layout.activity_look_back through ViewDataBinding. The overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent() and call their deprecated twins.
 * The class name does not follow the layout name; the layout id inside each factory is what ties
 * the two together.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nurmemet.nur.nurvideoplayer.NurVideoView;
import com.zenlavo.nbox.R;

/**
 * Binding for the activity_look_back layout (LookBackActivity): a back view and the placement name
 * over a NurVideoView player, two tabs, and the container that holds the play list and file info
 * fragments.
 */
public abstract class LookBackBinding extends ViewDataBinding {
  @NonNull
  public final TextView lookBackBackTx;

  @NonNull
  public final TextView lookBackFileInfoTab;

  @NonNull
  public final FrameLayout lookBackFrameLy;

  @NonNull
  public final TextView lookBackPlayListTab;

  @NonNull
  public final TextView lookBackTitleTx;

  @NonNull
  public final NurVideoView lookBackVideoView;

  /**
   * Each view is stored exactly as passed, with no null check. The local field count goes straight
   * to ViewDataBinding and sets how many observed fields the binding tracks.
   */
  protected LookBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView lookBackBackTx, TextView lookBackFileInfoTab, FrameLayout lookBackFrameLy,
      TextView lookBackPlayListTab, TextView lookBackTitleTx, NurVideoView lookBackVideoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lookBackBackTx = lookBackBackTx;
    this.lookBackFileInfoTab = lookBackFileInfoTab;
    this.lookBackFrameLy = lookBackFrameLy;
    this.lookBackPlayListTab = lookBackPlayListTab;
    this.lookBackTitleTx = lookBackTitleTx;
    this.lookBackVideoView = lookBackVideoView;
  }

  @NonNull
  public static LookBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LookBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view joins root. When it is false and root is
    // non-null, root only provides layout parameters.
    return ViewDataBinding.<LookBackBinding>inflateInternal(inflater, R.layout.activity_look_back, root, attachToRoot, component);
  }

  @NonNull
  public static LookBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LookBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the returned root has no parent layout
    // parameters.
    return ViewDataBinding.<LookBackBinding>inflateInternal(inflater, R.layout.activity_look_back, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_look_back layout.
   */
  public static LookBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LookBackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding created for R.layout.activity_look_back extends this class.
    return (LookBackBinding)bind(component, view, R.layout.activity_look_back);
  }
}
