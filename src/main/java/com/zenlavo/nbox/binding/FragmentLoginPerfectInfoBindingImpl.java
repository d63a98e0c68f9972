/*
 * Turns an inflated perfect-info view tree into its binding. The id table places seven views at
 * slots 1 to 7, mapBindings collects them with the root LinearLayout at slot 0, and the
 * constructor passes them up in the parent's parameter order. A single dirty bit then records
 * whether a rebind is pending; executeBindings only clears it and writes nothing to the views.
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

public class FragmentLoginPerfectInfoBindingImpl extends FragmentLoginPerfectInfoBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.perfect_info_header_img, 1);
    sViewsWithIds.put(R.id.linearLayout3, 2);
    sViewsWithIds.put(R.id.perfect_info_input_nickname_et, 3);
    sViewsWithIds.put(R.id.linearLayout4, 4);
    sViewsWithIds.put(R.id.perfect_info_save_nickname_bt, 5);
    sViewsWithIds.put(R.id.textView14, 6);
    sViewsWithIds.put(R.id.perfect_wx_perfect_info, 7);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout rootLayout;

  public FragmentLoginPerfectInfoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the seven table entries plus the root, and mapBindings sizes its result array from this
    // count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentLoginPerfectInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The header image comes from bindings[1] (R.id.perfect_info_header_img) and the nickname
    // field from bindings[3] (R.id.perfect_info_input_nickname_et). The two rows take slots 2 and
    // 4.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[4]
        , (ImageView) bindings[1]
        , (EditText) bindings[3]
        , (Button) bindings[5]
        , (ImageView) bindings[7]
        , (TextView) bindings[6]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the new binding dirty and requests its first pass before any caller can use it.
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
        // Any nonzero flag counts as pending, so this returns true after invalidateAll and until
        // executeBindings runs.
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
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
