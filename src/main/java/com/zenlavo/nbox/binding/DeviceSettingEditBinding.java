package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

/**
 * Typed holder for the views of the activity_device_setting_edit layout. divider is held as a
 * plain View, and nameEdit and codeEdit are EditTexts. All fields are final and set once.
 */
public abstract class DeviceSettingEditBinding extends ViewDataBinding {
    public final android.view.View divider;
    public final android.widget.RelativeLayout titleLayout;
    public final android.widget.LinearLayout nameLayout;
    public final android.widget.LinearLayout codeLayout;
    public final android.widget.ImageView backImg;
    public final android.widget.TextView titleTx;
    public final android.widget.TextView nameLabelTx;
    public final android.widget.TextView codeLabelTx;
    public final android.widget.EditText nameEdit;
    public final android.widget.TextView saveTx;
    public final android.widget.TextView hintTx;
    public final android.widget.EditText codeEdit;
    public final android.widget.Button saveBt;
    public final android.widget.TextView tipTx;
    public final android.widget.TextView deleteTx;
    public final android.widget.TextView unitTx;
    public final android.widget.TextView statusTx;

    /**
     * The 17 views arrive by position. Many neighbours are TextViews, such as titleTx, nameLabelTx
     * and codeLabelTx. A subclass must pass them in exactly this order, or views land in the wrong
     * fields without a compile error.
     */
    protected DeviceSettingEditBinding(Object bindingComponent, View root , int localFieldCount
    , android.view.View divider
    , android.widget.RelativeLayout titleLayout
    , android.widget.LinearLayout nameLayout
    , android.widget.LinearLayout codeLayout
    , android.widget.ImageView backImg
    , android.widget.TextView titleTx
    , android.widget.TextView nameLabelTx
    , android.widget.TextView codeLabelTx
    , android.widget.EditText nameEdit
    , android.widget.TextView saveTx
    , android.widget.TextView hintTx
    , android.widget.EditText codeEdit
    , android.widget.Button saveBt
    , android.widget.TextView tipTx
    , android.widget.TextView deleteTx
    , android.widget.TextView unitTx
    , android.widget.TextView statusTx
    ) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.titleLayout = titleLayout;
        this.nameLayout = nameLayout;
        this.codeLayout = codeLayout;
        this.backImg = backImg;
        this.titleTx = titleTx;
        this.nameLabelTx = nameLabelTx;
        this.codeLabelTx = codeLabelTx;
        this.nameEdit = nameEdit;
        this.saveTx = saveTx;
        this.hintTx = hintTx;
        this.codeEdit = codeEdit;
        this.saveBt = saveBt;
        this.tipTx = tipTx;
        this.deleteTx = deleteTx;
        this.unitTx = unitTx;
        this.statusTx = statusTx;
    }

    /**
     * Uses the default component. The view is attached to root only when attachToRoot is true.
     */
    public static DeviceSettingEditBinding inflateView(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceSettingEditBinding inflateView(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_setting_edit, root, attachToRoot, bindingComponent);
    }

    public static DeviceSettingEditBinding inflateView(LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceSettingEditBinding inflateView(LayoutInflater inflater, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_setting_edit, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from activity_device_setting_edit.
     */
    public static DeviceSettingEditBinding bindView(View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceSettingEditBinding bindView(View view, Object bindingComponent) {
        return (DeviceSettingEditBinding)bind(bindingComponent, view, R.layout.activity_device_setting_edit);
    }
}
