/*
 * Declares typed handles for the tag-detail search screen's views, plus the static inflate and
 * bind entry points for that layout. Every entry point passes the activity_search_tag_detail
 * layout id to ViewDataBinding, which builds the concrete binding, and casts the result to this
 * type. The overloads without a component argument take DataBindingUtil's default component and
 * forward to the deprecated overloads that accept one. The five view fields are final and set
 * once, through the protected constructor.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.nbox.R;

public abstract class SearchTagDetailBinding extends ViewDataBinding {

  /**
   * Layout handle kept beside the recycler, so callers can switch between them without a view
   * lookup.
   */
  public final LinearLayout defaultLayout;

  public final ImageView backImg;

  public final RecyclerView recycler;

  /**
   * Container the screen uses as its refresh trigger; it is only exposed here, not wired.
   */
  public final RelativeLayout startRefreshLayout;

  public final TextView tagTx;

  /**
   * A subclass must pass the views in this parameter order; _localFieldCount is the number of
   * observed fields the base class tracks.
   */
  protected SearchTagDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout defaultLayout, ImageView backImg, RecyclerView recycler,
      RelativeLayout startRefreshLayout, TextView tagTx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultLayout = defaultLayout;
    this.backImg = backImg;
    this.recycler = recycler;
    this.startRefreshLayout = startRefreshLayout;
    this.tagTx = tagTx;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false only borrows root's layout parameters.
   */
  public static SearchTagDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchTagDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast relies on the layout id resolving to a SearchTagDetailBinding subclass.
    return (SearchTagDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_tag_detail, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the inflated view comes back detached.
   */
  public static SearchTagDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchTagDetailBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with a false attach flag yields a detached tree with no parent layout
    // parameters.
    return (SearchTagDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_tag_detail, null, false, component);
  }

  /**
   * Reuses an already inflated activity_search_tag_detail view instead of inflating a new one.
   */
  public static SearchTagDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchTagDetailBinding bind(View view, Object component) {
    // The view has to come from activity_search_tag_detail for the lookup and the cast to work.
    return (SearchTagDetailBinding)bind(component, view, R.layout.activity_search_tag_detail);
  }
}
