/*
 * Concrete binding for R.layout.activity_phone_upload_history that only resolves views and binds
 * no data. mapBindings fills an 8-slot array from sViewsWithIds. The private constructor casts the
 * slots into the superclass fields and keeps slot 0 as the root LinearLayout. dirtyFlags, under
 * this object's lock, links invalidateAll, hasPendingBindings and executeBindings.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.nbox.R;

public class PhoneUploadHistoryBindingImpl extends PhoneUploadHistoryBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 hold the listed ids and slot 0 the root, which is why 8 entries are requested.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Any nonzero value means a rebind is pending. The constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.textView6, 1);
        sViewsWithIds.put(R.id.phone_upload_history_back, 2);
        sViewsWithIds.put(R.id.phone_upload_history_net_tx, 3);
        sViewsWithIds.put(R.id.phone_upload_history_recycler, 4);
        sViewsWithIds.put(R.id.phone_upload_history_upload_layout, 5);
        sViewsWithIds.put(R.id.phone_upload_history_upload_des, 6);
        sViewsWithIds.put(R.id.phone_upload_history_upload_bt, 7);

    }

    public PhoneUploadHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PhoneUploadHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are in parameter order. For example, phone_upload_history_upload_bt is slot 7 and
        // becomes uploadButtonText, and textView6 is slot 1 and becomes titleText, passed last.
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (TextView) bindings[3],
                (RecyclerView) bindings[4],
                (TextView) bindings[7],
                (TextView) bindings[6],
                (LinearLayout) bindings[5],
                (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings read. setRootTag then stores this binding on the root for
        // later bind calls.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // There are no variables, so every id is accepted and the value ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {return false;}
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the pending state.
            this.dirtyFlags = 0;
        }
    }
}
