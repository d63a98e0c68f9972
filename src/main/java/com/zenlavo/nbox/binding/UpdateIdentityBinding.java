/*
 * Exposes the views of the activity_update_identity layout as public final @NonNull fields and
 * routes every static inflate and bind entry point to the data binding library with that layout
 * id. The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones, which call ViewDataBinding. UpdateIdentityBindingImpl looks up the 11 views by
 * id and passes them to the constructor in field-name order.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

/**
 * Binding for the activity_update_identity layout.
 */
public abstract class UpdateIdentityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView checkerImage;

  @NonNull
  public final LinearLayout checkerLayout;

  @NonNull
  public final ImageView deleteImage;

  /**
   * Slot 5 (update_identity_manager_lyt), while managerLayout is slot 3
   * (update_identity_manager_ly); the ids differ by one letter, so check which view a change
   * needs.
   */
  @NonNull
  public final LinearLayout managerContainer;

  @NonNull
  public final ImageView managerImage;

  @NonNull
  public final LinearLayout managerLayout;

  /**
   * Slot 10 and the only TextView here, while updateButton at slot 11 is the only Button.
   */
  @NonNull
  public final TextView perIntroText;

  @NonNull
  public final ImageView shooterImage;

  @NonNull
  public final LinearLayout shooterLayout;

  @NonNull
  public final Button updateButton;

  /**
   * Argument order matches field order, not slot order: checkerImage (slot 9) comes second, before
   * checkerLayout (slot 8).
   */
  protected UpdateIdentityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, ImageView checkerImage, LinearLayout checkerLayout,
      ImageView deleteImage, LinearLayout managerContainer, ImageView managerImage,
      LinearLayout managerLayout, TextView perIntroText, ImageView shooterImage,
      LinearLayout shooterLayout, Button updateButton) {
    // _localFieldCount is 0 from the Impl, as the layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.checkerImage = checkerImage;
    this.checkerLayout = checkerLayout;
    this.deleteImage = deleteImage;
    this.managerContainer = managerContainer;
    this.managerImage = managerImage;
    this.managerLayout = managerLayout;
    this.perIntroText = perIntroText;
    this.shooterImage = shooterImage;
    this.shooterLayout = shooterLayout;
    this.updateButton = updateButton;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout params
   * and the view is not added to it.
   */
  @NonNull
  public static UpdateIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpdateIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument fixes the return type; the library picks the concrete binding from the
    // inflated root.
    return ViewDataBinding.<UpdateIdentityBinding>inflateInternal(inflater, R.layout.activity_update_identity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have nothing to resolve against.
   */
  @NonNull
  public static UpdateIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpdateIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent with attachToRoot false, so the caller must attach the returned root.
    return ViewDataBinding.<UpdateIdentityBinding>inflateInternal(inflater, R.layout.activity_update_identity, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_update_identity layout.
   */
  public static UpdateIdentityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpdateIdentityBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding the library returns for this layout id.
    return (UpdateIdentityBinding)bind(component, view, R.layout.activity_update_identity);
  }
}
