/*
 * Binds the scan-device screen's views to the fields of ScanDeviceBinding. The static table gives
 * each view id a slot. The public constructor has mapBindings fill an eight-slot array from the
 * inflated tree, and the private constructor passes those slots to the superclass, keeps slot 0 as
 * the root and tags the root view. The layout has no variables and no observed fields, so a dirty
 * flag is the only state: invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * reads it, each under the instance lock.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.zenlavo.nbox.R;

public class ScanDeviceBindingImpl extends ScanDeviceBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root view, so the seven ids take slots 1 to 7 and the array needs
        // eight entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scan_device_parent, 1);
        sViewsWithIds.put(R.id.scan_device_scan_view, 2);
        sViewsWithIds.put(R.id.scan_device_back, 3);
        sViewsWithIds.put(R.id.scan_device_flash_control_ly, 4);
        sViewsWithIds.put(R.id.scan_device_flash_img, 5);
        sViewsWithIds.put(R.id.scan_device_flash_tx, 6);
        sViewsWithIds.put(R.id.scan_device_input_sn, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ScanDeviceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ScanDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example slot 3
        // (scan_device_back) goes first, as the ImageView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (com.zenlavo.nbox.ui.view.CusScanView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so a later bind() on the same view can find it.
        setRootTag(root);
        // Leaves one rebind pending, so executeBindings runs once after construction.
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
            // Any nonzero flag, including the initial all-ones value, counts as pending.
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
