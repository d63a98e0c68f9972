/*
 * Builds the login binding from an inflated ConstraintLayout. Two id'd views and the root are
 * collected in a three-slot array and handed to LoginBinding. A single dirty bit then marks a
 * pending rebind. No variables or observable fields are bound, so the rebind only clears that bit.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public class LoginBindingImpl extends LoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // login_loading_layout takes slot 1 and login_loading_view takes slot 2; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.login_loading_layout, 1);
        sViewsWithIds.put(R.id.login_loading_view, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public LoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the two ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[2]
            );
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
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
        // Returns true for every id and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (local field count 0), so no change is ever reported.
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
