/*
 * Exposes seven views of the fragment_login_perfect_info layout as final fields: two LinearLayout
 * rows, two images, a nickname EditText, a save button and a heading text. The static inflate
 * methods create the view tree through ViewDataBinding.inflateInternal and return the binding
 * built for it, while bind attaches to a tree that already exists. Overloads that lack a component
 * fall back to DataBindingUtil's default. The protected constructor fills the fields and nothing
 * reassigns them, so a binding keeps pointing at the views of the tree it was created for.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public abstract class FragmentLoginPerfectInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final ImageView headerImg;

  @NonNull
  public final EditText nicknameEt;

  @NonNull
  public final Button saveNicknameBt;

  @NonNull
  public final ImageView perfectWxImg;

  @NonNull
  public final TextView headingText;

  protected FragmentLoginPerfectInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout row3, LinearLayout row4, ImageView headerImg,
      EditText nicknameEt, Button saveNicknameBt, ImageView perfectWxImg, TextView headingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.row3 = row3;
    this.row4 = row4;
    this.headerImg = headerImg;
    this.nicknameEt = nicknameEt;
    this.saveNicknameBt = saveNicknameBt;
    this.perfectWxImg = perfectWxImg;
    this.headingText = headingText;
  }

  @NonNull
  public static FragmentLoginPerfectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginPerfectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false it stays detached but
    // is still sized with root's layout parameters.
    return (FragmentLoginPerfectInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_perfect_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginPerfectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginPerfectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller places the returned root itself.
    return (FragmentLoginPerfectInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_perfect_info, null, false, component);
  }

  public static FragmentLoginPerfectInfoBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentLoginPerfectInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds a binding over a view already inflated from R.layout.fragment_login_perfect_info.
    return (FragmentLoginPerfectInfoBinding)bind(component, view, R.layout.fragment_login_perfect_info);
  }
}
