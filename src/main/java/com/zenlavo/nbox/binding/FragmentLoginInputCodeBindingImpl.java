/*
 * Resolves the input-code layout's views and holds the binding's rebind state. A static table
 * assigns nine view ids to slots 1 to 9, and mapBindings walks the root to fill a ten-slot array
 * whose slot 0 is the root ConstraintLayout. The private constructor casts each slot to its field
 * type for the parent. After that only the rebind flag changes: the constructor's invalidateAll
 * sets it and schedules a pass, and executeBindings clears it with no view writes.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;
import com.wynsbin.vciv.VerificationCodeInputView;

public class FragmentLoginInputCodeBindingImpl extends FragmentLoginInputCodeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textView6, 1);
    sViewsWithIds.put(R.id.input_code_back, 2);
    sViewsWithIds.put(R.id.linearLayout13, 3);
    sViewsWithIds.put(R.id.input_code_phone_des_tx, 4);
    sViewsWithIds.put(R.id.linearLayout11, 5);
    sViewsWithIds.put(R.id.input_code_et, 6);
    sViewsWithIds.put(R.id.linearLayout12, 7);
    sViewsWithIds.put(R.id.input_code_start_next_bt, 8);
    sViewsWithIds.put(R.id.input_code_repeat_get_code_time_tx, 9);
  }

  /**
   * Starts with every bit set, so the binding counts as dirty even before the constructor's
   * invalidateAll replaces the value with bit 0.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  public FragmentLoginInputCodeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root plus the nine ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentLoginInputCodeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order: inputCodeEt takes
    // bindings[6] (R.id.input_code_et), while inputCodeRow13 takes bindings[3]
    // (R.id.linearLayout13).
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (VerificationCodeInputView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[9]
        , (Button) bindings[8]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero flag means a pass is still due; executeBindings is what brings it back to 0.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any id and value without storing them, and returns true to tell the caller the
    // variable was handled.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
