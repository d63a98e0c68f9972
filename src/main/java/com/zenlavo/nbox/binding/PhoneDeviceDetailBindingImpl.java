/*
 * Concrete binding for R.layout.activity_phone_device_detail that only looks its views up and
 * binds no data. mapBindings fills an 11-slot array using the id-to-index table. The private
 * constructor casts the slots into the superclass fields and keeps slot 0 as the root
 * LinearLayout. invalidateAll, hasPendingBindings and executeBindings share dirtyFlags under this
 * object's lock.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.nbox.R;

public class PhoneDeviceDetailBindingImpl extends PhoneDeviceDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indices 1 to 10 belong to the listed ids and slot 0 to the root, which gives the 11 entries
     * requested from mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Any nonzero value means a rebind is pending. The constructor's invalidateAll replaces the -1
     * with 1.
     */
    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;
    static {
        sViewsWithIds.put(R.id.phone_device_detail_top_layout, 1);
        sViewsWithIds.put(R.id.phone_device_detail_back, 2);
        sViewsWithIds.put(R.id.phone_device_detail_title_tx, 3);
        sViewsWithIds.put(R.id.phone_device_detail_more, 4);
        sViewsWithIds.put(R.id.phone_device_detail_to_upload, 5);
        sViewsWithIds.put(R.id.phone_device_detail_to_setting, 6);
        sViewsWithIds.put(R.id.phone_device_detail_video, 7);
        sViewsWithIds.put(R.id.phone_device_detail_img, 8);
        sViewsWithIds.put(R.id.phone_device_detail_recycler, 9);
        sViewsWithIds.put(R.id.phone_device_detail_default_view, 10);
    }

    public PhoneDeviceDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Casts are listed in parameter order. For example, phone_device_detail_to_setting is slot 6
     * and becomes settingButton, while phone_device_detail_to_upload is slot 5 and becomes
     * uploadButton. A view of another type makes the cast throw.
     */
    private PhoneDeviceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {super(bindingComponent, root, 0,
            (ImageView) bindings[2],
            (TextView) bindings[10],
            (ImageView) bindings[8],
            (LinearLayout) bindings[4],
            (RecyclerView) bindings[9],
            (TextView) bindings[3],
            (ImageView) bindings[6],
            (ImageView) bindings[5],
            (LinearLayout) bindings[1],
            (VideoView) bindings[7]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the tag mapBindings used on the root. setRootTag then records this binding on the
        // view so a later bind can return it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass.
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
        boolean variableSet = true;
        // There are no variables, so every id is claimed and the value discarded.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {return false;}


    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the pending state; there is nothing to evaluate.
            this.dirtyFlags = 0;
        }
    }
}
