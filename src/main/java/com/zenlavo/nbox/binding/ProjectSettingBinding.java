/*
 * Gives typed access to four views of activity_project_setting and provides static factories to
 * inflate that layout or wrap an inflated one. The protected constructor simply stores the views a
 * subclass supplies. The factories without a component argument use DataBindingUtil's default
 * component and defer to the deprecated overloads. Those overloads call ViewDataBinding with
 * R.layout.activity_project_setting.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public abstract class ProjectSettingBinding extends ViewDataBinding {
  /**
   * Held as a plain View rather than a nested binding, so views inside it must be found through
   * includedView itself.
   */
  @NonNull
  public final View includedView;

  @NonNull
  public final Button saveEdit;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final TextView label;

  /**
   * The subclass passes views in this parameter order, and each is kept as is.
   */
  protected ProjectSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View includedView, Button saveEdit, EditText searchEdit, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedView = includedView;
    this.saveEdit = saveEdit;
    this.searchEdit = searchEdit;
    this.label = label;
  }

  @NonNull
  public static ProjectSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProjectSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only takes effect when root is non-null.
    return ViewDataBinding.<ProjectSettingBinding>inflateInternal(inflater, R.layout.activity_project_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ProjectSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProjectSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller is responsible for attaching getRoot().
    return ViewDataBinding.<ProjectSettingBinding>inflateInternal(inflater, R.layout.activity_project_setting, null, false, component);
  }

  public static ProjectSettingBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProjectSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting is sound because the layout id passed down is this class's own.
    return (ProjectSettingBinding)bind(component, view, R.layout.activity_project_setting);
  }
}
