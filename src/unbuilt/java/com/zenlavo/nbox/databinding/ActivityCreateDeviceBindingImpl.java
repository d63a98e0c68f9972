/*
 * Concrete binding for activity_create_device. A static table gives twenty-one view ids slots 1 to
 * 21, with slot 0 holding the root RelativeLayout. The constructor passes those slots to the
 * parent in the parent's parameter order. The layout has no variables, so setVariable returns true
 * for any id, and executeBindings only clears the dirty flag that invalidateAll sets.
 */
package com.zenlavo.nbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public class ActivityCreateDeviceBindingImpl extends ActivityCreateDeviceBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow this table, not the constructor's order. For example, textView6 is slot
    // 1 but the nineteenth view argument to the parent.
    sViewsWithIds.put(R.id.textView6, 1);
    sViewsWithIds.put(R.id.create_device_back, 2);
    sViewsWithIds.put(R.id.create_device_device_name_et, 3);
    sViewsWithIds.put(R.id.create_device_device_pwd_et, 4);
    sViewsWithIds.put(R.id.create_device_bind_project_tx, 5);
    sViewsWithIds.put(R.id.create_device_title_tx, 6);
    sViewsWithIds.put(R.id.create_device_sdi_layout, 7);
    sViewsWithIds.put(R.id.create_device_sdi_type, 8);
    sViewsWithIds.put(R.id.create_device_net_name_layout, 9);
    sViewsWithIds.put(R.id.create_device_net_name_et, 10);
    sViewsWithIds.put(R.id.create_device_net_pwd_et, 11);
    sViewsWithIds.put(R.id.textView7, 12);
    sViewsWithIds.put(R.id.linearLayout, 13);
    sViewsWithIds.put(R.id.create_device_setting_clear_data_tx, 14);
    sViewsWithIds.put(R.id.create_device_setting_code_data_tx, 15);
    sViewsWithIds.put(R.id.create_device_setting_auto_area_tx, 16);
    sViewsWithIds.put(R.id.textView8, 17);
    sViewsWithIds.put(R.id.linearLayout2, 18);
    sViewsWithIds.put(R.id.create_device_live_clear_data_tx, 19);
    sViewsWithIds.put(R.id.create_device_live_code_data_tx, 20);
    sViewsWithIds.put(R.id.create_device_next_step, 21);
  }
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivityCreateDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 22 is the array length: the root at index 0 plus 21 mapped views. Adding a view id means
    // raising this number together with the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private ActivityCreateDeviceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the view's class in the layout, or construction fails with a
    // ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[4]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[10]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.EditText) bindings[11]
        , (android.widget.Button) bindings[21]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[17]
        );
    // Index 0 is the root, so the layout's top element must be a RelativeLayout for this cast to
    // succeed.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit is enough, because a full rebind is the only kind of work that can be pending.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true from construction until executeBindings resets the flag to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every id and stores nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change is ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to apply, so a rebind only resets the flag.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
