/*
 * Concrete binding for activity_create_device. One mapBindings pass fills a twenty-one-slot array:
 * slot 0 is the root RelativeLayout and slots 1 to 20 come from sViewsWithIds. The private
 * constructor casts each slot and passes them to the superclass in its field order. The layout has
 * no variables or observed fields, so rebinding only moves one dirty bit: invalidateAll sets it
 * and requests a rebind, executeBindings clears it, and hasPendingBindings tests it.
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

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public class CreateDeviceBindingImpl extends CreateDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // View ids mapped to their index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;
    static {
        // Slots 1 to 20 are each used once. A slot number here must match the bindings index the
        // constructor reads for the same view; for example, R.id.create_device_next_step is 20 and
        // is read back as bindings[20] for the Button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView6, 1);
        sViewsWithIds.put(R.id.create_device_back, 2);
        sViewsWithIds.put(R.id.create_device_wifi_des, 3);
        sViewsWithIds.put(R.id.create_device_net_name_layout, 4);
        sViewsWithIds.put(R.id.create_device_net_name_tx, 5);
        sViewsWithIds.put(R.id.create_device_net_pwd_et, 6);
        sViewsWithIds.put(R.id.create_device_bind_project_tx, 7);
        sViewsWithIds.put(R.id.create_device_title_tx, 8);
        sViewsWithIds.put(R.id.create_device_shoot_des_tx, 9);
        sViewsWithIds.put(R.id.create_device_sdi_layout, 10);
        sViewsWithIds.put(R.id.create_device_sdi_type, 11);
        sViewsWithIds.put(R.id.create_device_default_setting_layout, 12);
        sViewsWithIds.put(R.id.textView7, 13);
        sViewsWithIds.put(R.id.linearLayout, 14);
        sViewsWithIds.put(R.id.create_device_setting_clear_data_tx, 15);
        sViewsWithIds.put(R.id.create_device_setting_auto_area_tx, 16);
        sViewsWithIds.put(R.id.textView8, 17);
        sViewsWithIds.put(R.id.linearLayout2, 18);
        sViewsWithIds.put(R.id.create_device_live_clear_data_tx, 19);
        sViewsWithIds.put(R.id.create_device_next_step, 20);
    }
    /**
     * Starts as -1 (all bits set) so a pending rebind is reported even before invalidateAll
     * reduces it to 0x1.
     */
    private long mDirtyFlags = -1;

    public CreateDeviceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 21 is the largest slot plus one; a smaller size would leave slot 20 outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private CreateDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass field order, so slot numbers jump around. For example,
        // textView6 is near the end yet takes bindings[1], and createDeviceLiveClearDataTx is
        // fourth yet takes bindings[19]. A slot given to an argument of another widget type fails
        // the cast with a ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[19]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (EditText) bindings[6]
            , (Button) bindings[20]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[18]
            , (TextView) bindings[1]
            , (TextView) bindings[13]
            , (TextView) bindings[17]
            );
        // Slot 0 is the root RelativeLayout; it is kept only as a private field and has no public
        // accessor.
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root view's tag, and setRootTag then associates this binding with root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one dirty bit under the lock, and requestRebind then schedules
                // executeBindings through the base class.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run, because both initial values of
            // the flag are non-zero.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so the value is dropped and true is still
        // returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed with a local field count of 0, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The rebind writes nothing to the views; it only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
