/*
 * Concrete binding for activity_device_detail, whose root is a LinearLayout. mapBindings walks the
 * inflated tree and uses the static id table to place each view with an id in its array slot. The
 * private constructor then casts each slot into the typed field the parent declares. No variables
 * or observable fields exist, so the binding's whole life cycle is a dirty flag: set in the
 * constructor, read by hasPendingBindings and cleared by executeBindings, always under the
 * instance lock.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.nbox.R;
import com.zenlavo.nbox.streamsdk.player.StreamVideoViewController;

public class DeviceDetailBindingImpl extends DeviceDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        // 25 ids sit at indices 1 to 25. Each index must be unique and stay below the count passed
        // to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_detail_top_layout, 1);
        sViewsWithIds.put(R.id.device_detail_back, 2);
        sViewsWithIds.put(R.id.device_detail_title_tx, 3);
        sViewsWithIds.put(R.id.device_detail_more, 4);
        sViewsWithIds.put(R.id.device_detail_to_upload, 5);
        sViewsWithIds.put(R.id.device_detail_to_setting, 6);
        sViewsWithIds.put(R.id.device_detail_gsy_player, 7);
        sViewsWithIds.put(R.id.device_detail_rec_live_layout, 8);
        sViewsWithIds.put(R.id.device_detail_stream_player, 9);
        sViewsWithIds.put(R.id.device_detail_rec_title_tx, 10);
        sViewsWithIds.put(R.id.device_detail_rec_time_tx, 11);
        sViewsWithIds.put(R.id.device_detail_rec_bt, 12);
        sViewsWithIds.put(R.id.device_detail_live_title_tx, 13);
        sViewsWithIds.put(R.id.device_detail_live_time_tx, 14);
        sViewsWithIds.put(R.id.device_detail_live_bt, 15);
        sViewsWithIds.put(R.id.device_detail_bottom_layout, 16);
        sViewsWithIds.put(R.id.device_detail_shoot_title, 17);
        sViewsWithIds.put(R.id.device_detail_info_ly, 18);
        sViewsWithIds.put(R.id.device_detail_already_record_tx, 19);
        sViewsWithIds.put(R.id.device_detail_uploading_tx, 20);
        sViewsWithIds.put(R.id.device_detail_already_upload_tx, 21);
        sViewsWithIds.put(R.id.device_detail_recycler_top, 22);
        sViewsWithIds.put(R.id.device_detail_recycler_view, 23);
        sViewsWithIds.put(R.id.device_detail_list_default_layout, 24);
        sViewsWithIds.put(R.id.device_detail_list_img, 25);
    }
    private final LinearLayout rootLayout;

    /**
     * -1 sets all 64 bits, so hasPendingBindings is true before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public DeviceDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 26 is slot 0 for the root plus the 25 table indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private DeviceDetailBindingImpl(DataBindingComponent bindingComponent, View root ,
        Object[] bindings ) {
        // Arguments follow the parent's parameter order, not table order. For example,
        // alreadyRecordTx comes first but reads slot 19 (device_detail_already_record_tx), and
        // streamPlayer reads slot 9 (device_detail_stream_player). Each cast throws if the
        // inflated view is a different type.
        super(bindingComponent, root , 0
            ,(android.widget.TextView) bindings[19]
            ,(android.widget.TextView) bindings[21]
            ,(android.widget.ImageView) bindings[2]
            ,(android.widget.RelativeLayout) bindings[16]
            ,(android.widget.VideoView) bindings[7]
            ,(android.widget.LinearLayout) bindings[18]
            ,(android.widget.LinearLayout) bindings[24]
            ,(android.widget.ImageView) bindings[25]
            ,(android.widget.TextView) bindings[15]
            ,(android.widget.TextView) bindings[14]
            ,(android.widget.TextView) bindings[13]
            ,(android.widget.LinearLayout) bindings[4]
            ,(android.widget.TextView) bindings[12]
            ,(android.widget.LinearLayout) bindings[8]
            ,(android.widget.TextView) bindings[11]
            ,(android.widget.TextView) bindings[10]
            ,(android.widget.TextView) bindings[22]
            ,(RecyclerView) bindings[23]
            ,(android.widget.TextView) bindings[17]
            ,(StreamVideoViewController) bindings[9]
            ,(android.widget.TextView) bindings[3]
            ,(android.widget.ImageView) bindings[6]
            ,(android.widget.ImageView) bindings[5]
            ,(android.widget.LinearLayout) bindings[1]
            ,(android.widget.TextView) bindings[20]
            );

        // Slot 0 is the root, which is not in the id table. The cast requires the layout's root to
        // be a LinearLayout.
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping, so app code finds it null.
        this.rootLayout.setTag(null);

        // Stores this binding on the root, so a later bindView on the same view returns this
        // instance.
        setRootTag(root );
        // Sets the dirty bit and requests the first, empty pass.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called once the lock is released. It only schedules executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked because a long read is not guaranteed atomic or visible across threads without
        // it.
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
        // Always false: there are no observable fields whose changes could require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole pass; no view is updated here.
            mDirtyFlags = 0;
        }
    }
}
