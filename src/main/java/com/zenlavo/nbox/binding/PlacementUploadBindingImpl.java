/*
 * Concrete PlacementUploadBinding. mapBindings walks the inflated tree once and places each view
 * listed in sViewsWithIds into a fifteen-slot array, with the root LinearLayout in slot 0. The
 * private constructor casts slots 1 to 14 into the base class's fourteen fields and keeps the root
 * itself. With no variables or observed fields, binding state is a single dirty flag that
 * invalidateAll sets, hasPendingBindings reads and executeBindings clears, each under the instance
 * lock.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public class PlacementUploadBindingImpl extends PlacementUploadBinding {

    /**
     * Null because the layout has no included layouts with their own binding, so each registered
     * id is mapped as a plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Maps view ids to their slot in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Example: placement_upload_back is put in slot 3, so bindings[3] becomes the back field,
        // and placement_upload_default_layout in slot 14 becomes defaultLayout.
        sViewsWithIds.put(R.id.placement_upload_header_layout, 1);
        sViewsWithIds.put(R.id.textView6, 2);
        sViewsWithIds.put(R.id.placement_upload_back, 3);
        sViewsWithIds.put(R.id.placement_upload_format_des, 4);
        sViewsWithIds.put(R.id.placement_upload_uploading_layout, 5);
        sViewsWithIds.put(R.id.placement_upload_uploading_count, 6);
        sViewsWithIds.put(R.id.placement_upload_pause_continue, 7);
        sViewsWithIds.put(R.id.placement_upload_cancel_task, 8);
        sViewsWithIds.put(R.id.placement_upload_ly, 9);
        sViewsWithIds.put(R.id.placement_upload_uploading_recycler, 10);
        sViewsWithIds.put(R.id.placement_upload_uploaded_layout, 11);
        sViewsWithIds.put(R.id.placement_upload_uploaded_clear, 12);
        sViewsWithIds.put(R.id.placement_upload_uploaded_recycler, 13);
        sViewsWithIds.put(R.id.placement_upload_default_layout, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PlacementUploadBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 covers slot 0 for the root plus the fourteen ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PlacementUploadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order. For example, the
        // second argument, cancelTask, comes from slot 8, and a mismatched cast throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's identifying tag after mapping, so app code may use setTag on the root.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so that a later bind or getBinding on the same view
        // returns it.
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 instead of OR-ing bits is enough because the layout uses a single
                // flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means executeBindings has not run since the last invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and keeps nothing, since the layout has no variables to hold.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are registered (count 0 in the constructor), so nothing ever
        // reports a change here.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, because there are no expressions to push into the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
