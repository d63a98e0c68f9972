/*
 * Connects the views of the device setting edit layout to the fields of DeviceSettingEditBinding.
 * One pass of mapBindings collects seventeen id'd views and the RelativeLayout root into an
 * eighteen-slot array. The private constructor casts them in the superclass parameter order, and a
 * dirty bit tracks whether a rebind is due. The view types span EditTexts, TextViews, a Button,
 * layouts and a plain View. With no variables or observable fields, a rebind only clears that bit.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public class SettingEditBindingImpl extends DeviceSettingEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 17 in this order; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView6, 1);
        sViewsWithIds.put(R.id.nbox_setting_edit_back, 2);
        sViewsWithIds.put(R.id.nbox_setting_edit_device_name_et, 3);
        sViewsWithIds.put(R.id.nbox_setting_edit_device_bind_placement_tx, 4);
        sViewsWithIds.put(R.id.nbox_setting_edit_net_name_et, 5);
        sViewsWithIds.put(R.id.nbox_setting_edit_net_pwd_et, 6);
        sViewsWithIds.put(R.id.textView7, 7);
        sViewsWithIds.put(R.id.linearLayout, 8);
        sViewsWithIds.put(R.id.edit_setting_sdi_layout, 9);
        sViewsWithIds.put(R.id.setting_edit_sdi_tx, 10);
        sViewsWithIds.put(R.id.edit_setting_bottom_view, 11);
        sViewsWithIds.put(R.id.nbox_setting_edit_clear_data_tx, 12);
        sViewsWithIds.put(R.id.nbox_setting_edit_device_auto_area_tx, 13);
        sViewsWithIds.put(R.id.textView8, 14);
        sViewsWithIds.put(R.id.linearLayout2, 15);
        sViewsWithIds.put(R.id.nbox_setting_edit_live_clear_data_tx, 16);
        sViewsWithIds.put(R.id.nbox_setting_edit_save_bt, 17);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public SettingEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: seventeen ids plus the root; adding an id needs a larger count and a new slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private SettingEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters, not the slots: slot 11
        // (edit_setting_bottom_view) goes first as a plain View, slots 3 and 6 are the two
        // EditTexts and slot 17 is the Button. Any view whose layout type differs from its cast
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (View) bindings[11]
            , (RelativeLayout) bindings[9]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[15]
            , (ImageView) bindings[2]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[4]
            , (EditText) bindings[3]
            , (TextView) bindings[16]
            , (TextView) bindings[5]
            , (EditText) bindings[6]
            , (Button) bindings[17]
            , (TextView) bindings[10]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[14]
            );
        // Throws ClassCastException if the layout's root is not a RelativeLayout.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id returns true; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
