/*
 * Keeps typed references to the views of R.layout.activity_phone_device and provides the static
 * calls that produce them. The inflate overloads build a new view tree from that layout. The bind
 * overloads wrap a view tree already inflated from it. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which do the work through
 * ViewDataBinding. A concrete subclass finds the views and hands them to the protected
 * constructor, which stores each one in a public final field for callers to use directly.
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

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;
import com.zenlavo.nbox.ui.view.SwitchView;

public abstract class PhoneDeviceBinding extends ViewDataBinding {
    public final EditText deviceNameEdit;
    public final TextView addDeviceText;
    public final TextView appDesText;
    public final ImageView appImage;
    public final TextView appNameText;
    public final TextView appTypeText;
    public final ImageView backButton;
    public final LinearLayout deviceLayout;
    public final RelativeLayout nameLayout;
    public final LinearLayout placementLayout;
    public final RelativeLayout projectLayout;
    public final RelativeLayout topLayout;
    public final TextView titleText;
    public final TextView uploadLabel;
    /**
     * Typed as the project's own SwitchView, while mobileNetSwitch below is a platform Switch.
     */
    public final SwitchView uploadSwitchView;
    public final TextView uploadPlacementText;
    public final TextView uploadProjectText;
    public final RelativeLayout mobileNetLayout;
    public final Switch mobileNetSwitch;
    public final LinearLayoutCompat appLayout;

    /**
     * The parameter order differs from the field declaration order, so a subclass must pass views
     * in exactly this sequence. Several TextView parameters sit next to each other, so swapping
     * two of them still compiles but points fields at the wrong views. _localFieldCount goes to
     * ViewDataBinding as the number of observed fields.
     */
    protected PhoneDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView addDeviceText, TextView appDesText, ImageView appImage, TextView appNameText,
                                 TextView appTypeText, ImageView backButton, Switch mobileNetSwitch, EditText deviceNameEdit,
                                 TextView titleText, SwitchView uploadSwitchView, TextView uploadPlacementText,
                                 TextView uploadProjectText, RelativeLayout projectLayout, LinearLayout placementLayout,
                                 RelativeLayout mobileNetLayout,RelativeLayout topLayout, LinearLayoutCompat appLayout,
                                 RelativeLayout nameLayout,LinearLayout deviceLayout,TextView uploadLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addDeviceText = addDeviceText;
        this.appDesText = appDesText;
        this.appImage = appImage;
        this.appNameText = appNameText;
        this.appTypeText = appTypeText;
        this.backButton = backButton;
        this.mobileNetSwitch = mobileNetSwitch;
        this.deviceNameEdit = deviceNameEdit;
        this.titleText = titleText;
        this.uploadSwitchView = uploadSwitchView;
        this.uploadPlacementText = uploadPlacementText;
        this.uploadProjectText = uploadProjectText;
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
     * Inflates with no parent and attachToRoot false, so no parent layout params are applied and
     * the caller must attach the returned root itself.
     */
    public static PhoneDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhoneDeviceBinding inflate(LayoutInflater inflater, Object component) {
        // The cast assumes the binding created for R.layout.activity_phone_device is a
        // PhoneDeviceBinding; if it is not, a ClassCastException is thrown here.
        return (PhoneDeviceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_phone_device, (ViewGroup)null, false, component);
    }

    /**
     * With attachToRoot false the parent only supplies layout params; with true the inflated root
     * is also added to it.
     */
    public static PhoneDeviceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhoneDeviceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (PhoneDeviceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_phone_device, root, attachToRoot, component);
    }

    /**
     * Wraps views already inflated from this layout instead of creating new ones.
     */
    public static PhoneDeviceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhoneDeviceBinding bind(View view, Object component) {
        // Uses ViewDataBinding's static bind with this layout id; the same cast assumption as in
        // inflate applies.
        return (PhoneDeviceBinding)bind(component, view, R.layout.activity_phone_device);
    }
}
