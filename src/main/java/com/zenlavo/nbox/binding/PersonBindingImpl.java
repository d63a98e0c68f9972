/*
 * Locates twenty-three views of the person screen by id and hands them to the parent class,
 * keeping the ScrollView root itself. A static table assigns each id a slot, and mapBindings fills
 * a twenty-four-slot array in one walk of the inflated tree. The private constructor casts each
 * slot to its widget type before passing it on. invalidateAll and executeBindings only set and
 * clear a pending-rebind flag, since no variables or observed fields exist.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public class PersonBindingImpl extends PersonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ScrollView scrollRoot;
    private long mDirtyFlags;

    // view ids and their index in the bindings array
    static {
        // Slots run from 1 to 23 with no gap; a new id needs slot 24 and a larger array size in
        // the public constructor.
        sViewsWithIds.put(R.id.linearLayout10, 1);
        sViewsWithIds.put(R.id.person_header_img, 2);
        sViewsWithIds.put(R.id.person_name_tx, 3);
        sViewsWithIds.put(R.id.person_company_name_tx, 4);
        sViewsWithIds.put(R.id.person_plan_type_tx, 5);
        sViewsWithIds.put(R.id.person_info_default_layout, 6);
        sViewsWithIds.put(R.id.person_surplus_space, 7);
        sViewsWithIds.put(R.id.person_surplus_project_number, 8);
        sViewsWithIds.put(R.id.person_surplus_days, 9);
        sViewsWithIds.put(R.id.person_company_default_layout, 10);
        sViewsWithIds.put(R.id.person_company_use_space_tx, 11);
        sViewsWithIds.put(R.id.person_company_use_shoot_num, 12);
        sViewsWithIds.put(R.id.linearLayout12, 13);
        sViewsWithIds.put(R.id.person_live_time_tx, 14);
        sViewsWithIds.put(R.id.person_placement_number_tx, 15);
        sViewsWithIds.put(R.id.person_rec_file_number_tx, 16);
        sViewsWithIds.put(R.id.person_rec_file_size_tx, 17);
        sViewsWithIds.put(R.id.person_user_protocol, 18);
        sViewsWithIds.put(R.id.person_private_protocol, 19);
        sViewsWithIds.put(R.id.person_technology_support, 20);
        sViewsWithIds.put(R.id.person_app_version, 21);
        sViewsWithIds.put(R.id.person_logout_bt, 22);
        sViewsWithIds.put(R.id.person_cancel_account, 23);
    }

    public PersonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 24 is the root at slot 0 plus the 23 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private PersonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order rather than slot order; for
        // example, slots 1, 13, 21 and 23 come first. A slot holding a view of another type fails
        // its cast here.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[13], (TextView) bindings[21], (TextView) bindings[23], (LinearLayout) bindings[10], (TextView) bindings[4], (TextView) bindings[12], (TextView) bindings[11], (ImageView) bindings[2], (LinearLayout) bindings[6], (TextView) bindings[14], (TextView) bindings[22], (TextView) bindings[3], (TextView) bindings[15], (TextView) bindings[5], (TextView) bindings[19], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[20], (TextView) bindings[18]);
        // Every bit stays set until invalidateAll below replaces the value with 1.
        this.mDirtyFlags = -1L;
        this.scrollRoot = (ScrollView) bindings[0];
        // The root's plain tag is cleared once mapBindings has read it, and setRootTag then
        // attaches this binding to the root so it can later be found from that view.
        this.scrollRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // A single bit covers the whole layout; there are no per-field bits.
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // True from construction until executeBindings runs and clears the flags.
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
