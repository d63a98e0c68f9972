/*
 * Maps the serial-number search layout's views onto the fields of SearchSnBinding. The public
 * constructor has mapBindings fill a six-slot array from the root view using the id-to-slot table.
 * The private constructor passes slots 1 to 5 to the superclass in that class's parameter order
 * and keeps slot 0 as the root LinearLayout. The layout has no variables or observed fields, so
 * only a dirty flag changes: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports it, each under the instance lock.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.zenlavo.nbox.R;

public class SearchSnBindingImpl extends SearchSnBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Five ids fill slots 1 to 5 and slot 0 is the root, hence six slots in mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout15, 1);
        sViewsWithIds.put(R.id.search_sn_title, 2);
        sViewsWithIds.put(R.id.search_sn_back, 3);
        sViewsWithIds.put(R.id.search_sn_code_edit, 4);
        sViewsWithIds.put(R.id.search_sn_start_config, 5);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public SearchSnBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SearchSnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example the title text is slot 2 but is passed last, because the superclass takes
        // the container first and the title at the end.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag; setRootTag then stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Makes the first rebind pending, so executeBindings runs once after setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing else in the layout is tracked.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings zeroes the flag.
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
