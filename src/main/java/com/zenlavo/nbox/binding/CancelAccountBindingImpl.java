/*
 * Concrete binding for activity_cancel_account. The public constructor has the library gather four
 * slots: the LinearLayout root at 0 and the three id views at 1 to 3. The private constructor
 * hands them to the parent. The layout has no variables, so binding state is only a dirty flag.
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

import com.zenlavo.nbox.R;

public class CancelAccountBindingImpl extends CancelAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancel_account_back, 1);
        // The start text is slot 2 and the loading image is slot 3, so the constructor reads them
        // out of argument order.
        sViewsWithIds.put(R.id.cancel_account_start, 2);
        sViewsWithIds.put(R.id.cancel_account_loading, 3);
    }


    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public CancelAccountBindingImpl(DataBindingComponent component, View view) {
        // Four slots: the root plus three ids.
        this(component, view, mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }
    private CancelAccountBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // loadingImage reads slot 3 and startTx reads slot 2, following the ids rather than the
        // argument order.
        super(component, view, 0, (ImageView) bindings[1], (ImageView) bindings[3]
            , (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root tag; setRootTag then stores this binding on the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one pending bit.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending for as long as the flag is nonzero.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables to store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No fields are observed, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the pending flag.
            this.dirtyFlags = 0;
        }
    }
}
