/*
 * Wraps the layout activity_buy_box, exposing a top RelativeLayout, a back ImageView, a ScrollView
 * and a TextView as typed, final fields. The static inflate and bind methods create the binding
 * through the data binding library. The library builds the concrete subclass, which passes the
 * found views to the protected constructor.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public abstract class BuyBoxBinding extends ViewDataBinding {

    /** binding for layout file <code>activity_buy_box.xml</code> */

    @NonNull public final TextView applyUseButton;
    @NonNull public final ImageView backImage;
    @NonNull public final ScrollView scrollView;
    @NonNull public final RelativeLayout topLayout;
    /**
     * Views arrive from the subclass in this order and are kept under the matching names.
     */
    protected BuyBoxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView applyUseButton, ImageView backImage, ScrollView scrollView
        , RelativeLayout topLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyUseButton = applyUseButton;
        this.backImage = backImage;
        this.scrollView = scrollView;
        this.topLayout = topLayout;
    }

    @NonNull
    public static BuyBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, then calls the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BuyBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root receives the inflated tree only if attachToRoot is true.
        return ViewDataBinding.<BuyBoxBinding>inflateInternal(inflater, R.layout.activity_buy_box, root, attachToRoot, component);
    }

    @NonNull
    public static BuyBoxBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: a null root and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BuyBoxBinding inflate(@NonNull LayoutInflater inflater
                                        , @Nullable Object component) {
        return ViewDataBinding.<BuyBoxBinding>inflateInternal(inflater, R.layout.activity_buy_box, null, false, component);
    }

    @NonNull    public static BuyBoxBinding bind(@NonNull View view) {
        // Supplies the default component, then calls the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BuyBoxBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for this layout found on the view; a binding of a different type
        // fails the cast.
        return (BuyBoxBinding)bind(component, view, R.layout.activity_buy_box);
    }
}
