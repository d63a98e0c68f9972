/*
 * Abstract view binding for the activity_create_project layout. It holds final references to six
 * views and a bindable view model, and its static methods build instances. The shorter inflate
 * overloads and bind(View) fill in DataBindingUtil's default component. They then forward to the
 * component-taking overloads, which pass R.layout.activity_create_project to ViewDataBinding's
 * inflateInternal or bind. A concrete subclass must supply setViewModel and the binding logic.
 */
package com.zenlavo.nbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.nbox.R;
import com.zenlavo.nbox.base.BaseViewModel;

public abstract class ActivityCreateProjectBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView createProjectLimitRecycler;

  @NonNull
  public final EditText createProjectSearchEt;

  @NonNull
  public final Button createProjectStartCreate;

  @NonNull
  public final View include;

  @NonNull
  public final RelativeLayout relativeLayout5;

  @NonNull
  public final TextView textView;

  /**
   * Set through the subclass's setViewModel. getViewModel returns it, and the result is null until
   * a model is set.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * View parameters follow the alphabetical order of the fields, not their order in the layout. A
   * subclass must pass each view in exactly this position, because a swap between two views of the
   * same type would still compile.
   */
  protected ActivityCreateProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView createProjectLimitRecycler, EditText createProjectSearchEt,
      Button createProjectStartCreate, View include, RelativeLayout relativeLayout5,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createProjectLimitRecycler = createProjectLimitRecycler;
    this.createProjectSearchEt = createProjectSearchEt;
    this.createProjectStartCreate = createProjectStartCreate;
    this.include = include;
    this.relativeLayout5 = relativeLayout5;
    this.textView = textView;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCreateProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot reach inflateInternal unchanged, and root may be null.
    return ViewDataBinding.<ActivityCreateProjectBinding>inflateInternal(inflater, R.layout.activity_create_project, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false, so the view is neither
    // parented nor attached.
    return ViewDataBinding.<ActivityCreateProjectBinding>inflateInternal(inflater, R.layout.activity_create_project, null, false, component);
  }

  public static ActivityCreateProjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateProjectBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so the view must come from activity_create_project.
    return (ActivityCreateProjectBinding)bind(component, view, R.layout.activity_create_project);
  }
}
