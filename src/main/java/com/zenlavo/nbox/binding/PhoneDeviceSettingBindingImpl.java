/*
 * Concrete binding for R.layout.activity_phone_device_setting that looks its views up once and
 * binds no data. The public constructor has mapBindings fill a 22-slot array placed by
 * sViewsWithIds. The private constructor casts each slot into a PhoneDeviceSettingBinding field
 * and keeps slot 0 as the root ConstraintLayout. dirtyFlags, guarded by this object's lock, is set
 * by invalidateAll, cleared by executeBindings and reported by hasPendingBindings.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public class PhoneDeviceSettingBindingImpl extends PhoneDeviceSettingBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indices run from 1 to 21, with slot 0 for the root, so mapBindings needs 22 entries. The
     * table is separate from PhoneDeviceBindingImpl's, so shared ids such as relativeLayout15 or
     * textView4 can hold different indices in each. Changing an index here means changing the
     * matching cast.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Any nonzero value means a rebind is pending. The -1 becomes 1 once the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.relativeLayout15, 1);
        sViewsWithIds.put(R.id.phone_device_title, 2);
        sViewsWithIds.put(R.id.phone_device_setting_back, 3);
        sViewsWithIds.put(R.id.phone_device_setting_save_device, 4);
        sViewsWithIds.put(R.id.textView4, 5);
        sViewsWithIds.put(R.id.phone_device_setting_app_img, 6);
        sViewsWithIds.put(R.id.phone_device_setting_app_name, 7);
        sViewsWithIds.put(R.id.phone_device_setting_app_des, 8);
        sViewsWithIds.put(R.id.relativeLayout8, 9);
        sViewsWithIds.put(R.id.phone_device_setting_name_et, 10);
        sViewsWithIds.put(R.id.relativeLayout9, 11);
        sViewsWithIds.put(R.id.phone_device_app_tx, 12);
        sViewsWithIds.put(R.id.textView9, 13);
        sViewsWithIds.put(R.id.phone_device_setting_error_tx, 14);
        sViewsWithIds.put(R.id.relativeLayout10, 15);
        sViewsWithIds.put(R.id.phone_device_upload_project_tx, 16);
        sViewsWithIds.put(R.id.relativeLayout11, 17);
        sViewsWithIds.put(R.id.phone_device_setting_placement_tx, 18);
        sViewsWithIds.put(R.id.relativeLayout12, 19);
        sViewsWithIds.put(R.id.phone_device_setting_net_switch, 20);
        sViewsWithIds.put(R.id.phone_device_setting_delete_device, 21);
    }


    public PhoneDeviceSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private PhoneDeviceSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order. For example,
        // phone_device_setting_delete_device is slot 21 and becomes deleteDeviceText, and
        // phone_device_setting_error_tx is slot 14 and becomes errorText. relativeLayout8 at slot
        // 9 is cast to LinearLayout for appLayout. A mismatched view type throws
        // ClassCastException, and an unfilled slot passes null.
        super(bindingComponent, root, 0,
                (TextView) bindings[12],
                (TextView) bindings[8],
                (ImageView) bindings[6],
                (TextView) bindings[7],
                (ImageView) bindings[3],
                (TextView) bindings[21],
                (TextView) bindings[14],
                (EditText) bindings[10],
                (Switch) bindings[20],
                (TextView) bindings[18],
                (TextView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[16],
                (RelativeLayout) bindings[15],
                (LinearLayout) bindings[17],
                (RelativeLayout) bindings[19],
                (RelativeLayout) bindings[1],
                (LinearLayout) bindings[9],
                (RelativeLayout) bindings[11],
                (LinearLayout) bindings[5],
                (TextView) bindings[13]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the tag mapBindings read. setRootTag then attaches this binding to the root view
        // so a later bind can reuse it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // With no variables declared, every id is accepted and the value ignored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {return false;}

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the pending state; no expressions exist to run.
            this.dirtyFlags = 0;
        }
    }
}
