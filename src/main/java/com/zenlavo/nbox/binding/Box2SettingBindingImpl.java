/*
 * Concrete binding for the settings screen. A static table maps each view id in the layout to a
 * slot number, and the public constructor has the library walk the inflated tree and fill an array
 * of those slots, with slot 0 holding the root. The private constructor then casts each slot into
 * the matching field of the parent class. The layout has no variables or expressions, so the
 * rebind cycle of invalidateAll, hasPendingBindings and executeBindings only sets and clears a
 * dirty flag.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public class Box2SettingBindingImpl extends Box2SettingBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must stay unique and below the array size passed to mapBindings, because
        // the private constructor reads views back by these same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.box2_setting_back, 1);
        sViewsWithIds.put(R.id.box2_setting_sn_tx, 2);
        sViewsWithIds.put(R.id.box2_setting_reset, 3);
        sViewsWithIds.put(R.id.box2_setting_storage, 4);
        sViewsWithIds.put(R.id.box2_setting_clean, 5);
        sViewsWithIds.put(R.id.box2_setting_electric_des, 6);
        sViewsWithIds.put(R.id.box2_setting_hard_version, 7);
        sViewsWithIds.put(R.id.box2_setting_update_version, 8);
        sViewsWithIds.put(R.id.box2_setting_switch_placement_ly, 9);
        sViewsWithIds.put(R.id.box2_setting_switch_placement_title, 10);
        sViewsWithIds.put(R.id.box2_setting_switch_placement_tx, 11);
        sViewsWithIds.put(R.id.box2_setting_code_type_ly, 12);
        sViewsWithIds.put(R.id.box2_setting_code_type_tx, 13);
        sViewsWithIds.put(R.id.box2_setting_rec_config_title_tx, 14);
        sViewsWithIds.put(R.id.box2_setting_rec_config_ly, 15);
        sViewsWithIds.put(R.id.box2_setting_rec_config_tx, 16);
        sViewsWithIds.put(R.id.box2_setting_rec_interval_ly, 17);
        sViewsWithIds.put(R.id.box2_setting_rec_interval_tx, 18);
        sViewsWithIds.put(R.id.box2_setting_live_config_title, 19);
        sViewsWithIds.put(R.id.box2_setting_live_config_ly, 20);
        sViewsWithIds.put(R.id.box2_setting_live_config_tx, 21);
    }


    /**
     * Starts at -1 (all bits set), so the binding counts as pending even before the constructor's
     * invalidateAll sets it to 1. executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;
    /**
     * Root view of the layout, taken from slot 0.
     */
    private final LinearLayout rootLayout;

    public Box2SettingBindingImpl(DataBindingComponent component, View view) {
        // 22 slots: the root at 0 plus the 21 ids in sViewsWithIds, numbered 1 to 21.
        this(component, view, mapBindings(component, view, 22, sIncludes, sViewsWithIds));
    }
    private Box2SettingBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot order differs from argument order, so each argument takes its slot by id. For
        // example, cleanTx gets slot 5 because box2_setting_clean was put at 5, and backButton
        // gets slot 1.
        super(component, view, 0, (ImageView) bindings[1], (TextView) bindings[5]
            , (RelativeLayout) bindings[12], (TextView) bindings[13], (TextView) bindings[6]
            , (TextView) bindings[7], (RelativeLayout) bindings[20], (TextView) bindings[19]
            , (TextView) bindings[21], (RelativeLayout) bindings[15], (TextView) bindings[14]
            , (TextView) bindings[16], (RelativeLayout) bindings[17], (TextView) bindings[18]
            , (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[4]
            , (LinearLayout) bindings[9], (TextView) bindings[10], (TextView) bindings[11]
            , (TextView) bindings[8]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag, which the library reads during mapping. setRootTag then
        // stores this binding on the view so later bind calls can find it.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the same lock that hasPendingBindings and executeBindings use, so the
                // flag is read and reset consistently.
                dirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and any id is reported as
        // accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so running the bindings only clears the
            // pending state.
            this.dirtyFlags = 0;
        }
    }
}
