/*
 * Maps the reset-password layout onto its binding. The static table gives twelve ids slots 1 to
 * 12, and mapBindings walks the root to return a thirteen-slot array with the root LinearLayout at
 * slot 0. The private constructor forwards the slots to the parent in its own parameter order.
 * From then on the binding tracks only whether a rebind is due: invalidateAll raises one flag and
 * requests a pass, and executeBindings lowers it.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public class FragmentLoginResetPasswordBindingImpl extends FragmentLoginResetPasswordBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textView6, 1);
    sViewsWithIds.put(R.id.reset_pwd_back, 2);
    sViewsWithIds.put(R.id.reset_password_input_number_layout, 3);
    sViewsWithIds.put(R.id.reset_password_phone_or_email_et, 4);
    sViewsWithIds.put(R.id.reset_password_send_code_layout, 5);
    sViewsWithIds.put(R.id.reset_password_send_code_bt, 6);
    sViewsWithIds.put(R.id.reset_password_input_new_pwd_layout, 7);
    sViewsWithIds.put(R.id.reset_password_input_new_pwd_et, 8);
    sViewsWithIds.put(R.id.reset_password_ok_pwd_layout, 9);
    sViewsWithIds.put(R.id.reset_password_ok_pwd_et, 10);
    sViewsWithIds.put(R.id.reset_password_reset_and_login_layout, 11);
    sViewsWithIds.put(R.id.reset_password_reset_and_login_bt, 12);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout rootLayout;

  public FragmentLoginResetPasswordBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 is the twelve table entries plus the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private FragmentLoginResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Parameter order differs from slot order: newPwdEt comes first but is read from bindings[8]
    // (R.id.reset_password_input_new_pwd_et), and titleText comes last from bindings[1]
    // (R.id.textView6).
    super(bindingComponent, root, 0
        , (EditText) bindings[8]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[3]
        , (EditText) bindings[10]
        , (LinearLayout) bindings[9]
        , (EditText) bindings[4]
        , (Button) bindings[12]
        , (LinearLayout) bindings[11]
        , (Button) bindings[6]
        , (LinearLayout) bindings[5]
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the new binding dirty and schedules its first pass; until that pass runs,
    // hasPendingBindings reports true.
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
    // No observable fields are registered, since the count passed up is 0, so this always reports
    // no change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing is bound to data, so a pass just marks the binding clean.
        mDirtyFlags = 0;
    }
  }
}
