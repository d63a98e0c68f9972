/*
 * Binds a layout that has a RelativeLayout, an ImageView, a TextView, an EditText and a Button.
 * mapBindings walks the inflated tree into a six-slot array, slots 1 to 5 go to the parent
 * constructor, and slot 0 is kept as the root. The layout has no variables or observed fields, so
 * mDirtyFlags is the only state. invalidateAll sets a bit and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether any bit is set, each under the instance lock.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

/**
 * Fills in Box2CreatePlacementBinding with five mapped views plus a ConstraintLayout root that is
 * kept in rootLayout2.
 */
public class Box2CreatePlacementBindingImpl extends Box2CreatePlacementBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the mapped array. Slot 0 holds the root, so indexes start at
     * 1: R.id.box2_create_placement_create_bt lands in slot 5, which is read below as the Button.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 1);
        sViewsWithIds.put(R.id.box2_create_placement_back, 2);
        sViewsWithIds.put(R.id.box2_create_placement_title, 3);
        sViewsWithIds.put(R.id.box2_create_placement_input_placement_name_et, 4);
        sViewsWithIds.put(R.id.box2_create_placement_create_bt, 5);
    }
    // views
    private final ConstraintLayout rootLayout2;

    public Box2CreatePlacementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 6 is the array length, the root plus five ids, so it must stay above the highest
        // index in the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private Box2CreatePlacementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so slot 2 (the ImageView)
        // comes first and slot 1 (the RelativeLayout) comes last.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (Button) bindings[5]
            , (EditText) bindings[4]
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[1]
            );
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        // Clears the root view's tag before setRootTag attaches this binding to that view.
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves one bit set for hasPendingBindings to see until executeBindings resets the
                // flags.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so executing only clears the flag that invalidateAll set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
