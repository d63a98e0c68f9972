/*
 * Holds references to the views of an add-device layout and fills in the binding base class
 * without any data expressions. The public constructor walks the inflated tree once and collects
 * the six id'd views plus the root into a seven-slot array. The private constructor hands those
 * slots to the superclass and marks the binding dirty. Dirty state is one long guarded by this
 * object's lock, and executeBindings only clears it.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.nbox.R;

public class AddTypeDeviceBindingImpl extends AddTypeDeviceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so
        // these six entries use slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout7, 1);
        sViewsWithIds.put(R.id.add_type_device_back, 2);
        sViewsWithIds.put(R.id.typeImage, 3);
        sViewsWithIds.put(R.id.typeTx1, 4);
        sViewsWithIds.put(R.id.typeTx2, 5);
        sViewsWithIds.put(R.id.add_type_device_recycler, 6);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public AddTypeDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 is the six mapped ids plus the root in slot 0; a smaller number would leave a
        // mapped view without a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AddTypeDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, not id order, e.g. slot 2 comes
        // first and slot 6 is cast to RecyclerView.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[6]
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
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
                // Setting bit 0 is enough to make hasPendingBindings return true until
                // requestRebind leads to executeBindings.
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
