/*
 * Maps the share-management layout's views onto the seven fields of ShareManageBinding. The public
 * constructor has mapBindings fill an eight-slot array from the root view using the static
 * id-to-slot table. The private constructor passes slots 1 to 7 to the superclass in its parameter
 * order and keeps slot 0 as the root LinearLayout. The layout has no variables or observed fields,
 * so one dirty flag carries the rebind cycle: invalidateAll sets it, executeBindings clears it,
 * and hasPendingBindings reads it, each under the instance lock.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.zenlavo.nbox.R;

public class ShareManageBindingImpl extends ShareManageBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Seven ids fill slots 1 to 7 and the root takes slot 0, so mapBindings is asked for eight
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView6, 1);
        sViewsWithIds.put(R.id.share_manage_back, 2);
        sViewsWithIds.put(R.id.share_manage_data_ly, 3);
        sViewsWithIds.put(R.id.share_manage_create_ly, 4);
        sViewsWithIds.put(R.id.share_manage_recycler, 5);
        sViewsWithIds.put(R.id.share_manage_default_ly, 6);
        sViewsWithIds.put(R.id.share_manage_create_bt, 7);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public ShareManageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ShareManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two LinearLayout arguments are slot 3 (share_manage_data_ly) as dataLayout and slot
        // 6 (share_manage_default_ly) as defaultLayout; swapping them would compile but would
        // attach the wrong views to those fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves one rebind pending, so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work from construction until a rebind pass zeroes the flag.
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
