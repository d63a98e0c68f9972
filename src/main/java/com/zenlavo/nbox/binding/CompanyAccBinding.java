/*
 * Exposes the four id-carrying views of activity_company_acc as final fields: a back image, a
 * header layout, a recycler and a title text. It also supplies static inflate and bind factories.
 * The overloads without a component fetch DataBindingUtil.getDefaultComponent() and delegate to
 * the deprecated ones. Those call ViewDataBinding.inflateInternal, or bind, with
 * R.layout.activity_company_acc and cast the result to this type.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.nbox.R;

public abstract class CompanyAccBinding extends ViewDataBinding {
    @NonNull
    public final ImageView companyAccBack;
    @NonNull
    public final RelativeLayout companyAccHeaderLayout;
    /**
     * No adapter or layout manager is set here, so the caller must attach both before the
     * RecyclerView can show items.
     */
    @NonNull
    public final RecyclerView companyAccRecycle;
    @NonNull
    public final TextView companyAccTitleTx;
    /**
     * Only a subclass can call this, after it has located all four views; the fields cannot be
     * reassigned afterwards.
     */
    protected CompanyAccBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView companyAccBack, RelativeLayout companyAccHeaderLayout,
        RecyclerView companyAccRecycle, TextView companyAccTitleTx) {
        super(_bindingComponent, _root, _localFieldCount);
        this.companyAccBack = companyAccBack;
        this.companyAccHeaderLayout = companyAccHeaderLayout;
        this.companyAccRecycle = companyAccRecycle;
        this.companyAccTitleTx = companyAccTitleTx;
    }

    /**
     * attachToRoot true adds the inflated tree to root, while false uses root only for layout
     * parameters.
     */
    public static CompanyAccBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CompanyAccBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CompanyAccBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_company_acc, root, attachToRoot, component);
    }

    public static CompanyAccBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CompanyAccBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and false return the root view detached and without container layout
        // parameters.
        return (CompanyAccBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_company_acc, null, false, component);
    }

    public static CompanyAccBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CompanyAccBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_company_acc; the layout id is
        // passed so the base class knows which layout to bind.
        return (CompanyAccBinding)bind(component, view, R.layout.activity_company_acc);
    }
}
