/*
 * Binds a layout with a back ImageView, a title, two EditTexts, a Button and a RelativeLayout, and
 * accepts one layout variable, the view model. The constructor gets a seven-slot array from
 * mapBindings, hands slots 1 to 6 to the parent, keeps slot 0 as the root and ends with
 * invalidateAll. mDirtyFlags, read and written under the instance lock, is the only pending-work
 * state: invalidateAll sets it, executeBindings clears it and hasPendingBindings tests it. The
 * view model is stored but no binding code reads it.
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
import com.zenlavo.nbox.base.BaseViewModel;

public class Box2CreateProjectPlacementBindingImpl extends Box2CreateProjectPlacementBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both EditTexts share a type, so only the slot keeps them apart: the search field sits in
     * slot 4 and the name field in slot 5.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 1);
        sViewsWithIds.put(R.id.box2_create_project_placement_back, 2);
        sViewsWithIds.put(R.id.box2_create_project_placement_title, 3);
        sViewsWithIds.put(R.id.box2_create_project_placement_search_et, 4);
        sViewsWithIds.put(R.id.box2_create_project_placement_input_placement_name_et, 5);
        sViewsWithIds.put(R.id.box2_create_project_placement_start_create, 6);
    }
    // views
    private final ConstraintLayout rootLayout;

    public Box2CreateProjectPlacementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root in 0 plus six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private Box2CreateProjectPlacementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes backIv, placementNameEt, searchEt, startCreateBt, titleTv, topLayout,
        // which is why slot 5 comes before slot 4. Swapping them would still compile, but the
        // search field would end up in placementNameEt.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (EditText) bindings[5]
            , (EditText) bindings[4]
            , (Button) bindings[6]
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2 rather than 0x1. hasPendingBindings only checks for a nonzero value,
                // so any single bit keeps it true.
                mDirtyFlags = 0x2L;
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
        // variable id 1 is the view model
        if (1 == variableId) {
            // The cast throws ClassCastException if id 1 is given anything other than a
            // BaseViewModel, and null passes through as a cleared view model.
            setViewModel((BaseViewModel) variable);
        }
        else {
            // Any other id stores nothing and returns false, which tells the caller the variable
            // was not accepted.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(BaseViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set and requestRebind is not called, so
        // assigning a view model triggers nothing here.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered (the local field count is 0), so there is never a
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // viewModel is never read here, so a rebind only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
