/*
 * Concrete binding for R.layout.activity_phone_device that looks its views up once and binds no
 * data expressions. The public constructor has mapBindings fill a 21-slot array, with
 * sViewsWithIds giving each view id a fixed index. The private constructor casts each slot and
 * passes it to PhoneDeviceBinding. dirtyFlags is the only state the rebind cycle shares:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;
import com.zenlavo.nbox.ui.view.SwitchView;

public class PhoneDeviceBindingImpl extends PhoneDeviceBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 holds the root, so the ids here take indices 1 to 20, which is why mapBindings is
     * asked for 21 entries. Changing an index here means changing the matching cast in the private
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Any nonzero value means a rebind is pending. The -1 is replaced by 1 when the constructor
     * calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.relativeLayout15, 1);
        sViewsWithIds.put(R.id.phone_device_title, 2);
        sViewsWithIds.put(R.id.phone_device_back, 3);
        sViewsWithIds.put(R.id.phone_device_add_device, 4);
        sViewsWithIds.put(R.id.textView4, 5);
        sViewsWithIds.put(R.id.phone_device_app_img, 6);
        sViewsWithIds.put(R.id.phone_device_app_name, 7);
        sViewsWithIds.put(R.id.phone_device_app_des, 8);
        sViewsWithIds.put(R.id.relativeLayout8, 9);
        sViewsWithIds.put(R.id.phone_device_name_et, 10);
        sViewsWithIds.put(R.id.relativeLayout9, 11);
        sViewsWithIds.put(R.id.phone_device_app_tx, 12);
        sViewsWithIds.put(R.id.textView9, 13);
        sViewsWithIds.put(R.id.relativeLayout10, 14);
        sViewsWithIds.put(R.id.phone_device_upload_project_tx, 15);
        sViewsWithIds.put(R.id.relativeLayout11, 16);
        sViewsWithIds.put(R.id.phone_device_upload_placement_tx, 17);
        sViewsWithIds.put(R.id.relativeLayout12, 18);
        sViewsWithIds.put(R.id.phone_device_mobile_net_switch, 19);
        sViewsWithIds.put(R.id.phone_device_upload, 20);
    }

    public PhoneDeviceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private PhoneDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not the slot order. For example,
        // R.id.phone_device_back is slot 3, so bindings[3] becomes backButton. The textView4 slot
        // 5 is cast to LinearLayout for deviceLayout. A view of another type throws
        // ClassCastException, while a slot left unfilled reaches the field as null.
        super(bindingComponent, root, 0,
                (TextView) bindings[4],
                (TextView) bindings[8],
                (ImageView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[12],
                (ImageView) bindings[3],
                (Switch) bindings[19],
                (EditText) bindings[10],
                (TextView) bindings[2],
                (SwitchView) bindings[20],
                (TextView) bindings[17],
                (TextView) bindings[15],
                (RelativeLayout) bindings[14],
                (LinearLayout) bindings[16],
                (RelativeLayout) bindings[18],
                (RelativeLayout) bindings[1],
                (LinearLayoutCompat) bindings[9],
                (RelativeLayout) bindings[11],
                (LinearLayout) bindings[5],
                (TextView) bindings[13]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read on the root. setRootTag then stores this binding on
        // the root view, so a later bind on that view can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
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
        // No variables exist for this layout, so every id is reported as accepted and the value is
        // ignored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the pending state, because there are no expressions to evaluate. The
            // lock matches invalidateAll and hasPendingBindings.
            this.dirtyFlags = 0;
        }
    }
}
