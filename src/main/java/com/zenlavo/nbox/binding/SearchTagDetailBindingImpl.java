/*
 * Wires the tag-detail search layout's views into the fields of SearchTagDetailBinding. The public
 * constructor asks mapBindings to fill a six-slot array from the root view, using the static
 * id-to-slot table. The private constructor passes slots 1 to 5 to the superclass and keeps slot 0
 * as the root LinearLayout. The layout has no variables or observed fields, so one dirty flag is
 * all the state: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it, each under the instance lock.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.zenlavo.nbox.R;

public class SearchTagDetailBindingImpl extends SearchTagDetailBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, and the five ids occupy slots 1 to 5, matching the six-slot request.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_tag_tx, 1);
        sViewsWithIds.put(R.id.search_tag_back, 2);
        sViewsWithIds.put(R.id.search_tag_start_refresh, 3);
        sViewsWithIds.put(R.id.search_tag_recycler, 4);
        sViewsWithIds.put(R.id.search_detail_default_layout, 5);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public SearchTagDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SearchTagDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass wants the default layout first, so slot 5 is passed first and slot 1, the
        // tag text, is passed last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the root view for later
        // lookups.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Puts one rebind in the queue, so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, since nothing else needs tracking.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings sets the flag back to zero.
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
