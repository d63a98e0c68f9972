/*
 * Gives typed access to the 17 views of the activity_device_setting layout, plus static factories
 * that inflate the layout or wrap an existing tree. Each factory without a component argument
 * fills in DataBindingUtil's default component and calls its deprecated twin. That twin passes the
 * activity_device_setting layout id to ViewDataBinding. A subclass supplies every view once
 * through the constructor, and the public final fields hold them afterwards.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public abstract class DeviceSettingBinding extends ViewDataBinding {
    /**
     * deleteBt and firmUpdateBt are declared as TextView, so they expose only TextView methods
     * without a cast.
     */
    public final android.widget.TextView deleteBt;
    public final android.widget.TextView firmUpdateBt;
    public final android.widget.ImageView backImg;
    public final android.widget.RelativeLayout clearStorageLayout;
    public final android.widget.TextView deviceAutoTx;
    public final android.widget.TextView deviceClearTx;
    public final android.widget.TextView deviceCodeTx;
    public final android.widget.TextView deviceInfoTx;
    public final android.widget.TextView deviceNameTx;
    public final android.widget.TextView storageInfoTx;
    public final android.widget.TextView firmwareVersionTag;
    public final android.widget.TextView firmwareVersionTx;
    public final android.widget.TextView netIpTx;
    public final android.widget.TextView netNameTx;
    public final android.widget.TextView projectNameTx;
    public final android.widget.RelativeLayout resetLayout;
    public final android.widget.ImageView toEditImg;

    /**
     * Views arrive by position, and 13 of the 17 are TextViews. A subclass that passes, say,
     * firmwareVersionTag and firmwareVersionTx in swapped order compiles but fills the wrong
     * fields. localFieldCount sizes ViewDataBinding's table of observed fields.
     */
    protected DeviceSettingBinding(Object bindingComponent, View root , int localFieldCount
    , android.widget.TextView deleteBt
    , android.widget.TextView firmUpdateBt
    , android.widget.ImageView backImg
    , android.widget.RelativeLayout clearStorageLayout
    , android.widget.TextView deviceAutoTx
    , android.widget.TextView deviceClearTx
    , android.widget.TextView deviceCodeTx
    , android.widget.TextView deviceInfoTx
    , android.widget.TextView deviceNameTx
    , android.widget.TextView storageInfoTx
    , android.widget.TextView firmwareVersionTag
    , android.widget.TextView firmwareVersionTx
    , android.widget.TextView netIpTx
    , android.widget.TextView netNameTx
    , android.widget.TextView projectNameTx
    , android.widget.RelativeLayout resetLayout
    , android.widget.ImageView toEditImg
    ) {
        super(bindingComponent, root, localFieldCount);
        this.deleteBt = deleteBt;
        this.firmUpdateBt = firmUpdateBt;
        this.backImg = backImg;
        this.clearStorageLayout = clearStorageLayout;
        this.deviceAutoTx = deviceAutoTx;
        this.deviceClearTx = deviceClearTx;
        this.deviceCodeTx = deviceCodeTx;
        this.deviceInfoTx = deviceInfoTx;
        this.deviceNameTx = deviceNameTx;
        this.storageInfoTx = storageInfoTx;
        this.firmwareVersionTag = firmwareVersionTag;
        this.firmwareVersionTx = firmwareVersionTx;
        this.netIpTx = netIpTx;
        this.netNameTx = netNameTx;
        this.projectNameTx = projectNameTx;
        this.resetLayout = resetLayout;
        this.toEditImg = toEditImg;
    }

    /**
     * With a parent and attachToRoot false, the inflater borrows the parent's layout params only.
     * With true, it adds the view, and the binding still covers the inflated layout's root.
     */
    public static DeviceSettingBinding inflateView(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component may be null when no default was registered.
     */
    @Deprecated
    public static DeviceSettingBinding inflateView(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_setting, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, so the root has no container layout params until it is added.
     */
    public static DeviceSettingBinding inflateView(LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceSettingBinding inflateView(LayoutInflater inflater, Object bindingComponent) {
        // Parent fixed to null and attachToRoot to false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_setting, null, false, bindingComponent);
    }

    /**
     * Wraps a tree built from activity_device_setting; the view must be that layout's root.
     */
    public static DeviceSettingBinding bindView(View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceSettingBinding bindView(View view, Object bindingComponent) {
        // Throws ClassCastException if the binding that ViewDataBinding returns for this layout id
        // is not a DeviceSettingBinding.
        return (DeviceSettingBinding)bind(bindingComponent, view, R.layout.activity_device_setting);
    }
}
