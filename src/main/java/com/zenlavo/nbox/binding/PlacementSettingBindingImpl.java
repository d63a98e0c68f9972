/*
 * Concrete PlacementSettingBinding. mapBindings walks the inflated tree once and fills a ten-slot
 * array, putting the root ConstraintLayout in slot 0 and each id from sViewsWithIds in its listed
 * slot. The private constructor casts slots 1 to 9 into the superclass's view parameters and keeps
 * the root for itself. The layout declares no variables or observed fields, so binding state is
 * one dirty flag. invalidateAll sets it, hasPendingBindings reads it and executeBindings clears
 * it, each under the instance lock.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public class PlacementSettingBindingImpl extends PlacementSettingBinding  {

    /**
     * Null because no included layout needs a binding of its own, so every mapped id is treated as
     * a plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Maps view ids to their slot in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers are indices into the array mapBindings fills, and slot 0 is reserved for
        // the root. Example: placement_name_tx goes to slot 6, which the private constructor casts
        // to EditText as its first view argument.
        sViewsWithIds.put(R.id.relativeLayout4, 1);
        sViewsWithIds.put(R.id.textView6, 2);
        sViewsWithIds.put(R.id.placement_setting_back, 3);
        sViewsWithIds.put(R.id.placement_setting_save, 4);
        sViewsWithIds.put(R.id.relativeLayout31, 5);
        sViewsWithIds.put(R.id.placement_name_tx, 6);
        sViewsWithIds.put(R.id.placement_shoot_statistics_tx, 7);
        sViewsWithIds.put(R.id.placement_setting_type_tx, 8);
        sViewsWithIds.put(R.id.placement_setting_delete, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PlacementSettingBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array length: the root in slot 0 plus the nine ids above. Registering an id at
        // a higher slot requires raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PlacementSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the superclass constructor's parameter order, which is not slot
        // order, and each cast must match the view class declared in the layout, otherwise
        // construction throws ClassCastException. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout placed on the root to identify it, so app code is free to use
        // the root's tag.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later bind or DataBindingUtil.getBinding on
        // that view finds it.
        setRootTag(root);
        // Runs after the field initializer has set every dirty bit, narrows the flags to 0x1 and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use, so a plain assignment is enough and any nonzero
                // value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock pairs with the writes in invalidateAll and executeBindings, so a caller on
            // another thread sees the current flag value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and reports true without storing the value, because the layout has no
        // variables to assign.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // With zero local fields registered, no observable reports here, and false means no rebind
        // is requested.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so the only work is clearing the flags. After
            // that, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
