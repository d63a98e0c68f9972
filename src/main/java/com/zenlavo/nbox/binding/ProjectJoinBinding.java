/*
 * Builds a binding for the fragment_project_join layout, either by inflating it or by wrapping an
 * inflated view, and exposes three views through final fields. Overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones, which make the ViewDataBinding call
 * with this layout id and cast to this type. A subclass supplies the views through the protected
 * constructor.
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

import com.zenlavo.nbox.R;

/**
 * Holds the recycler of R.layout.fragment_project_join and the empty view with its create-project
 * button, found by id.
 */
public abstract class ProjectJoinBinding extends ViewDataBinding {
    public final RecyclerView joinRecycler;
    public final LinearLayout noProjectLayout;
    public final RelativeLayout noProjectDetailLayout;

    /**
     * The order is recycler, empty layout, empty detail; the subclass passes slots 1, 2 and 3 in
     * that order.
     */
    protected ProjectJoinBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView joinRecycler, LinearLayout noProjectLayout, RelativeLayout noProjectDetailLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.joinRecycler = joinRecycler;
        this.noProjectLayout = noProjectLayout;
        this.noProjectDetailLayout = noProjectDetailLayout;
    }

    /**
     * Passing attachToRoot true adds the new view to root as a child.
     */
    public static ProjectJoinBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProjectJoinBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ProjectJoinBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_project_join, root, attachToRoot, component);
    }

    public static ProjectJoinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProjectJoinBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent, the view comes back detached and the root layout params from the XML are
        // dropped.
        return (ProjectJoinBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_project_join, null, false, component);
    }

    public static ProjectJoinBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProjectJoinBinding bind(View view, Object component) {
        // The view must be inflated from fragment_project_join for the cast to hold.
        return (ProjectJoinBinding) bind(component, view, R.layout.fragment_project_join);
    }
}
