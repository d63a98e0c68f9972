/*
 * Implements the create-project binding. mapBindings fills a 5-slot array: the root
 * ConstraintLayout goes in slot 0 and four id-mapped views in slots 1 to 4, which the parent's
 * fields then receive. It accepts one variable, a BaseViewModel routed through setVariable to
 * setViewModel, but executeBindings reads no model value. The dirty flag therefore only records
 * that a rebind is outstanding.
 */
package com.zenlavo.nbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;
import com.zenlavo.nbox.base.BaseViewModel;

public class CreateProjectBindingImpl extends CreateProjectBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  // view id -> index in the mapped bindings array
  private static final SparseIntArray sViewsWithIds;
  static {
    // Null, so the view with id include is mapped like any other view rather than bound as an
    // included layout.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 goes to the parent's includedLayout field as a plain View.
    sViewsWithIds.put(R.id.include, 1);
    sViewsWithIds.put(R.id.textView, 2);
    sViewsWithIds.put(R.id.create_project_search_et, 3);
    sViewsWithIds.put(R.id.create_project_start_create, 4);
  }
  private long mDirtyFlags = -1L;
  private final ConstraintLayout mboundView0;

  public CreateProjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The 5 is the root plus four mapped ids; it must exceed the largest index in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private CreateProjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (EditText) bindings[3]
        , (Button) bindings[4]
        , (View) bindings[1]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means pending; executeBindings clears it under the same lock.
        mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
      // Only id 1 is accepted and routed to setViewModel; any other id returns false, telling the
      // caller nothing was applied. A value that is not a BaseViewModel throws ClassCastException.
      if (1 == variableId) {
        setViewModel((BaseViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(BaseViewModel ViewModel) {
    // Stores the reference for getViewModel only; no dirty bit is set and no rebind is requested
    // here.
    this.viewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is tracked, so this always reports no change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears pending state without reading viewModel or writing to any view.
      mDirtyFlags = 0;
    }
  }
}
