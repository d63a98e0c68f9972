/*
 * Gives typed access to four views of a fragment layout, and provides static ways to obtain a
 * binding by inflating that layout or by attaching to a tree already inflated. The overloads
 * without a component add the default component and forward to their deprecated counterparts,
 * which call into ViewDataBinding and cast the result to this type. The layout declares no
 * variables, so a binding of this type only carries view references.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlavo.nbox.R;

/**
 * Holds the views from fragment_project_recent that code reaches directly: the list, its
 * pull-to-refresh layout and the empty view with its create-project button. Every factory below
 * names this same layout resource.
 */
public abstract class ProjectRecentBinding extends ViewDataBinding {
  public final RecyclerView projectRecentRecycler;
  public final SmartRefreshLayout projectRecentSmartLayout;
  public final LinearLayout noProjectLayout;
  public final RelativeLayout noProjectDetailLayout;

  /**
   * The fields are final and set once here from views the subclass has already cast.
   * _localFieldCount goes to the base class as the number of observed fields it tracks.
   */
  protected ProjectRecentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView projectRecentRecycler, SmartRefreshLayout projectRecentSmartLayout,
      LinearLayout noProjectLayout, RelativeLayout noProjectDetailLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.projectRecentRecycler = projectRecentRecycler;
    this.projectRecentSmartLayout = projectRecentSmartLayout;
    this.noProjectLayout = noProjectLayout;
    this.noProjectDetailLayout = noProjectDetailLayout;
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
    // With attachToRoot false, root only supplies layout parameters and the inflated tree is left
    // unattached. With true, the tree is added to root.
    return (ProjectRecentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_project_recent, root, attachToRoot, component);
  }

  public static ProjectRecentBinding inflate(LayoutInflater inflater) {
    // Forwards to the two-argument overload below with the default component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProjectRecentBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent and false give a detached tree with no parent layout parameters.
    return (ProjectRecentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_project_recent, null, false, component);
  }

  public static ProjectRecentBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProjectRecentBinding bind(View view, Object component) {
    // Works on a view that is already inflated. The cast throws ClassCastException if the binding
    // produced for this layout id is of another type.
    return (ProjectRecentBinding)bind(component, view, R.layout.fragment_project_recent);
  }
}
