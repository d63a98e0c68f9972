/*
 * Declares the typed view handles for the search-project screen and the static ways to get an
 * instance for that layout. Every inflate and bind path passes the activity_search_project layout
 * id to ViewDataBinding, which builds the concrete binding, and then casts the result to this
 * type. The overloads without a component argument supply DataBindingUtil's default component and
 * delegate to the deprecated overloads that take one. Subclasses fill the final fields once,
 * through the protected constructor.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.nbox.R;

public abstract class SearchProjectBinding extends ViewDataBinding {

  /**
   * Handle for the top search bar container; like the other fields it is set once in the
   * constructor and never reassigned.
   */
  public final LinearLayout projectTopSearchLayout;

  public final TextView cancelTx;

  public final RecyclerView recycler;

  public final EditText searchEt;

  /**
   * Receives the views in the order the subclass passes them; _localFieldCount is the number of
   * observed fields the base class tracks.
   */
  protected SearchProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout projectTopSearchLayout, TextView cancelTx, RecyclerView recycler,
      EditText searchEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.projectTopSearchLayout = projectTopSearchLayout;
    this.cancelTx = cancelTx;
    this.recycler = recycler;
    this.searchEt = searchEt;
  }

  /**
   * attachToRoot decides whether the inflated tree is added to root or only uses it for layout
   * parameters.
   */
  public static SearchProjectBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchProjectBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds only if the library maps this layout id to a SearchProjectBinding subclass.
    return (SearchProjectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_project, root, attachToRoot, component);
  }

  /**
   * Uses the default component and passes no parent, so the view comes back detached.
   */
  public static SearchProjectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchProjectBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent and false attach flag give a detached view with no parent layout parameters.
    return (SearchProjectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_project, null, false, component);
  }

  /**
   * Attaches to a view that is already inflated from activity_search_project, instead of inflating
   * a new one.
   */
  public static SearchProjectBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchProjectBinding bind(View view, Object component) {
    // The view must come from the activity_search_project layout for this lookup and cast to
    // succeed.
    return (SearchProjectBinding)bind(component, view, R.layout.activity_search_project);
  }
}
