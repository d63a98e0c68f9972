/*
 * Concrete binding for activity_create_box2_device. mapBindings fills a six-slot array in one pass
 * over the tree: slot 0 is the root LinearLayout and slots 1 to 5 come from sViewsWithIds. The
 * private constructor then casts the slots into the superclass fields. With no variables or
 * observed fields, the rebind cycle only toggles a single dirty bit between invalidateAll and
 * executeBindings.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.nbox.R;

public class CreateBox2DeviceBindingImpl extends CreateBox2DeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // View ids mapped to their index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title is slot 1 and the start text slot 5. The constructor passes bindings[1] as
        // createBox2DeviceTitle and bindings[5] as createBox2Start, so the two tables must change
        // together.
        sViewsWithIds.put(R.id.create_box2_device_title, 1);
        sViewsWithIds.put(R.id.create_box2_device_back, 2);
        sViewsWithIds.put(R.id.create_box2_create_project, 3);
        sViewsWithIds.put(R.id.create_box2_device_recycler, 4);
        sViewsWithIds.put(R.id.create_box2_start, 5);
    }
    /**
     * -1 sets every bit, so the binding reports pending work from construction until
     * executeBindings runs.
     */
    private long mDirtyFlags = -1;

    public CreateBox2DeviceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is one above the largest slot, 5, leaving slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CreateBox2DeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root view's tag, and setRootTag then associates this binding with root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to the single bit 0x1 and then asks the base class to schedule a rebind,
                // which ends in executeBindings.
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
        // Every id is reported as set even though no value is kept, since the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag reset happens here; the views are never written by the binding.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
