/*
 * Exposes the one ImageView of activity_app_camera and provides static factories that either
 * inflate that layout or wrap an already inflated view. Each factory without a component argument
 * fetches DataBindingUtil's default component and forwards to its deprecated overload. That
 * overload passes R.layout.activity_app_camera to ViewDataBinding, which builds the concrete
 * binding registered for that layout id.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public abstract class AppCameraBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cameraImage;

  /**
   * Subclasses locate the view in the inflated tree and pass it in; _localFieldCount tells the
   * base class how many observable fields it must track.
   */
  protected AppCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cameraImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraImage = cameraImage;
  }

  @NonNull
  public static AppCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has installed one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot only has effect when root is non-null.
    return ViewDataBinding.<AppCameraBinding>inflateInternal(inflater, R.layout.activity_app_camera, root, attachToRoot, component);
  }

  @NonNull
  public static AppCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the tree comes back detached, and the caller adds
    // getRoot() to a container.
    return ViewDataBinding.<AppCameraBinding>inflateInternal(inflater, R.layout.activity_app_camera, null, false, component);
  }

  public static AppCameraBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed down is this class's own layout.
    return (AppCameraBinding)bind(component, view, R.layout.activity_app_camera);
  }
}
