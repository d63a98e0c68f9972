/*
 * Concrete binding for activity_create_project. A static table gives six view ids slots 1 to 6 in
 * the bindings array, with slot 0 holding the root ConstraintLayout. The constructor passes those
 * slots to the parent's fields. The view model is stored, but no expression reads it, so
 * executeBindings only clears the dirty flags that invalidateAll set.
 */
package com.zenlavo.nbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;
import com.zenlavo.nbox.base.BaseViewModel;

public class ActivityCreateProjectBindingImpl extends ActivityCreateProjectBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot numbers index the array that mapBindings fills, and the constructor reads
    // bindings[1] to bindings[6] by these numbers.
    sViewsWithIds.put(R.id.include, 1);
    sViewsWithIds.put(R.id.create_project_search_et, 2);
    sViewsWithIds.put(R.id.textView, 3);
    sViewsWithIds.put(R.id.relativeLayout5, 4);
    sViewsWithIds.put(R.id.create_project_limit_recycler, 5);
    sViewsWithIds.put(R.id.create_project_start_create, 6);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityCreateProjectBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 is the array length: the root at slot 0 plus six mapped views. Adding a view id means
    // raising this number along with the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityCreateProjectBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.EditText) bindings[2]
        , (android.widget.Button) bindings[6]
        , (android.view.View) bindings[1]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag is cleared before setRootTag, so the root can carry this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks a pending rebind. setViewModel sets no bit, so changing the view model
      // schedules no rebind.
      mDirtyFlags = 0x2L;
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
    // 1: viewModel
    if (1 == variableId) {
      setViewModel((BaseViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable BaseViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable field is registered and no change is ever
    // reported.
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
