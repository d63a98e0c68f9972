/*
 * Implements the placement binding. The constructor has mapBindings walk the inflated tree once
 * and fill a 7-slot array: slot 0 is the root ConstraintLayout and slots 1 to 6 are the views
 * whose ids appear in sViewsWithIds. The typed slots then become the parent's fields. No variables
 * or observable fields are bound, so the cycle of invalidateAll, hasPendingBindings and
 * executeBindings only tracks whether a rebind is pending and writes nothing to any view.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public class CreatePlacementBindingImpl extends CreatePlacementBinding  {

  /**
   * Null means mapBindings handles no included layouts for this tree.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  // view id -> index in the mapped bindings array
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // For example, R.id.topLayout maps to 1, so bindings[1] is cast to RelativeLayout and becomes
    // the parent's topLayout field.
    sViewsWithIds.put(R.id.topLayout, 1);
    sViewsWithIds.put(R.id.create_placement_back, 2);
    sViewsWithIds.put(R.id.create_placement_input_placement_name_et, 3);
    sViewsWithIds.put(R.id.create_placement_type_ly, 4);
    sViewsWithIds.put(R.id.create_placement_type_tx, 5);
    sViewsWithIds.put(R.id.create_placement_create_bt, 6);
  }
  /**
   * Starts with all bits set, so the binding counts as pending even before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;
  private final ConstraintLayout mboundView0;

  public CreatePlacementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The 7 is the root slot plus six mapped ids. It must stay one above the largest index in
    // sViewsWithIds, or mapBindings has no slot for that view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private CreatePlacementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (Button) bindings[6]
        , (EditText) bindings[3]
        , (RelativeLayout) bindings[4]
        , (TextView) bindings[5]
        , (RelativeLayout) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root view's tag; setRootTag then attaches this binding to the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called last, after every field is assigned, so the first rebind it schedules sees a complete
    // binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value marks a pending rebind. The lock keeps this write in step with
        // hasPendingBindings and executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          return mDirtyFlags != 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Stores nothing and reports true for any variable id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is registered, so a change reported here never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flag to zero, which makes hasPendingBindings false; no view is updated.
      mDirtyFlags = 0;
    }
  }
}
