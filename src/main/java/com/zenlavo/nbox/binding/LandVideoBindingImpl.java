/*
 * Turns an inflated landscape-video view tree into a LandVideoBinding. mapBindings collects nine
 * id'd views plus the ConstraintLayout root into a ten-slot array. The private constructor casts
 * the slots into the superclass fields, and the dirty flag records that a rebind is due. There are
 * no binding expressions, so executeBindings does no view work.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public class LandVideoBindingImpl extends LandVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 9; slot 0 is kept for the root, which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.land_video_surface, 1);
        sViewsWithIds.put(R.id.land_video_back, 2);
        sViewsWithIds.put(R.id.land_video_seek_layout, 3);
        sViewsWithIds.put(R.id.land_video_play_bt, 4);
        sViewsWithIds.put(R.id.look_back_pause_img, 5);
        sViewsWithIds.put(R.id.land_video_current_play_time, 6);
        sViewsWithIds.put(R.id.land_video_seekBar, 7);
        sViewsWithIds.put(R.id.land_video_current_total_time, 8);
        sViewsWithIds.put(R.id.land_video_full_screen, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public LandVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: nine mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LandVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, slot 1 (land_video_surface) becomes the surface field, cast to SurfaceView;
        // a view of another type in the layout makes this throw ClassCastException at
        // construction.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (ImageView) bindings[9]
            , (RelativeLayout) bindings[4]
            , (SeekBar) bindings[7]
            , (LinearLayout) bindings[3]
            , (SurfaceView) bindings[1]
            , (ImageView) bindings[5]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's own tag before setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the same lock that hasPendingBindings and executeBindings use to
                // read or clear it, so the three never race.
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
        // Clearing to 0 is the only effect; afterwards hasPendingBindings returns false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
