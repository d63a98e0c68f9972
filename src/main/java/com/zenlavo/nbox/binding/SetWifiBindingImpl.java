/*
 * Links the Wi-Fi setup layout's views to the fields of SetWifiBinding. mapBindings fills a
 * six-slot array from the root view by way of the id-to-slot table. The private constructor passes
 * slots 1 to 5 to the superclass in that class's parameter order and keeps slot 0 as the root
 * LinearLayout. The layout has no variables or observed fields, so a dirty flag is the only state
 * that changes: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it,
 * each under the instance lock.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.zenlavo.nbox.R;

public class SetWifiBindingImpl extends SetWifiBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Five ids in slots 1 to 5 plus the root in slot 0 account for the six-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.set_wifi_device_name_et, 1);
        sViewsWithIds.put(R.id.set_wifi_wifi_name_tx, 2);
        sViewsWithIds.put(R.id.set_wifi_wifi_list, 3);
        sViewsWithIds.put(R.id.set_wifi_wifi_password_et, 4);
        sViewsWithIds.put(R.id.set_wifi_next_step_bt, 5);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public SetWifiBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SetWifiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example the next-step button is slot 5 but is the second argument, because the
        // superclass takes it right after the device name field.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind, so executeBindings runs once after setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is used, since the layout has no other tracked state.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until the next rebind pass sets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
