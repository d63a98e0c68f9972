/*
 * Creates the binding for fragment_project_my, either by inflating the layout or by wrapping a
 * view inflated from it, and exposes four views through final fields. Each overload without a
 * component forwards DataBindingUtil's default component to its deprecated twin. That twin
 * performs the ViewDataBinding call for this layout id and casts the result to this type.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlavo.nbox.R;

/**
 * Holds the recycler of R.layout.fragment_project_my, its pull-to-refresh layout and the empty view
 * with its create-project button, found by id.
 */
public abstract class ProjectMyBinding extends ViewDataBinding {
    public final RecyclerView myRecycler;
    public final SmartRefreshLayout mySmartLayout;
    public final LinearLayout noProjectLayout;
    public final RelativeLayout noProjectDetailLayout;

    /**
     * The parameter order is recycler, refresh layout, empty layout, empty detail; the subclass
     * passes slots 1 to 4 in that order.
     */
    protected ProjectMyBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView myRecycler, SmartRefreshLayout mySmartLayout, LinearLayout noProjectLayout, RelativeLayout noProjectDetailLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myRecycler = myRecycler;
        this.mySmartLayout = mySmartLayout;
        this.noProjectLayout = noProjectLayout;
        this.noProjectDetailLayout = noProjectDetailLayout;
    }

    public static ProjectMyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProjectMyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, a non-null root only lends layout params.
        return (ProjectMyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_project_my, root, attachToRoot, component);
    }

    public static ProjectMyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProjectMyBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent leaves the view detached and drops its root layout params.
        return (ProjectMyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_project_my, null, false, component);
    }

    public static ProjectMyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProjectMyBinding bind(View view, Object component) {
        // The cast holds only when the view comes from fragment_project_my.
        return (ProjectMyBinding) bind(component, view, R.layout.fragment_project_my);
    }
}
