/*
 * Keeps typed references to the views of R.layout.activity_phone_device_setting and provides the
 * static calls that inflate or bind them. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to a deprecated overload, which goes through
 * ViewDataBinding and casts the result to this type. A concrete subclass resolves the views and
 * gives them to the protected constructor, which keeps each one in a public final field. Screen
 * code reads these fields directly.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public abstract class PhoneDeviceSettingBinding extends ViewDataBinding {
    public final TextView appDesText;
    public final TextView appNameText;
    public final ImageView appImage;
    public final TextView appTypeText;
    public final ImageView backImage;
    public final LinearLayout deviceLayout;
    public final RelativeLayout nameLayout;
    public final LinearLayout placementLayout;
    public final TextView placementText;
    public final RelativeLayout projectLayout;
    public final TextView projectText;
    public final TextView saveDeviceText;
    public final TextView deleteDeviceText;
    public final TextView errorText;
    public final TextView titleText;
    public final RelativeLayout topLayout;
    public final TextView uploadLabel;
    public final RelativeLayout mobileNetLayout;
    /**
     * A platform Switch.
     */
    public final Switch netSwitch;
    public final EditText deviceNameEdit;
    public final LinearLayout appLayout;


    /**
     * The parameter order differs from the field declaration order, and several TextView
     * parameters sit together (placementText, saveDeviceText, titleText, projectText). A subclass
     * passing them in the wrong sequence would still compile but wire fields to the wrong views.
     * _localFieldCount goes to ViewDataBinding as the number of observed fields.
     */
    protected PhoneDeviceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        TextView appTypeText, TextView appDesText, ImageView appImage,
                                        TextView appNameText, ImageView backImage, TextView deleteDeviceText,
                                        TextView errorText, EditText deviceNameEdit, Switch netSwitch,
                                        TextView placementText, TextView saveDeviceText, TextView titleText,
                                        TextView projectText, RelativeLayout projectLayout, LinearLayout placementLayout,
                                        RelativeLayout mobileNetLayout,RelativeLayout topLayout, LinearLayout appLayout,
                                        RelativeLayout nameLayout,LinearLayout deviceLayout,TextView uploadLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appTypeText = appTypeText;
        this.appDesText = appDesText;
        this.appImage = appImage;
        this.appNameText = appNameText;
        this.backImage = backImage;
        this.deleteDeviceText = deleteDeviceText;
        this.errorText = errorText;
        this.deviceNameEdit = deviceNameEdit;
        this.netSwitch = netSwitch;
        this.placementText = placementText;
        this.saveDeviceText = saveDeviceText;
        this.titleText = titleText;
        this.projectText = projectText;
        this.projectLayout = projectLayout;
        this.placementLayout = placementLayout;
        this.mobileNetLayout = mobileNetLayout;
        this.topLayout = topLayout;
        this.appLayout = appLayout;
        this.nameLayout = nameLayout;
        this.deviceLayout = deviceLayout;
        this.uploadLabel = uploadLabel;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so no parent layout params are applied
     * and the caller attaches the root.
     */
    public static PhoneDeviceSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhoneDeviceSettingBinding inflate(LayoutInflater inflater, Object component) {
        // A ClassCastException is thrown here if the binding created for this layout id is not a
        // PhoneDeviceSettingBinding.
        return (PhoneDeviceSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_phone_device_setting, (ViewGroup)null, false, component);
    }

    /**
     * With attachToRoot false the parent only lends layout params; with true the root is also
     * added to it.
     */
    public static PhoneDeviceSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhoneDeviceSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (PhoneDeviceSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_phone_device_setting, root, attachToRoot, component);
    }

    /**
     * Wraps views already inflated from this layout instead of creating new ones.
     */
    public static PhoneDeviceSettingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhoneDeviceSettingBinding bind(View view, Object component) {
        // Goes through ViewDataBinding's static bind for this layout id, with the same cast
        // assumption as the inflate path.
        return (PhoneDeviceSettingBinding)bind(component, view, R.layout.activity_phone_device_setting);
    }
}
