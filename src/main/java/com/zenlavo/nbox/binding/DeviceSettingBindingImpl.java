/*
 * Concrete binding for activity_device_setting, with a LinearLayout root. mapBindings fills one
 * slot per view with an id, following the static table, and the private constructor casts those
 * slots into the parent's fields. With no variables or observable fields, the only state is a
 * dirty flag. The constructor sets it, executeBindings clears it, and it is touched only under the
 * instance lock.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public class DeviceSettingBindingImpl extends DeviceSettingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 ids at indices 1 to 17. Each index must be unique and below the mapBindings count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nbox_setting_back, 1);
        sViewsWithIds.put(R.id.device_setting_delete_bt, 2);
        sViewsWithIds.put(R.id.nbox_setting_to_edit_img, 3);
        sViewsWithIds.put(R.id.nbox_setting_device_name_tx, 4);
        sViewsWithIds.put(R.id.nbox_setting_project_name_tx, 5);
        sViewsWithIds.put(R.id.nbox_setting_device_clear_tx, 6);
        sViewsWithIds.put(R.id.nbox_setting_device_code_tx, 7);
        sViewsWithIds.put(R.id.nbox_setting_device_auto_tx, 8);
        sViewsWithIds.put(R.id.nbox_setting_net_name_tx, 9);
        sViewsWithIds.put(R.id.nbox_setting_net_ip_tx, 10);
        sViewsWithIds.put(R.id.nbox_setting_device_info_tx, 11);
        sViewsWithIds.put(R.id.nbox_setting_reset_device_layout, 12);
        sViewsWithIds.put(R.id.nbox_setting_device_storage_info_tx, 13);
        sViewsWithIds.put(R.id.nbox_setting_clear_device_storage_layout, 14);
        sViewsWithIds.put(R.id.nbox_setting_firmware_version_tx, 15);
        sViewsWithIds.put(R.id.nbox_setting_firmware_version_tag, 16);
        sViewsWithIds.put(R.id.device_setting_firm_update_bt, 17);
    }
    private final LinearLayout rootLayout;

    /**
     * -1 sets every bit, so the binding is pending from creation.
     */
    private long mDirtyFlags = -1;

    public DeviceSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 is slot 0 for the root plus indices 1 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DeviceSettingBindingImpl(DataBindingComponent bindingComponent, View root ,
        Object[] bindings ) {
        // Parent parameter order, not table order. deleteBt comes first but reads slot 2
        // (device_setting_delete_bt), and backImg comes third but reads slot 1
        // (nbox_setting_back). Each cast throws if the view type differs.
        super(bindingComponent, root , 0
            ,(android.widget.TextView) bindings[2]
            ,(android.widget.TextView) bindings[17]
            ,(android.widget.ImageView) bindings[1]
            ,(android.widget.RelativeLayout) bindings[14]
            ,(android.widget.TextView) bindings[8]
            ,(android.widget.TextView) bindings[6]
            ,(android.widget.TextView) bindings[7]
            ,(android.widget.TextView) bindings[11]
            ,(android.widget.TextView) bindings[4]
            ,(android.widget.TextView) bindings[13]
            ,(android.widget.TextView) bindings[16]
            ,(android.widget.TextView) bindings[15]
            ,(android.widget.TextView) bindings[10]
            ,(android.widget.TextView) bindings[9]
            ,(android.widget.TextView) bindings[5]
            ,(android.widget.RelativeLayout) bindings[12]
            ,(android.widget.ImageView) bindings[3]
            );

        // The root is in slot 0, not in the table, and must be a LinearLayout for this cast.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Attaches this binding to the root so later lookups on that view return it.
        setRootTag(root );
        // Marks the binding dirty and requests its first pass.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it only schedules executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock keeps the long read atomic and its value visible across threads.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so nothing can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the entire pass; views keep their current content.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
