/*
 * Holds the three views of the layout activity_cancel_account: a back ImageView, a loading
 * ImageView and a start TextView. The static inflate and bind methods create the binding through
 * the data binding library. The library's concrete subclass passes the looked-up views into the
 * protected constructor, which stores them in final fields.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public abstract class CancelAccountBinding extends ViewDataBinding {

    /** binding for layout file <code>activity_cancel_account.xml</code> */

    @NonNull public final ImageView backImage;
    @NonNull public final ImageView loadingImage;
    @NonNull public final TextView startTx;
    /**
     * The two ImageView parameters come first and must stay in this order. Swapping them would
     * still compile but store each view under the other's name.
     */
    protected CancelAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backImage, ImageView loadingImage, TextView startTx) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.loadingImage = loadingImage;
        this.startTx = startTx;
    }

    @NonNull
    public static CancelAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, then calls the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CancelAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout id and attaches to root only when attachToRoot is true.
        return ViewDataBinding.<CancelAccountBinding>inflateInternal(inflater, R.layout.activity_cancel_account, root, attachToRoot, component);
    }

    @NonNull
    public static CancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CancelAccountBinding inflate(@NonNull LayoutInflater inflater
                                               , @Nullable Object component) {
        return ViewDataBinding.<CancelAccountBinding>inflateInternal(inflater, R.layout.activity_cancel_account, null, false, component);
    }

    @NonNull    public static CancelAccountBinding bind(@NonNull View view) {
        // Supplies the default component before binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CancelAccountBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up this layout's binding on the view; a binding of another type fails the cast.
        return (CancelAccountBinding)bind(component, view, R.layout.activity_cancel_account);
    }
}
