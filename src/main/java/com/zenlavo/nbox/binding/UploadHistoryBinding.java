/*
 * Exposes four views of the activity_upload_history layout as public final fields and sends each
 * static inflate and bind call to the data binding library with that layout id. Overloads without
 * a component argument use DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * ones. UploadHistoryBindingImpl supplies the views it finds by id, ordered by field name.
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
 * Binding for the activity_upload_history layout.
 */
public abstract class UploadHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView uploadHistoryBack;

  /**
   * Slot 4, the last id in the Impl's table; this binding sets neither an adapter nor a layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView uploadHistoryRecycler;

  /**
   * A TextView at slot 3, passed before uploadHistoryUploadDes at slot 2.
   */
  @NonNull
  public final TextView uploadHistoryUploadBt;

  @NonNull
  public final TextView uploadHistoryUploadDes;

  protected UploadHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView uploadHistoryBack, RecyclerView uploadHistoryRecycler,
      TextView uploadHistoryUploadBt, TextView uploadHistoryUploadDes) {
    // The Impl passes 0 as _localFieldCount, so nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.uploadHistoryBack = uploadHistoryBack;
    this.uploadHistoryRecycler = uploadHistoryRecycler;
    this.uploadHistoryUploadBt = uploadHistoryUploadBt;
    this.uploadHistoryUploadDes = uploadHistoryUploadDes;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout params
   * and the view is not added to it.
   */
  @NonNull
  public static UploadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UploadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, and the library builds the binding for its root.
    return ViewDataBinding.<UploadHistoryBinding>inflateInternal(inflater, R.layout.activity_upload_history, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have nothing to resolve against.
   */
  @NonNull
  public static UploadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UploadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root is detached.
    return ViewDataBinding.<UploadHistoryBinding>inflateInternal(inflater, R.layout.activity_upload_history, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_upload_history layout.
   */
  public static UploadHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UploadHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the result of ViewDataBinding's static bind for this layout id.
    return (UploadHistoryBinding)bind(component, view, R.layout.activity_upload_history);
  }
}
