/*
 * Concrete binding for activity_company_acc. The public constructor runs mapBindings over the tree
 * once, putting the root ConstraintLayout in slot 0 and the four mapped views in slots 1 to 4,
 * then passes them to the superclass in field order. No variables or observed fields exist, so one
 * dirty bit is set by invalidateAll and cleared by executeBindings.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.nbox.R;

public class CompanyAccBindingImpl extends CompanyAccBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // View ids mapped to their index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler takes slot 1 and the back image slot 4. The constructor reads them back as
        // bindings[1] and bindings[4], so changing one side alone would cast a view to the wrong
        // type.
        sViewsWithIds.put(R.id.company_acc_recycle, 1);
        sViewsWithIds.put(R.id.company_acc_header_layout, 2);
        sViewsWithIds.put(R.id.company_acc_title_tx, 3);
        sViewsWithIds.put(R.id.company_acc_back, 4);
    }
    /**
     * Begins fully set (-1) so the binding reports pending work until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1;

    public CompanyAccBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 5 is the largest slot plus one, with slot 0 left for the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CompanyAccBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[2]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root view's tag, and setRootTag then associates this binding with root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Any variable id is accepted and true is returned, but nothing is stored because the
        // layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag under the lock; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
