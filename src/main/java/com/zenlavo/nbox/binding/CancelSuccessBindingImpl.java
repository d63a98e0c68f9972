/*
 * Concrete binding for activity_cancel_success. The public constructor walks the inflated tree
 * once with mapBindings, filling a nine-slot array. Slot 0 is the root LinearLayout and slots 1 to
 * 8 follow sViewsWithIds; the constructor then hands those slots to the superclass as typed views.
 * The layout has no variables or observed fields, so the dirty-flag cycle uses one bit:
 * invalidateAll sets it and requests a rebind, executeBindings clears it without touching any
 * view, and hasPendingBindings reports whether it is still set.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;
import com.wynsbin.vciv.VerificationCodeInputView;

public class CancelSuccessBindingImpl extends CancelSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // View ids mapped to their index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    static {
        // Slots run 1 to 8 without gaps. The size 9 given to mapBindings is one above the largest
        // slot, which keeps every lookup inside the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancel_success_back, 1);
        sViewsWithIds.put(R.id.cancel_success_check_operation_ly, 2);
        sViewsWithIds.put(R.id.cancel_success_phone_des, 3);
        sViewsWithIds.put(R.id.cancel_success_code_input, 4);
        sViewsWithIds.put(R.id.cancel_success_check_code, 5);
        sViewsWithIds.put(R.id.cancel_success_code_state, 6);
        sViewsWithIds.put(R.id.cancel_success_check_result_ly, 7);
        sViewsWithIds.put(R.id.cancel_success_exit, 8);
    }
    /**
     * Starts at -1, with every bit set, so the binding already counts as pending before the
     * constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1;

    public CancelSuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CancelSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // cancelSuccessCheckCode takes bindings[5] because R.id.cancel_success_check_code was
        // mapped to 5; renumbering only one side would cast the wrong view.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (Button) bindings[5]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[7]
            , (VerificationCodeInputView) bindings[4]
            , (TextView) bindings[6]
            , (Button) bindings[8]
            , (TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root view's tag, and setRootTag then associates this binding with root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class takes this object's lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is accepted and true is returned without
        // storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change ever marks the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
