/*
 * Binds a layout whose root is a RelativeLayout, mapping a RecyclerView, a LinearLayout and a
 * Button into slots 1 to 3 of a four-slot array. The parent constructor receives them in its own
 * parameter order. With no variables or observed fields, the only state is mDirtyFlags, set by
 * invalidateAll (which also requests a rebind), cleared by executeBindings and tested by
 * hasPendingBindings, each under the instance lock.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.nbox.R;

public class ShareManageFragmentBindingImpl extends ShareManageFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot index per id, with slot 0 kept for the root, so R.id.share_manage_create_bt fills slot
     * 3.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.share_manage_recycler, 1);
        sViewsWithIds.put(R.id.share_manage_default_ly, 2);
        sViewsWithIds.put(R.id.share_manage_create_bt, 3);
    }
    // views
    private final RelativeLayout rootLayout;

    public ShareManageFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ShareManageFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the Button, the LinearLayout and the RecyclerView in that order, so the
        // slots are passed in reverse, 3, 2, 1.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[1]
            );
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single bit so that hasPendingBindings reports true until executeBindings
                // resets it to 0.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Nothing is stored because no variables exist, yet every id reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to bind, this only clears the flag that invalidateAll set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
