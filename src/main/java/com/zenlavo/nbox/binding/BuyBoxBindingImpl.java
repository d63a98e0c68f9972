/*
 * Concrete binding for activity_buy_box. The library sorts the inflated views into five slots by
 * id, with the root at slot 0, and the private constructor gives slots 1 to 4 to the parent's
 * fields. This class holds the root as a ConstraintLayout. The layout has no variables, so only a
 * dirty flag tracks pending rebinds.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public class BuyBoxBindingImpl extends BuyBoxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ScrollView is found by the id scrollView2 and stored as scrollView.
        sViewsWithIds.put(R.id.topLayout, 1);
        sViewsWithIds.put(R.id.buy_box_back, 2);
        sViewsWithIds.put(R.id.scrollView2, 3);
        sViewsWithIds.put(R.id.buy_box_apply_use_bt, 4);
    }


    private long dirtyFlags = -1L;
    /**
     * Cast from slot 0; the cast fails if the layout's root is not a ConstraintLayout.
     */
    private final ConstraintLayout rootLayout;

    public BuyBoxBindingImpl(DataBindingComponent component, View view) {
        // Five slots: the root plus four ids.
        this(component, view, mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }
    private BuyBoxBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // applyUseButton reads slot 4 and topLayout reads slot 1, matching the ids above.
        super(component, view, 0, (TextView) bindings[4], (ImageView) bindings[2]
            , (ScrollView) bindings[3], (RelativeLayout) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single pending bit.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the starting -1, means pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so this call changes nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Nothing is observed, so this never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind; only the flag is cleared.
            this.dirtyFlags = 0;
        }
    }
}
