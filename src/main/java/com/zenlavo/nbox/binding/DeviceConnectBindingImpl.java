/*
 * Concrete binding for activity_device_connect. The static id table tells mapBindings which array
 * slot each view with an id lands in, and the private constructor casts those slots into the
 * parent's typed fields. The layout declares no variables or observable fields, so the dirty flag
 * is the only state. The flag is set on construction and cleared by executeBindings, which changes
 * no view, and it is read and written only under the instance lock.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public class DeviceConnectBindingImpl extends DeviceConnectBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each index must be unique and below the count given to mapBindings; slot 0 stays free
        // for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView11, 1);
        sViewsWithIds.put(R.id.device_connect_device_state_tag_tx, 2);
        sViewsWithIds.put(R.id.device_connect_device_name_tx, 3);
        sViewsWithIds.put(R.id.device_connect_device_loading_view, 4);
        sViewsWithIds.put(R.id.device_connect_loading_view_out_img, 5);
        sViewsWithIds.put(R.id.device_connect_loading_view_mid_img, 6);
        sViewsWithIds.put(R.id.device_connect_loading_view_in_imag, 7);
        sViewsWithIds.put(R.id.device_connect_loading_view_timer_tx, 8);
        sViewsWithIds.put(R.id.device_connect_fail_view, 9);
        sViewsWithIds.put(R.id.device_connect_device_success_view, 10);
        sViewsWithIds.put(R.id.device_connect_card_connect_success_img, 11);
        sViewsWithIds.put(R.id.device_connect_card_care_question_one_tx, 12);
        sViewsWithIds.put(R.id.device_connect_card_care_question_two_tx, 13);
        sViewsWithIds.put(R.id.device_connect_card_care_question_three_tx, 14);
        sViewsWithIds.put(R.id.device_connect_card_care_question_four_tx, 15);
        sViewsWithIds.put(R.id.device_connect_device_connecting_cancel_bt, 16);
        sViewsWithIds.put(R.id.device_connect_device_start_layout, 17);
        sViewsWithIds.put(R.id.device_connect_device_start_back_bt, 18);
        sViewsWithIds.put(R.id.device_connect_device_success_bt_layout, 19);
        sViewsWithIds.put(R.id.device_connect_Device_success_back_list_bt, 20);
        sViewsWithIds.put(R.id.device_connect_device_success_join_device_bt, 21);
    }
    private final ConstraintLayout rootLayout;

    /**
     * -1 sets every bit, so the binding counts as pending from the moment the object exists.
     */
    private long mDirtyFlags = -1;

    public DeviceConnectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 22 is slot 0 for the root plus the 21 ids in the table, at indices 1 to 21. Adding an id
        // at index 22 without raising this count would write past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private DeviceConnectBindingImpl(DataBindingComponent bindingComponent, View root ,
        Object[] bindings ) {
        // Slots are passed in the parent's parameter order, not table order. For example,
        // careQuestionFourTx comes first and takes slot 15
        // (device_connect_card_care_question_four_tx), while titleTx comes last and takes slot 1
        // (textView11). The 0 means no observable fields.
        super(bindingComponent, root , 0
            ,(android.widget.TextView) bindings[15]
            ,(android.widget.TextView) bindings[12]
            ,(android.widget.TextView) bindings[14]
            ,(android.widget.TextView) bindings[13]
            ,(android.widget.ImageView) bindings[11]
            ,(android.widget.Button) bindings[16]
            ,(android.widget.RelativeLayout) bindings[4]
            ,(android.widget.TextView) bindings[3]
            ,(android.widget.Button) bindings[18]
            ,(android.widget.LinearLayout) bindings[17]
            ,(android.widget.TextView) bindings[2]
            ,(android.widget.Button) bindings[20]
            ,(android.widget.LinearLayout) bindings[19]
            ,(android.widget.Button) bindings[21]
            ,(android.widget.RelativeLayout) bindings[10]
            ,(android.widget.RelativeLayout) bindings[9]
            ,(android.widget.ImageView) bindings[7]
            ,(android.widget.ImageView) bindings[6]
            ,(android.widget.ImageView) bindings[5]
            ,(android.widget.TextView) bindings[8]
            ,(android.widget.TextView) bindings[1]
            );

        // The root is not in the id table; mapBindings puts it in slot 0. The cast throws if the
        // layout's root is not a ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain view tag once mapping is done.
        this.rootLayout.setTag(null);

        // Stores this binding on the root, so bindView or DataBindingUtil.getBinding on the same
        // view returns it instead of building a second one.
        setRootTag(root );
        // Requests the first pass; hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock. It schedules executeBindings instead of calling it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock also makes the 64-bit read whole and visible across threads, which a plain long
        // read does not guarantee.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no change in any object ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all this pass does; the views keep whatever the layout or app code
        // gave them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
