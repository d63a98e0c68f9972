/*
 * Gives typed, final access to the views of the upload history layout
 * activity_box2_upload_history. These include a RecyclerView inside a SmartRefreshLayout, a
 * separate default layout and an upload layout. The static inflate and bind methods create the
 * binding through the data binding library, which builds the concrete subclass and passes the
 * looked-up views to the protected constructor. There each view is kept in the field of the same
 * name.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlavo.nbox.R;

public abstract class Box2UploadHistoryBinding extends ViewDataBinding {

    /** binding for layout file <code>activity_box2_upload_history.xml</code> */

    @NonNull public final ImageView backButton;
    @NonNull public final LinearLayout defaultLayout;
    @NonNull public final RecyclerView recycler;
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final TextView uploadButton;
    @NonNull public final TextView uploadDesTx;
    @NonNull public final LinearLayout uploadLayout;
    @NonNull public final TextView titleTx;
    /**
     * The argument order is fixed, and the subclass supplies the views in exactly this order.
     */
    protected Box2UploadHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backButton, LinearLayout defaultLayout, RecyclerView recycler
        , SmartRefreshLayout refreshLayout, TextView uploadButton, TextView uploadDesTx
        , LinearLayout uploadLayout, TextView titleTx) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.defaultLayout = defaultLayout;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
        this.uploadButton = uploadButton;
        this.uploadDesTx = uploadDesTx;
        this.uploadLayout = uploadLayout;
        this.titleTx = titleTx;
    }

    @NonNull
    public static Box2UploadHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static Box2UploadHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout id. root supplies layout parameters, and receives the tree only when
        // attachToRoot is true.
        return ViewDataBinding.<Box2UploadHistoryBinding>inflateInternal(inflater, R.layout.activity_box2_upload_history, root, attachToRoot, component);
    }

    @NonNull
    public static Box2UploadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, producing a detached tree.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static Box2UploadHistoryBinding inflate(@NonNull LayoutInflater inflater
                                                   , @Nullable Object component) {
        return ViewDataBinding.<Box2UploadHistoryBinding>inflateInternal(inflater, R.layout.activity_box2_upload_history, null, false, component);
    }

    @NonNull    public static Box2UploadHistoryBinding bind(@NonNull View view) {
        // Adds the default component and delegates to the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static Box2UploadHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds the binding for this layout on the view and casts it; a binding of another type
        // raises ClassCastException.
        return (Box2UploadHistoryBinding)bind(component, view, R.layout.activity_box2_upload_history);
    }
}
