/*
 * Holds typed references to the views of the serial-number search screen and supplies the static
 * inflate and bind entry points for that layout. Each entry point passes the activity_search_sn
 * layout id to ViewDataBinding, which builds the concrete binding, and casts the result to this
 * type. The overloads that take no component fetch DataBindingUtil's default component and forward
 * to the deprecated overloads. The public final fields are assigned once, from whatever the
 * subclass passes to the protected constructor.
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

public abstract class SearchSnBinding extends ViewDataBinding {

  /**
   * Container view for the screen's body, reachable from the activity without a findViewById
   * lookup.
   */
  public final RelativeLayout contentLayout;

  public final ImageView backImg;

  /**
   * EditText that holds the code the user types in.
   */
  public final EditText codeEt;

  public final Button startConfigBt;

  public final TextView titleTx;

  /**
   * The parameter order here fixes the order in which a subclass must pass its mapped views.
   */
  protected SearchSnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contentLayout, ImageView backImg, EditText codeEt, Button startConfigBt,
      TextView titleTx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.backImg = backImg;
    this.codeEt = codeEt;
    this.startConfigBt = startConfigBt;
    this.titleTx = titleTx;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the tree is not added to
   * it.
   */
  public static SearchSnBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchSnBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The result is cast to SearchSnBinding, so the layout id must map to a subclass of this type.
    return (SearchSnBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_sn, root, attachToRoot, component);
  }

  /**
   * No parent is given here, so the returned view is detached.
   */
  public static SearchSnBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchSnBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent and a false attach flag produce a detached tree without parent layout
    // parameters.
    return (SearchSnBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_sn, null, false, component);
  }

  /**
   * Attaches to an existing view inflated from activity_search_sn, using the default component.
   */
  public static SearchSnBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchSnBinding bind(View view, Object component) {
    // Looks up or creates the binding for this view against the activity_search_sn layout id.
    return (SearchSnBinding)bind(component, view, R.layout.activity_search_sn);
  }
}
