/*
 * Finds nine views of the project screen by id under a RelativeLayout root and passes them to the
 * parent class. mapBindings fills a ten-slot array in one walk of the inflated tree. The private
 * constructor casts each slot, stores the root, attaches the binding to it and calls
 * invalidateAll. The rebind that follows only clears the dirty flag, since no variables or
 * observed fields feed the views.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.zenlavo.nbox.R;

public class ProjectBindingImpl extends ProjectBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final RelativeLayout rootLayout;
    private long mDirtyFlags;

    // view ids and their index in the bindings array
    static {
        // Slots 1 to 9 are contiguous and are read back by number in the private constructor, so
        // any renumbering here must be mirrored there.
        sViewsWithIds.put(R.id.linearLayout18, 1);
        sViewsWithIds.put(R.id.project_search_start_search, 2);
        sViewsWithIds.put(R.id.project_header_layout, 3);
        sViewsWithIds.put(R.id.project_top_tab_view, 4);
        sViewsWithIds.put(R.id.project_top_create_project_mid, 5);
        sViewsWithIds.put(R.id.project_top_create_project, 6);
        sViewsWithIds.put(R.id.project_if_detail_no_has_create_project, 7);
        sViewsWithIds.put(R.id.project_view_pager, 8);
        sViewsWithIds.put(R.id.project_if_detail_no_has, 9);
    }

    public ProjectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the root slot 0 plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ProjectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced through the parent's parameters: slot 1 goes to topLayout, 3 to headerLayout, 9
        // to noProjectLayout and 7 to noProjectDetailLayout. Slot 2 goes to searchImage, 6 and 5
        // to createProjectImage and createProjectMidImage, 4 to the tab layout and 8 to the pager.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (RelativeLayout) bindings[3], (LinearLayout) bindings[9], (RelativeLayout) bindings[7], (ImageView) bindings[2], (ImageView) bindings[6], (ImageView) bindings[5], (CommonTabLayout) bindings[4], (ViewPager) bindings[8]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // Reading under the monitor means a check on one thread sees a clear made by
        // executeBindings on another.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
