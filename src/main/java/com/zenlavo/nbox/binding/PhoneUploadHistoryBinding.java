/*
 * Keeps typed references to the views of R.layout.activity_phone_upload_history. The static
 * inflate and bind overloads create or wrap that layout through ViewDataBinding, and the overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). A subclass hands the
 * found views to the protected constructor, which stores them in public final fields.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.nbox.R;

public abstract class PhoneUploadHistoryBinding extends ViewDataBinding {

    public final ImageView backButton;
    public final TextView netText;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView uploadButtonText;
    public final TextView uploadDesText;
    public final LinearLayout uploadLayout;

    /**
     * titleText comes last here even though it is declared before uploadButtonText, so a subclass
     * must follow this parameter order. Swapping the TextViews would still compile.
     */
    protected PhoneUploadHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ImageView backButton, TextView netText, RecyclerView recyclerView,
                                        TextView uploadButtonText, TextView uploadDesText, LinearLayout uploadLayout,
                                        TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.netText = netText;
        this.recyclerView = recyclerView;
        this.uploadButtonText = uploadButtonText;
        this.uploadDesText = uploadDesText;
        this.uploadLayout = uploadLayout;
        this.titleText = titleText;
    }

    /**
     * Inflates with no parent and attachToRoot false; the caller attaches the returned root.
     */
    public static PhoneUploadHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhoneUploadHistoryBinding inflate(LayoutInflater inflater, Object component) {
        // A ClassCastException is thrown here if the binding created for this layout id is not a
        // PhoneUploadHistoryBinding.
        return (PhoneUploadHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_phone_upload_history, (ViewGroup)null, false, component);
    }

    /**
     * The parent provides layout params; attachToRoot decides whether the root is also added.
     */
    public static PhoneUploadHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhoneUploadHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (PhoneUploadHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_phone_upload_history, root, attachToRoot, component);
    }

    /**
     * Wraps an already inflated view tree of this layout.
     */
    public static PhoneUploadHistoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhoneUploadHistoryBinding bind(View view, Object component) {
        // Uses ViewDataBinding's static bind with this layout id, under the same cast assumption.
        return (PhoneUploadHistoryBinding)bind(component, view, R.layout.activity_phone_upload_history);
    }
}
