/*
 * Exposes the back ImageView, header RelativeLayout, title TextView and WebView of
 * activity_protocol, with static inflate and bind factories. Factories lacking a component
 * argument obtain DataBindingUtil's default component and call the deprecated overloads. Those
 * overloads hand R.layout.activity_protocol to ViewDataBinding to inflate or wrap the layout.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public abstract class ProtocolBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView title;

  /**
   * The binding only exposes the WebView, and it loads no content or settings, so the caller does
   * that.
   */
  @NonNull
  public final WebView webView;

  /**
   * The subclass supplies the views in this order, and they are stored unchanged.
   */
  protected ProtocolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, RelativeLayout headerLayout, TextView title, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.headerLayout = headerLayout;
    this.title = title;
    this.webView = webView;
  }

  @NonNull
  public static ProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If root is null, attachToRoot is ignored, as with LayoutInflater.
    return ViewDataBinding.<ProtocolBinding>inflateInternal(inflater, R.layout.activity_protocol, root, attachToRoot, component);
  }

  @NonNull
  public static ProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree, and the caller adds getRoot() to its container.
    return ViewDataBinding.<ProtocolBinding>inflateInternal(inflater, R.layout.activity_protocol, null, false, component);
  }

  public static ProtocolBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProtocolBinding bind(@NonNull View view, @Nullable Object component) {
    // Safe to cast since the layout id passed is this layout's own.
    return (ProtocolBinding)bind(component, view, R.layout.activity_protocol);
  }
}
