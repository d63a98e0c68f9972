/*
 * Maps three ids to slots, lets mapBindings fill a four-slot array, and passes the cast views to
 * the parent while keeping the ConstraintLayout root. The constructor ends by calling
 * invalidateAll, which sets a dirty flag and schedules executeBindings. That method only clears
 * the flag, and hasPendingBindings reports whether it has run since.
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

import com.zenlavo.nbox.R;

/**
 * Binds fragment_project_join. Without variables, the only work is finding the recycler and the
 * empty view once.
 */
public class ProjectJoinBindingImpl extends ProjectJoinBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    // view ids and their index in the bindings array
    static {
        // The empty-view ids also appear in other layouts, but mapBindings searches only under
        // this root, so they cannot clash.
        sViewsWithIds.put(R.id.project_join_recycler, 1);
        sViewsWithIds.put(R.id.project_if_detail_no_has, 2);
        sViewsWithIds.put(R.id.project_if_detail_no_has_create_project, 3);
    }

    public ProjectJoinBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the ConstraintLayout root at 0 and the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProjectJoinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 must hold a LinearLayout and slot 3 a RelativeLayout, or the casts fail.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (LinearLayout) bindings[2], (RelativeLayout) bindings[3]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag after mapBindings has read it; setRootTag then attaches this
        // binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // The value 1 marks the whole layout dirty; there are no per-field bits.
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

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never requests a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
