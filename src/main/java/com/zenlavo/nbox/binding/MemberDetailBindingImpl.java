/*
 * Finds the member detail recycler by id and passes it to the parent class, keeping the
 * LinearLayout root here. The constructor fills a two-slot array through mapBindings, casts the
 * slots, tags the root and calls invalidateAll, which marks a rebind as pending. The later
 * executeBindings only clears that mark, because nothing is bound to data.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.nbox.R;

public class MemberDetailBindingImpl extends FragmentMemberDetailBinding {

    /**
     * Null tells mapBindings there are no included binding layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final LinearLayout memberDetailLayout;
    /**
     * Nonzero means a rebind is pending; it is only read or written while holding this object's
     * monitor.
     */
    private long mDirtyFlags;

    // view ids and their index in the bindings array
    static {
        sViewsWithIds.put(R.id.member_detail_recycler, 1);
    }

    public MemberDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the recycler at 1 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MemberDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        // All bits are set here, and invalidateAll at the end of the constructor narrows the value
        // to 1.
        this.mDirtyFlags = -1L;
        this.memberDetailLayout = (LinearLayout) bindings[0];
        this.memberDetailLayout.setTag(null);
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

    /**
     * Reports any variable id as handled and stores nothing, so calling it never changes a view.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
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
