/*
 * Builds the bind-phone binding from an inflated view tree. The static table maps four view ids to
 * array slots, and mapBindings fills a five-slot array with the root at slot 0. The private
 * constructor hands slots 1 to 4 to the parent fields. Rebinding is tracked by one dirty flag,
 * which invalidateAll sets and executeBindings clears without touching any view.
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

public class FragmentLoginBindPhoneBindingImpl extends FragmentLoginBindPhoneBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textView6, 1);
    sViewsWithIds.put(R.id.bind_phone_back, 2);
    sViewsWithIds.put(R.id.login_bind_phone_et, 3);
    sViewsWithIds.put(R.id.login_bind_get_code_bt, 4);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout rootLayout;

  public FragmentLoginBindPhoneBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Length 5 is the root plus the four ids in sViewsWithIds, so an id added to the table needs
    // this count raised as well.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentLoginBindPhoneBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot numbers follow the table: titleText takes bindings[1], the view with R.id.textView6,
    // and the button takes bindings[4] from R.id.login_bind_get_code_bt. A view of another class
    // at that id would fail the cast.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (Button) bindings[4]
        , (EditText) bindings[3]
        , (TextView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used. Setting it and calling requestRebind schedules a later binding pass
        // rather than running executeBindings now.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
