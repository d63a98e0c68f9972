/*
 * Exposes twelve views of activity_project_detail as public final fields and provides static
 * inflate and bind factories. The fields include a CommonTabLayout from com.flyco.tablayout, two
 * FrameLayouts and several ImageViews. The protected constructor just stores views that a subclass
 * has located. Every factory lacking a component argument looks up DataBindingUtil's default
 * component and calls its deprecated twin. The twin hands R.layout.activity_project_detail to
 * ViewDataBinding to inflate or wrap the layout.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.flyco.tablayout.CommonTabLayout;
import com.zenlavo.nbox.R;

public abstract class ProjectDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView create;

  @NonNull
  public final ImageView createShare;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final FrameLayout memberImgLayout;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView projectName;

  /**
   * Typed as the library's CommonTabLayout, so the layout must declare that class or the
   * subclass's cast fails.
   */
  @NonNull
  public final CommonTabLayout tabView;

  @NonNull
  public final ImageView uploadMid;

  @NonNull
  public final ImageView uploadState;

  @NonNull
  public final RelativeLayout uploadStateLy;

  /**
   * Views are assigned to fields in parameter order. The subclass must supply them in this same
   * order, or two same-typed views, such as back and createShare, could silently swap.
   */
  protected ProjectDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TextView create, ImageView createShare, FrameLayout frameLayout,
      LinearLayout headerLayout, FrameLayout memberImgLayout, ImageView more, TextView projectName,
      CommonTabLayout tabView, ImageView uploadMid, ImageView uploadState,
      RelativeLayout uploadStateLy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.create = create;
    this.createShare = createShare;
    this.frameLayout = frameLayout;
    this.headerLayout = headerLayout;
    this.memberImgLayout = memberImgLayout;
    this.more = more;
    this.projectName = projectName;
    this.tabView = tabView;
    this.uploadMid = uploadMid;
    this.uploadState = uploadState;
    this.uploadStateLy = uploadStateLy;
  }

  @NonNull
  public static ProjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which is null unless the app has called
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, attachToRoot has no effect, matching LayoutInflater's rules.
    return ViewDataBinding.<ProjectDetailBinding>inflateInternal(inflater, R.layout.activity_project_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ProjectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root to
    // a container.
    return ViewDataBinding.<ProjectDetailBinding>inflateInternal(inflater, R.layout.activity_project_detail, null, false, component);
  }

  public static ProjectDetailBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from activity_project_detail instead of creating a
    // new tree.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProjectDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed down guarantees the binding created is for this layout, so the cast
    // holds.
    return (ProjectDetailBinding)bind(component, view, R.layout.activity_project_detail);
  }
}
