/*
 * A static table gives four ids slots 1 to 4, and mapBindings fills the array in one walk of the
 * inflated tree. The private constructor casts the slots for the parent and keeps the
 * ConstraintLayout root. invalidateAll then sets the dirty flag and schedules executeBindings,
 * which clears it without touching a view; hasPendingBindings reports true between the two.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlavo.nbox.R;

/**
 * Binds fragment_project_my. With no variables, binding is only the one-time lookup of the
 * recycler, its refresh layout and the empty view.
 */
public class ProjectMyBindingImpl extends ProjectMyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    // view ids and their index in the bindings array
    static {
        // These slot numbers must stay in step with the indexes the private constructor reads.
        sViewsWithIds.put(R.id.project_my_recycler, 1);
        sViewsWithIds.put(R.id.project_my_smart_layout, 2);
        sViewsWithIds.put(R.id.project_if_detail_no_has, 3);
        sViewsWithIds.put(R.id.project_if_detail_no_has_create_project, 4);
    }

    public ProjectMyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array size 5 holds the ConstraintLayout root at 0 and the four mapped views, matching
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProjectMyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 must hold a SmartRefreshLayout, slot 3 a LinearLayout and slot 4 a
        // RelativeLayout, or the casts fail.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (SmartRefreshLayout) bindings[2], (LinearLayout) bindings[3], (RelativeLayout) bindings[4]);
        // All bits stay set until invalidateAll below replaces them with 1.
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root so it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // The flag is written under this object's monitor, matching the reads in
            // hasPendingBindings and the clear in executeBindings.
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
        // Any id is accepted and nothing is stored, so the views never change through this call.
        return true;
    }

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
