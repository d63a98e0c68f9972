/*
 * Holds a TextView and a RecyclerView from fragment_upload_history_no, and offers static factories
 * that inflate or bind that layout. Each factory calls into ViewDataBinding with that layout id
 * and casts the result. The overloads without a component add the default component and forward.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.nbox.R;

public abstract class UploadHistoryNoBinding extends ViewDataBinding {
  /**
   * Final references, set once in the constructor.
   */
  public final TextView defaultView;
  public final RecyclerView recycler;

  /**
   * The subclass passes the TextView first, so it has to order its mapped slots to match.
   */
  protected UploadHistoryNoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView defaultView, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultView = defaultView;
    this.recycler = recycler;
  }

  public static UploadHistoryNoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the component from androidx.databinding.DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UploadHistoryNoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters. With true, the tree is added
    // to root.
    return (UploadHistoryNoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_upload_history_no, root, attachToRoot, component);
  }

  public static UploadHistoryNoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UploadHistoryNoBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent and false leave the tree detached.
    return (UploadHistoryNoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_upload_history_no, null, false, component);
  }

  public static UploadHistoryNoBinding bind(View view) {
    // Forwards to the deprecated overload with the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UploadHistoryNoBinding bind(View view, Object component) {
    // The cast throws ClassCastException if the binding produced for this layout id is of another
    // type.
    return (UploadHistoryNoBinding)bind(component, view, R.layout.fragment_upload_history_no);
  }
}
