/*
 * Concrete ProjectDetailBinding. mapBindings fills a thirteen-slot array from the inflated tree:
 * slot 0 takes the root LinearLayout, and each id in sViewsWithIds takes its listed slot. The
 * private constructor casts those slots into the base class's twelve fields and keeps the root.
 * With no variables or observed fields, one dirty flag carries the whole rebind cycle.
 * invalidateAll sets the flag, hasPendingBindings tests it and executeBindings zeroes it, each
 * under the instance lock.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public class ProjectDetailBindingImpl extends ProjectDetailBinding {

    /**
     * Null: the layout has no included layouts that need separate bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Maps view ids to their slot in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Example: project_detail_tab_view is slot 10, so bindings[10] is cast to CommonTabLayout
        // and becomes tabView, the ninth constructor argument.
        sViewsWithIds.put(R.id.project_detail_header_layout, 1);
        sViewsWithIds.put(R.id.project_detail_back, 2);
        sViewsWithIds.put(R.id.project_detail_project_name, 3);
        sViewsWithIds.put(R.id.project_detail_create_share, 4);
        sViewsWithIds.put(R.id.upload_state_ly, 5);
        sViewsWithIds.put(R.id.project_detail_upload_mid, 6);
        sViewsWithIds.put(R.id.project_detail_upload_state, 7);
        sViewsWithIds.put(R.id.project_detail_more, 8);
        sViewsWithIds.put(R.id.project_detail_member_img_layout, 9);
        sViewsWithIds.put(R.id.project_detail_tab_view, 10);
        sViewsWithIds.put(R.id.project_detail_create, 11);
        sViewsWithIds.put(R.id.project_detail_frame_ly, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ProjectDetailBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length: the root in slot 0 and the twelve ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ProjectDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not the slot numbers. For example, create
        // (the second argument) is slot 11 and frameLayout is slot 12, and a wrong cast throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (com.flyco.tablayout.CommonTabLayout) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's identifying tag once mapping is done, leaving the tag for app use.
        this.mboundView0.setTag(null);
        // Links this binding to the root view so a later lookup on that view returns the same
        // instance.
        setRootTag(root);
        // Narrows the all-ones initial flag value to 0x1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the layout has nothing else to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reading under the same lock as the writers avoids seeing a stale value from another
            // thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as accepted and nothing is stored, because the layout has no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No fields were registered for observation, so false is returned and no rebind follows.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, the method only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
