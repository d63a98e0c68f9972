/*
 * Gives typed access to the activity_create_placement screen: a back image, a create button, a
 * name text field, a type row with its label, and a top bar. Callers obtain an instance only
 * through the static inflate or bind factories, all of which resolve the same layout id. Because
 * the fields are final and set once in the constructor, the views can be read at any time after a
 * factory returns.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

/**
 * Binding for the activity_create_placement layout.
 */
public abstract class CreatePlacementBinding extends ViewDataBinding {
  public final ImageView backButton;
  public final Button createButton;
  public final EditText nameInput;
  public final RelativeLayout typeLayout;
  public final TextView typeText;
  public final RelativeLayout topLayout;

  /**
   * The subclass passes the views in this parameter order, which need not match their order in the
   * layout; a swapped argument would put the wrong view into a field, or fail the subclass's cast.
   */
  protected CreatePlacementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, Button createButton, EditText nameInput, RelativeLayout typeLayout,
      TextView typeText, RelativeLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.createButton = createButton;
    this.nameInput = nameInput;
    this.typeLayout = typeLayout;
    this.typeText = typeText;
    this.topLayout = topLayout;
  }

  /**
   * Uses the default component. Passing attachToRoot true adds the inflated tree to root at once.
   */
  public static CreatePlacementBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreatePlacementBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Delegates to ViewDataBinding.inflateInternal with this layout's id, then narrows the result
    // to this type.
    return (CreatePlacementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_create_placement, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must place the root view.
   */
  public static CreatePlacementBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreatePlacementBinding inflate(LayoutInflater inflater,
      Object component) {
    return (CreatePlacementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_create_placement, null, false, component);
  }

  /**
   * Binds an existing view tree instead of inflating one; it must have been inflated from
   * activity_create_placement.
   */
  public static CreatePlacementBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreatePlacementBinding bind(View view, Object component) {
    // Resolves through the component-aware bind with this layout id.
    return (CreatePlacementBinding)bind(component, view, R.layout.activity_create_placement);
  }
}
