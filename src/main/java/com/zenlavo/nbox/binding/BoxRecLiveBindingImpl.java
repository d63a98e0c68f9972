/*
 * Concrete binding for the recording and live screen. The static id table assigns slots 1 to 20 to
 * the layout's views, and the public constructor has the library fill a 21-entry array from the
 * inflated tree, with the root in slot 0. The private constructor then casts the slots into the
 * parent's fields. The layout has no variables, so the only per-instance state is a dirty flag
 * that invalidateAll sets and executeBindings clears under the instance lock.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nurmemet.nur.nurvideoplayer.NurVideoView;
import com.zenlavo.nbox.R;

public class BoxRecLiveBindingImpl extends BoxRecLiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number is read back once in the private constructor. Adding a view needs a new
        // unique slot and a larger array size in the public constructor.
        sViewsWithIds.put(R.id.box_rec_live_video_top_layout, 1);
        sViewsWithIds.put(R.id.box_rec_live_device_name_tx, 2);
        sViewsWithIds.put(R.id.box_rec_live_back_img, 3);
        sViewsWithIds.put(R.id.box_rec_live_video, 4);
        sViewsWithIds.put(R.id.box_rec_live_right_layout, 5);
        sViewsWithIds.put(R.id.box_rec_live_rec_detail, 6);
        sViewsWithIds.put(R.id.box_rec_live_device_setting, 7);
        sViewsWithIds.put(R.id.box_rec_live_rec_tg, 8);
        sViewsWithIds.put(R.id.box_rec_live_rec_title_tx, 9);
        sViewsWithIds.put(R.id.box_rec_live_rec_time_tx, 10);
        sViewsWithIds.put(R.id.box_rec_live_rec_clear_tx, 11);
        sViewsWithIds.put(R.id.box_rec_live_rec_code_tx, 12);
        sViewsWithIds.put(R.id.box_rec_live_rec_auto_tx, 13);
        sViewsWithIds.put(R.id.box_rec_live_live_tg, 14);
        sViewsWithIds.put(R.id.box_rec_live_live_title_tx, 15);
        sViewsWithIds.put(R.id.box_rec_live_live_time_tx, 16);
        sViewsWithIds.put(R.id.box_rec_live_live_clear_tx, 17);
        sViewsWithIds.put(R.id.box_rec_live_live_code_tx, 18);
        sViewsWithIds.put(R.id.box_rec_live_rec_bt, 19);
        sViewsWithIds.put(R.id.box_rec_live_live_bt, 20);
    }


    /**
     * All bits are set at construction, so hasPendingBindings returns true even before the first
     * invalidateAll.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public BoxRecLiveBindingImpl(DataBindingComponent component, View view) {
        // 21 entries: the root at 0 and the twenty ids at 1 to 20.
        this(component, view, mapBindings(component, view, 21, sIncludes, sViewsWithIds));
    }
    private BoxRecLiveBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Fields are filled by slot, not by position. For example, backTx reads slot 3
        // (box_rec_live_back_img), liveButton reads slot 20 and videoView reads slot 4, each cast
        // to the type of its parameter.
        super(component, view, 0, (TextView) bindings[3], (TextView) bindings[2]
            , (TextView) bindings[7], (Button) bindings[20], (TextView) bindings[17]
            , (TextView) bindings[18], (ImageView) bindings[14], (TextView) bindings[16]
            , (TextView) bindings[15], (TextView) bindings[13], (Button) bindings[19]
            , (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[6]
            , (ImageView) bindings[8], (TextView) bindings[10], (TextView) bindings[9]
            , (LinearLayout) bindings[5], (NurVideoView) bindings[4], (RelativeLayout) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag, then setRootTag stores this binding on the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 with a single pending bit.
                dirtyFlags = 0x1L;
        }
        // Queues executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Both -1 and 1 count as pending; only executeBindings brings the flag to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to set, so the id and value are ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Nothing is observed, so no change ever requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The binding pass does nothing except clear the flag.
            this.dirtyFlags = 0;
        }
    }
}
