/*
 * Gives typed access to the 17 views of the activity_device_setting_edit layout, plus static
 * factories that inflate that layout or attach to a tree built from it. Factories without a
 * component argument fill in DataBindingUtil's default component and forward to their deprecated
 * twins. Those twins hand the layout id to ViewDataBinding, which supplies the concrete binding.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

/**
 * Typed holder for the views of the activity_device_setting_edit layout. divider is held as a
 * plain View, and nameEdit and netPwdEdit are EditTexts. All fields are final and set once.
 */
public abstract class DeviceSettingEditBinding extends ViewDataBinding {
    public final android.view.View divider;
    public final android.widget.RelativeLayout sdiLayout;
    public final android.widget.LinearLayout nameLayout;
    public final android.widget.LinearLayout codeLayout;
    public final android.widget.ImageView backImg;
    public final android.widget.TextView recClarityTx;
    public final android.widget.TextView autoAreaTx;
    public final android.widget.TextView bindPlacementTx;
    /**
     * One of the two EditText fields, with netPwdEdit. This class declares no variables, so any
     * entered text must be read from these views directly.
     */
    public final android.widget.EditText nameEdit;
    public final android.widget.TextView liveClarityTx;
    public final android.widget.TextView netNameTx;
    public final android.widget.EditText netPwdEdit;
    /**
     * The only field typed as a Button; the other controls that look like actions are TextViews or
     * layouts.
     */
    public final android.widget.Button saveBt;
    public final android.widget.TextView sdiTx;
    public final android.widget.TextView deleteTx;
    public final android.widget.TextView unitTx;
    public final android.widget.TextView statusTx;

    /**
     * The 17 views arrive by position. Many neighbours are TextViews, such as recClarityTx,
     * autoAreaTx and bindPlacementTx. A subclass must pass them in exactly this order, or views land
     * in the wrong fields without a compile error.
     */
    protected DeviceSettingEditBinding(Object bindingComponent, View root , int localFieldCount
    , android.view.View divider
    , android.widget.RelativeLayout sdiLayout
    , android.widget.LinearLayout nameLayout
    , android.widget.LinearLayout codeLayout
    , android.widget.ImageView backImg
    , android.widget.TextView recClarityTx
    , android.widget.TextView autoAreaTx
    , android.widget.TextView bindPlacementTx
    , android.widget.EditText nameEdit
    , android.widget.TextView liveClarityTx
    , android.widget.TextView netNameTx
    , android.widget.EditText netPwdEdit
    , android.widget.Button saveBt
    , android.widget.TextView sdiTx
    , android.widget.TextView deleteTx
    , android.widget.TextView unitTx
    , android.widget.TextView statusTx
    ) {
        // Java requires this call to run before any field is assigned. ViewDataBinding uses
        // localFieldCount to size its table of observed fields.
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.sdiLayout = sdiLayout;
        this.nameLayout = nameLayout;
        this.codeLayout = codeLayout;
        this.backImg = backImg;
        this.recClarityTx = recClarityTx;
        this.autoAreaTx = autoAreaTx;
        this.bindPlacementTx = bindPlacementTx;
        this.nameEdit = nameEdit;
        this.liveClarityTx = liveClarityTx;
        this.netNameTx = netNameTx;
        this.netPwdEdit = netPwdEdit;
        this.saveBt = saveBt;
        this.sdiTx = sdiTx;
        this.deleteTx = deleteTx;
        this.unitTx = unitTx;
        this.statusTx = statusTx;
    }

    /**
     * With a parent and attachToRoot false, only the parent's layout params are used. With true,
     * the view is added, and the binding still covers the inflated layout's root.
     */
    public static DeviceSettingEditBinding inflateView(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component may be null when no default was registered; it goes to ViewDataBinding with
     * the activity_device_setting_edit layout id.
     */
    @Deprecated
    public static DeviceSettingEditBinding inflateView(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_setting_edit, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the root gets container layout params only once it is added
     * somewhere.
     */
    public static DeviceSettingEditBinding inflateView(LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceSettingEditBinding inflateView(LayoutInflater inflater, Object bindingComponent) {
        // Parent fixed to null and attachToRoot to false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_setting_edit, null, false, bindingComponent);
    }

    /**
     * Wraps an already inflated tree; the view must be the root of activity_device_setting_edit.
     */
    public static DeviceSettingEditBinding bindView(View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceSettingEditBinding bindView(View view, Object bindingComponent) {
        // Throws ClassCastException if the binding that ViewDataBinding returns for this layout id
        // is not a DeviceSettingEditBinding.
        return (DeviceSettingEditBinding)bind(bindingComponent, view, R.layout.activity_device_setting_edit);
    }
}
