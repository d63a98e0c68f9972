/*
 * Holds a RecyclerView and a TextView from fragment_upload_history_already, and offers static
 * factories that inflate or bind that layout. Each factory calls into ViewDataBinding with that
 * layout id and casts the result to this type. The overloads without a component add the default
 * component and delegate.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.nbox.R;

public abstract class UploadHistoryAlreadyBinding extends ViewDataBinding {
  /**
   * Final references, set once in the constructor from views the subclass has already cast.
   */
  public final RecyclerView alreadyRecycler;
  public final TextView defaultView;

  /**
   * _localFieldCount goes to the base class as the number of observed fields it tracks.
   */
  protected UploadHistoryAlreadyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView alreadyRecycler, TextView defaultView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alreadyRecycler = alreadyRecycler;
    this.defaultView = defaultView;
  }

  public static UploadHistoryAlreadyBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Takes the component from androidx.databinding.DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UploadHistoryAlreadyBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot decides whether the tree is added to root. When it is false, root only lends
    // layout parameters.
    return (UploadHistoryAlreadyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_upload_history_already, root, attachToRoot, component);
  }

  public static UploadHistoryAlreadyBinding inflate(LayoutInflater inflater) {
    // Forwards with the default component to the overload that inflates without a parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UploadHistoryAlreadyBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent and false give back a detached tree.
    return (UploadHistoryAlreadyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_upload_history_already, null, false, component);
  }

  public static UploadHistoryAlreadyBinding bind(View view) {
    // Forwards to the deprecated overload with the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UploadHistoryAlreadyBinding bind(View view, Object component) {
    // Binds a tree that is already inflated, and the cast throws ClassCastException if the binding
    // produced for this layout id is of another type.
    return (UploadHistoryAlreadyBinding)bind(component, view, R.layout.fragment_upload_history_already);
  }
}
