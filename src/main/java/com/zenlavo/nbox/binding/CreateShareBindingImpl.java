/*
 * Implements the create-share binding. mapBindings walks the tree once and fills a 15-slot array:
 * the root LinearLayout goes in slot 0 and fourteen id-mapped views in slots 1 to 14. The private
 * constructor then passes the slots to the parent in its parameter order. No variables or
 * observable fields are bound, so the dirty-flag methods only track whether a rebind is
 * outstanding, and executeBindings writes nothing.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public class CreateShareBindingImpl extends CreateShareBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  // view id -> index in the mapped bindings array
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // For example, textView6 maps to slot 1, and bindings[1] becomes the parent's titleText, which
    // is the last constructor argument.
    sViewsWithIds.put(R.id.textView6, 1);
    sViewsWithIds.put(R.id.create_share_back, 2);
    sViewsWithIds.put(R.id.create_share_name, 3);
    sViewsWithIds.put(R.id.create_share_pwd, 4);
    sViewsWithIds.put(R.id.create_share_pwd_state, 5);
    sViewsWithIds.put(R.id.create_share_access_placement_ly, 6);
    sViewsWithIds.put(R.id.create_share_access_placement, 7);
    sViewsWithIds.put(R.id.create_share_access_content_ly, 8);
    sViewsWithIds.put(R.id.create_share_access_content, 9);
    sViewsWithIds.put(R.id.create_share_screen_num_ly, 10);
    sViewsWithIds.put(R.id.create_share_screen_num, 11);
    sViewsWithIds.put(R.id.create_share_access_login, 12);
    sViewsWithIds.put(R.id.create_share_download_save, 13);
    sViewsWithIds.put(R.id.create_share_start, 14);
  }
  /**
   * All bits set at start, so the binding reports pending until its first execution.
   */
  private long mDirtyFlags = -1L;
  private final LinearLayout mboundView0;

  public CreateShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The 15 is the root plus fourteen mapped ids; any index added above 14 needs this size
    // raised.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private CreateShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent's parameter list, not slot order. For example, bindings[9]
    // comes first because accessContentText is the first parameter.
    super(bindingComponent, root, 0
        , (TextView) bindings[9]
        , (RelativeLayout) bindings[8]
        , (Switch) bindings[12]
        , (TextView) bindings[7]
        , (RelativeLayout) bindings[6]
        , (ImageView) bindings[2]
        , (Switch) bindings[13]
        , (EditText) bindings[3]
        , (TextView) bindings[4]
        , (Switch) bindings[5]
        , (TextView) bindings[11]
        , (RelativeLayout) bindings[10]
        , (Button) bindings[14]
        , (TextView) bindings[1]
        );
    // Here the root is a LinearLayout, and this cast must match the layout's top-level element.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A nonzero value marks a pending rebind; the lock pairs with the reads and the reset.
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
    // Stores nothing and returns true for any id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since no observable field is registered.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears the flag only; no view is touched.
      mDirtyFlags = 0;
    }
  }
}
