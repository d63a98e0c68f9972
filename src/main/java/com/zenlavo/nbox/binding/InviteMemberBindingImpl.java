/*
 * Builds the invite-member binding from an inflated view tree. It finds the twelve id'd views plus
 * the root in one pass and casts them into the fields declared by InviteMemberBinding. It also
 * tracks whether a rebind is pending. No variables or observable fields are bound, so a rebind
 * just clears the dirty flag.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public class InviteMemberBindingImpl extends InviteMemberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Values are slots in the bindings array; slot 0 is the root, so the twelve ids take slots
        // 1 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView6, 1);
        sViewsWithIds.put(R.id.invite_member_back, 2);
        sViewsWithIds.put(R.id.invite_member_manager_lyt, 3);
        sViewsWithIds.put(R.id.invite_member_manager_ly, 4);
        sViewsWithIds.put(R.id.invite_member_manager, 5);
        sViewsWithIds.put(R.id.invite_member_shooter_ly, 6);
        sViewsWithIds.put(R.id.invite_member_shooter, 7);
        sViewsWithIds.put(R.id.invite_member_checker_ly, 8);
        sViewsWithIds.put(R.id.invite_member_checker, 9);
        sViewsWithIds.put(R.id.invite_member_per_intro, 10);
        sViewsWithIds.put(R.id.invite_member_send_wechat, 11);
        sViewsWithIds.put(R.id.invite_member_copy_link, 12);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public InviteMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the twelve mapped ids plus the root; it must be at least one more than the largest
        // slot above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private InviteMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameters, e.g. slot 2 (invite_member_back)
        // goes first and slot 1 (textView6) goes last, as title.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[8]
            , (RelativeLayout) bindings[12]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[10]
            , (RelativeLayout) bindings[11]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[1]
            );
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any non-zero value makes hasPendingBindings return true
                // until executeBindings clears it.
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
        // Returns true for any variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields whose changes could arrive
        // here.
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
