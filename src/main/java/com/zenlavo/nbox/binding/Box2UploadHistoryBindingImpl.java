/*
 * Concrete binding for the upload history screen. The public constructor asks the library to sort
 * the inflated views into nine slots by id, with slot 0 as the root. The private constructor hands
 * those slots to the parent's fields. The layout has no variables, so the dirty flag is the only
 * state: invalidateAll sets it and executeBindings clears it.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlavo.nbox.R;

public class Box2UploadHistoryBindingImpl extends Box2UploadHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title view is found by the id textView6 and ends up in titleTx through slot 1.
        sViewsWithIds.put(R.id.textView6, 1);
        sViewsWithIds.put(R.id.box2_upload_history_back, 2);
        sViewsWithIds.put(R.id.box2_upload_history_refresh_view, 3);
        sViewsWithIds.put(R.id.box2_upload_history_recycler, 4);
        sViewsWithIds.put(R.id.box2_upload_history_default_view, 5);
        sViewsWithIds.put(R.id.box2_upload_history_upload_layout, 6);
        sViewsWithIds.put(R.id.box2_upload_history_upload_des, 7);
        sViewsWithIds.put(R.id.box2_upload_history_upload_bt, 8);
    }


    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public Box2UploadHistoryBindingImpl(DataBindingComponent component, View view) {
        // Nine slots: the root plus the eight ids above.
        this(component, view, mapBindings(component, view, 9, sIncludes, sViewsWithIds));
    }
    private Box2UploadHistoryBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Arguments take slots by id, not in order: refreshLayout comes from slot 3 and
        // uploadButton from slot 8.
        super(component, view, 0, (ImageView) bindings[2], (LinearLayout) bindings[5]
            , (RecyclerView) bindings[4], (SmartRefreshLayout) bindings[3], (TextView) bindings[8]
            , (TextView) bindings[7], (LinearLayout) bindings[6], (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the root's plain tag before setRootTag stores this binding on the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A value of 1 marks one rebind as pending.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind is still pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and ignored, because the layout declares none.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // With no observed fields, this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind; only the pending flag is cleared.
            this.dirtyFlags = 0;
        }
    }
}
