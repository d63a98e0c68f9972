/*
 * Gives final, typed access to the twenty id-carrying views of activity_create_device and offers
 * the static factories that create or attach them. Every factory without a component argument
 * forwards DataBindingUtil.getDefaultComponent() to a deprecated overload. That overload hands
 * R.layout.activity_create_device to ViewDataBinding.inflateInternal, or to bind for an existing
 * tree, and casts the returned binding to this type. All twenty fields are filled once by the
 * protected constructor, so the subclass must find and cast every view before the superclass call.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public abstract class CreateDeviceBinding extends ViewDataBinding {
    @NonNull
    public final ImageView createDeviceBack;
    @NonNull
    public final TextView createDeviceBindProjectTx;
    @NonNull
    public final LinearLayout createDeviceDefaultSettingLayout;
    @NonNull
    public final TextView createDeviceLiveClearDataTx;
    @NonNull
    public final LinearLayout createDeviceNetNameLayout;
    @NonNull
    public final TextView createDeviceNetNameTx;
    /**
     * This is the only EditText among the fields, so it is the one view here that takes typed
     * input; createDeviceNextStep is likewise the only Button.
     */
    @NonNull
    public final EditText createDeviceNetPwdEt;
    @NonNull
    public final Button createDeviceNextStep;
    @NonNull
    public final LinearLayout createDeviceSdiLayout;
    @NonNull
    public final TextView createDeviceSdiType;
    @NonNull
    public final TextView createDeviceSettingAutoAreaTx;
    @NonNull
    public final TextView createDeviceSettingClearDataTx;
    @NonNull
    public final TextView createDeviceShootDesTx;
    @NonNull
    public final TextView createDeviceTitleTx;
    @NonNull
    public final TextView createDeviceWifiDes;
    /**
     * These five fields keep the plain names of their ids; for example, textView6 comes from
     * R.id.textView6 and linearLayout2 from R.id.linearLayout2.
     */
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView textView8;
    /**
     * Takes twenty views in exactly the order of the fields above, which is mostly alphabetical
     * rather than the order of the layout's slots. A subclass that passes two same-typed views in
     * swapped positions compiles but wires the wrong view to a field.
     */
    protected CreateDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView createDeviceBack, TextView createDeviceBindProjectTx,
        LinearLayout createDeviceDefaultSettingLayout, TextView createDeviceLiveClearDataTx,
        LinearLayout createDeviceNetNameLayout, TextView createDeviceNetNameTx,
        EditText createDeviceNetPwdEt, Button createDeviceNextStep,
        LinearLayout createDeviceSdiLayout, TextView createDeviceSdiType,
        TextView createDeviceSettingAutoAreaTx, TextView createDeviceSettingClearDataTx,
        TextView createDeviceShootDesTx, TextView createDeviceTitleTx,
        TextView createDeviceWifiDes, LinearLayout linearLayout, LinearLayout linearLayout2,
        TextView textView6, TextView textView7, TextView textView8) {
        // _localFieldCount goes to ViewDataBinding as the number of observable fields; the view
        // fields themselves are not observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.createDeviceBack = createDeviceBack;
        this.createDeviceBindProjectTx = createDeviceBindProjectTx;
        this.createDeviceDefaultSettingLayout = createDeviceDefaultSettingLayout;
        this.createDeviceLiveClearDataTx = createDeviceLiveClearDataTx;
        this.createDeviceNetNameLayout = createDeviceNetNameLayout;
        this.createDeviceNetNameTx = createDeviceNetNameTx;
        this.createDeviceNetPwdEt = createDeviceNetPwdEt;
        this.createDeviceNextStep = createDeviceNextStep;
        this.createDeviceSdiLayout = createDeviceSdiLayout;
        this.createDeviceSdiType = createDeviceSdiType;
        this.createDeviceSettingAutoAreaTx = createDeviceSettingAutoAreaTx;
        this.createDeviceSettingClearDataTx = createDeviceSettingClearDataTx;
        this.createDeviceShootDesTx = createDeviceShootDesTx;
        this.createDeviceTitleTx = createDeviceTitleTx;
        this.createDeviceWifiDes = createDeviceWifiDes;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
    }

    /**
     * attachToRoot true adds the inflated tree to root. False uses root only for layout
     * parameters, and a null root gives neither.
     */
    public static CreateDeviceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CreateDeviceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns a ViewDataBinding for this layout id, and the cast narrows it to
        // CreateDeviceBinding.
        return (CreateDeviceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_create_device, root, attachToRoot, component);
    }

    /**
     * Equivalent to passing a null parent and false, so the returned root is detached.
     */
    public static CreateDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CreateDeviceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (CreateDeviceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_create_device, null, false, component);
    }

    /**
     * Use this when the view tree already exists; the default component is supplied automatically.
     */
    public static CreateDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CreateDeviceBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base class which layout the view came from before the result is
        // cast.
        return (CreateDeviceBinding)bind(component, view, R.layout.activity_create_device);
    }
}
