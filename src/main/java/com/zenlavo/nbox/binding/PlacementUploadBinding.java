/*
 * Holds fourteen views of activity_placement_upload as public final fields and provides static
 * factories that inflate or bind that layout. The views include two RecyclerViews and four
 * RelativeLayout sections. The protected constructor only stores the views it receives, so a
 * subclass must locate each one in the inflated tree first. Factories without a component argument
 * use DataBindingUtil's default component and forward to the deprecated overloads. Those overloads
 * pass R.layout.activity_placement_upload to ViewDataBinding, which builds the binding mapped to
 * that id.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.nbox.R;

public abstract class PlacementUploadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView cancelTask;

  @NonNull
  public final RelativeLayout defaultLayout;

  @NonNull
  public final ImageView formatDes;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout ly;

  @NonNull
  public final TextView pauseContinue;

  @NonNull
  public final TextView uploadedClear;

  @NonNull
  public final RelativeLayout uploadedLayout;

  /**
   * Only the view is exposed here, and no adapter or layout manager is set on it, so the caller
   * must attach them.
   */
  @NonNull
  public final RecyclerView uploadedRecycler;

  @NonNull
  public final TextView uploadingCount;

  @NonNull
  public final RelativeLayout uploadingLayout;

  /**
   * Like uploadedRecycler, this list has nothing attached by the binding, and the caller sets its
   * adapter.
   */
  @NonNull
  public final RecyclerView uploadingRecycler;

  @NonNull
  public final TextView title;

  /**
   * Parameters are stored one-to-one into the fields. The subclass passes its cast array entries
   * in exactly this order, so reordering parameters here means reordering the casts there.
   */
  protected PlacementUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TextView cancelTask, RelativeLayout defaultLayout, ImageView formatDes,
      RelativeLayout headerLayout, LinearLayout ly, TextView pauseContinue, TextView uploadedClear,
      RelativeLayout uploadedLayout, RecyclerView uploadedRecycler, TextView uploadingCount,
      RelativeLayout uploadingLayout, RecyclerView uploadingRecycler, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.cancelTask = cancelTask;
    this.defaultLayout = defaultLayout;
    this.formatDes = formatDes;
    this.headerLayout = headerLayout;
    this.ly = ly;
    this.pauseContinue = pauseContinue;
    this.uploadedClear = uploadedClear;
    this.uploadedLayout = uploadedLayout;
    this.uploadedRecycler = uploadedRecycler;
    this.uploadingCount = uploadingCount;
    this.uploadingLayout = uploadingLayout;
    this.uploadingRecycler = uploadingRecycler;
    this.title = title;
  }

  @NonNull
  public static PlacementUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which stays null unless the app has set one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlacementUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the concrete binding: the base class inflates this layout and returns
    // the binding built for it, typed here as PlacementUploadBinding.
    return ViewDataBinding.<PlacementUploadBinding>inflateInternal(inflater, R.layout.activity_placement_upload, root, attachToRoot, component);
  }

  @NonNull
  public static PlacementUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlacementUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is created detached and binding.getRoot() must be added to a
    // container by the caller.
    return ViewDataBinding.<PlacementUploadBinding>inflateInternal(inflater, R.layout.activity_placement_upload, null, false, component);
  }

  public static PlacementUploadBinding bind(@NonNull View view) {
    // Intended for a view already inflated from activity_placement_upload, for example one handed
    // to a fragment.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlacementUploadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the id passed down is this layout's own id.
    return (PlacementUploadBinding)bind(component, view, R.layout.activity_placement_upload);
  }
}
