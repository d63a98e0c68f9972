/*
 * Finds three views of the placement list under a RelativeLayout root and passes them to the
 * parent class. mapBindings fills a four-slot array in one tree walk. The private constructor
 * casts the slots, tags the root and schedules a rebind. executeBindings then only clears the
 * dirty flag, because nothing here is bound to data.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.nbox.R;

public class PlacementListBindingImpl extends PlacementListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final RelativeLayout rootLayout;
    private long mDirtyFlags;

    // view ids and their index in the bindings array
    static {
        // These slot numbers are the indexes the private constructor reads back.
        sViewsWithIds.put(R.id.placement_list_recycler, 1);
        sViewsWithIds.put(R.id.placement_list_default_ly, 2);
        sViewsWithIds.put(R.id.placement_list_create_placement, 3);
    }

    public PlacementListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the root at slot 0 plus slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PlacementListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots go in reverse, 3, 2, 1, so the button, default layout and recycler meet the
        // parent's parameter order.
        super(bindingComponent, root, 0, (Button) bindings[3], (LinearLayout) bindings[2], (RecyclerView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Always false, so no field change marks the layout dirty after construction; zero observed
     * fields were reserved.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
