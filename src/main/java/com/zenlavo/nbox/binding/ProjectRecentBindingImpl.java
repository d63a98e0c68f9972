/*
 * Binds the recent-projects fragment layout by mapping four ids into slots 1 to 4 and keeping slot
 * 0, a ConstraintLayout, as the root. With no variables and no observed fields, each binding step
 * only moves mDirtyFlags between set and clear. The constructor finishes with invalidateAll, which
 * marks work and requests a rebind. executeBindings clears the flag when that work runs, and
 * hasPendingBindings reads it, each under the instance lock.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlavo.nbox.R;

public class ProjectRecentBindingImpl extends ProjectRecentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot index per view id; here slot order matches the parent's parameter order, so slot 1 is
     * the RecyclerView and slot 4 the RelativeLayout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.project_recent_recycler, 1);
        sViewsWithIds.put(R.id.project_recent_smart_layout, 2);
        sViewsWithIds.put(R.id.project_if_detail_no_has, 3);
        sViewsWithIds.put(R.id.project_if_detail_no_has_create_project, 4);
    }
    // views
    private final ConstraintLayout rootLayout;

    public ProjectRecentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 5 is the array length: the root plus four mapped views. It must grow with every id
        // added to the map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProjectRecentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout at that id, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (SmartRefreshLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (RelativeLayout) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag so that setRootTag can attach this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves exactly one bit set, so hasPendingBindings keeps reporting pending work
                // until executeBindings clears it.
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
        // No variables are declared, so nothing is stored, yet true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so running the bindings only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
