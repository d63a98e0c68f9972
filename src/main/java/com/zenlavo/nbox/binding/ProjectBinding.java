/*
 * Keeps nine views of the fragment_project layout in final fields, among them a tab layout, a
 * ViewPager, search and create icons, and two empty-state layouts. The binding is built by
 * inflating the layout or by wrapping an inflated view. Overloads without a component supply
 * DataBindingUtil's default component to the deprecated overloads, which call ViewDataBinding with
 * the fragment_project layout id and cast the result. A subclass must pass the views in the
 * constructor's parameter order.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.zenlavo.nbox.R;

public abstract class ProjectBinding extends ViewDataBinding {
    public final RelativeLayout headerLayout;
    public final ImageView createProjectImage;
    public final ImageView createProjectMidImage;
    public final CommonTabLayout topTabLayout;
    public final LinearLayout noProjectLayout;
    public final RelativeLayout noProjectDetailLayout;
    public final ViewPager projectViewPager;
    public final ImageView searchImage;
    public final LinearLayout topLayout;

    /**
     * The parameter named linearLayout is stored in topLayout. The order here (top, header, empty
     * layout, empty detail, search, two create icons, tabs, pager) differs from the field
     * declaration order.
     */
    protected ProjectBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearLayout, RelativeLayout headerLayout, LinearLayout noProjectLayout, RelativeLayout noProjectDetailLayout, ImageView searchImage, ImageView createProjectImage, ImageView createProjectMidImage, CommonTabLayout topTabLayout, ViewPager projectViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = linearLayout;
        this.headerLayout = headerLayout;
        this.noProjectLayout = noProjectLayout;
        this.noProjectDetailLayout = noProjectDetailLayout;
        this.searchImage = searchImage;
        this.createProjectImage = createProjectImage;
        this.createProjectMidImage = createProjectMidImage;
        this.topTabLayout = topTabLayout;
        this.projectViewPager = projectViewPager;
    }

    public static ProjectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProjectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // A non-null root with attachToRoot false only lends layout params; the view stays
        // detached.
        return (ProjectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_project, root, attachToRoot, component);
    }

    public static ProjectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProjectBinding inflate(LayoutInflater inflater, Object component) {
        return (ProjectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_project, null, false, component);
    }

    public static ProjectBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProjectBinding bind(View view, Object component) {
        // The cast holds only for a view inflated from fragment_project.
        return (ProjectBinding) bind(component, view, R.layout.fragment_project);
    }
}
