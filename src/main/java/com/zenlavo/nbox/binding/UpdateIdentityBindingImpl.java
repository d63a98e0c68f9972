package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

/**
 * Binds 11 views under a root LinearLayout for activity_update_identity (tag
 * "layout/activity_update_identity_0"). It has no variables, so a binding pass only resets the
 * dirty flag.
 */
public class UpdateIdentityBindingImpl extends UpdateIdentityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ids take slots 1 to 11 in the order they are put, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.update_identity_back, 1);
        sViewsWithIds.put(R.id.update_identity_del, 2);
        sViewsWithIds.put(R.id.update_identity_manager_ly, 3);
        sViewsWithIds.put(R.id.update_identity_manager, 4);
        sViewsWithIds.put(R.id.update_identity_manager_lyt, 5);
        sViewsWithIds.put(R.id.update_identity_shooter_ly, 6);
        sViewsWithIds.put(R.id.update_identity_shooter, 7);
        sViewsWithIds.put(R.id.update_identity_checker_ly, 8);
        sViewsWithIds.put(R.id.update_identity_checker, 9);
        sViewsWithIds.put(R.id.update_identity_per_intro, 10);
        sViewsWithIds.put(R.id.update_identity_update, 11);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public UpdateIdentityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root plus 11 ids. It must be one more than the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private UpdateIdentityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order (by field name), not the slot order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[8]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[10]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[6]
            , (Button) bindings[11]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
