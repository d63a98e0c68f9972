package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.nbox.R;

/**
 * Holds the one view from fragment_project_recent that code reaches directly. Every factory below
 * names this same layout resource.
 */
public abstract class ProjectRecentBinding extends ViewDataBinding {
  public final RecyclerView projectRecentRecycler;

  protected ProjectRecentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView projectRecentRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.projectRecentRecycler = projectRecentRecycler;
  }

  public static ProjectRecentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes the component from androidx.databinding.DataBindingUtil.getDefaultComponent() so
    // callers need not supply one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProjectRecentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ProjectRecentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_project_recent, root, attachToRoot, component);
  }

  public static ProjectRecentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProjectRecentBinding inflate(LayoutInflater inflater,
      Object component) {
    // The parent is null and attachToRoot is false, so the returned root is detached and the
    // caller must add it to a hierarchy.
    return (ProjectRecentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_project_recent, null, false, component);
  }

  public static ProjectRecentBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProjectRecentBinding bind(View view, Object component) {
    return (ProjectRecentBinding)bind(component, view, R.layout.fragment_project_recent);
  }
}
