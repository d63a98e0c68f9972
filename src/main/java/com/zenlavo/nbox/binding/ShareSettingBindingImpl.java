/*
 * Turns an inflated activity_share_setting view tree into a ShareSettingBinding by looking up 15
 * views by resource id. The public constructor has mapBindings walk root and fill a 16-slot array
 * using sViewsWithIds. The private constructor casts those slots into the superclass fields and
 * keeps slot 0 as rootLayout. mDirtyFlags is the only mutable state: it starts as all ones,
 * invalidateAll sets it to 1 and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it, each under the instance lock.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

/**
 * Binds 15 views under a root LinearLayout for activity_share_setting (tag
 * "layout/activity_share_setting_0"). It has no variables, so a binding pass only resets the dirty
 * flag.
 */
public class ShareSettingBindingImpl extends ShareSettingBinding  {

    /**
     * Null: the layout includes no other layouts, so mapBindings has no include table to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ids take slots 1 to 15 in layout order, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.share_setting_back, 1);
        sViewsWithIds.put(R.id.share_setting_delete, 2);
        sViewsWithIds.put(R.id.share_setting_name, 3);
        sViewsWithIds.put(R.id.share_setting_pwd, 4);
        sViewsWithIds.put(R.id.share_setting_pwd_state, 5);
        sViewsWithIds.put(R.id.share_setting_access_placement_ly, 6);
        sViewsWithIds.put(R.id.share_setting_access_placement, 7);
        sViewsWithIds.put(R.id.share_setting_access_content_ly, 8);
        sViewsWithIds.put(R.id.share_setting_access_content, 9);
        sViewsWithIds.put(R.id.share_setting_screen_num_ly, 10);
        sViewsWithIds.put(R.id.share_setting_screen_num, 11);
        // Worked trace: this view lands in slot 12, and the private constructor passes
        // bindings[12] third, so it becomes accessLoginSwitch.
        sViewsWithIds.put(R.id.share_setting_access_login, 12);
        sViewsWithIds.put(R.id.share_setting_download_save, 13);
        sViewsWithIds.put(R.id.share_setting_open, 14);
        sViewsWithIds.put(R.id.share_setting_save, 15);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ShareSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the root plus 15 ids. It must be one more than the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast assumes the view found for that id has that type; a layout edit that changes one
     * throws ClassCastException here.
     */
    private ShareSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order (by field name), not the slot order.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[9]
            , (Switch) bindings[12]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (Switch) bindings[13]
            , (EditText) bindings[3]
            , (Switch) bindings[14]
            , (Switch) bindings[5]
            , (TextView) bindings[4]
            , (Button) bindings[15]
            , (RelativeLayout) bindings[10]
            , (TextView) bindings[11]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag on the root, then setRootTag attaches this binding to root so it
        // can be found from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the requested rebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, since there are no variables or observed fields.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables: any id counts as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always false: with no observed fields, no change can mark the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
