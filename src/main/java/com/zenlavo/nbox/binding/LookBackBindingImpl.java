/*
 * Turns the activity_look_back view tree into the LookBackBinding fields. The static table gives
 * each id a slot, mapBindings fills an array by slot, and the private constructor passes those
 * slots to the superclass, then schedules a first pass. The only state is the dirty flag, read and
 * written under the instance lock: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nurmemet.nur.nurvideoplayer.NurVideoView;
import com.zenlavo.nbox.R;

/**
 * Binding for activity_look_back (tag "layout/activity_look_back_0"): a root LinearLayout and six
 * views found by id, no variables. A binding pass only resets the dirty flag.
 */
public class LookBackBindingImpl extends LookBackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each slot number must match the index the private constructor reads, so
        // look_back_video_view at slot 3 becomes the NurVideoView from bindings[3].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.look_back_back_tx, 1);
        sViewsWithIds.put(R.id.look_back_title_tx, 2);
        sViewsWithIds.put(R.id.look_back_video_view, 3);
        sViewsWithIds.put(R.id.look_back_play_list_tab, 4);
        sViewsWithIds.put(R.id.look_back_file_info_tab, 5);
        sViewsWithIds.put(R.id.look_back_frame_ly, 6);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public LookBackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 = the root at slot 0 plus the 6 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LookBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not the slot order. Here the file
        // info tab comes from slot 5 and the play list tab from slot 4.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (FrameLayout) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (NurVideoView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The root loses its layout tag and then gets this binding as its tag.
        setRootTag(root);
        // Pending stays true until the first executeBindings pass.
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
        // The local field count is 0, so no observed change ever asks for a rebind.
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
