/*
 * Declares typed handles to the views of the invite-member layout
 * (R.layout.activity_invite_menber) and the static ways to obtain them. Every inflate and bind
 * overload funnels into ViewDataBinding.inflateInternal or the base bind with that one layout id.
 * The concrete subclass supplies the views through the protected constructor. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(), so callers normally use
 * those rather than the deprecated component variants.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public abstract class InviteMemberBinding extends ViewDataBinding {
  @NonNull
  public final ImageView inviteMemberBack;

  @NonNull
  public final ImageView inviteMemberChecker;

  @NonNull
  public final LinearLayout inviteMemberCheckerLy;

  @NonNull
  public final RelativeLayout inviteMemberCopyLink;

  @NonNull
  public final ImageView inviteMemberManager;

  @NonNull
  public final LinearLayout inviteMemberManagerLy;

  @NonNull
  public final LinearLayout inviteMemberManagerLyt;

  @NonNull
  public final TextView inviteMemberPerIntro;

  @NonNull
  public final RelativeLayout inviteMemberSendWechat;

  @NonNull
  public final ImageView inviteMemberShooter;

  @NonNull
  public final LinearLayout inviteMemberShooterLy;

  @NonNull
  public final TextView title;

  /**
   * Fields are final and set only here, so the subclass must pass each view in this parameter
   * order; two same-typed parameters swapped would still compile but point the fields at the wrong
   * views.
   */
  protected InviteMemberBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull ImageView inviteMemberBack,
      @NonNull ImageView inviteMemberChecker, @NonNull LinearLayout inviteMemberCheckerLy,
      @NonNull RelativeLayout inviteMemberCopyLink, @NonNull ImageView inviteMemberManager,
      @NonNull LinearLayout inviteMemberManagerLy, @NonNull LinearLayout inviteMemberManagerLyt,
      @NonNull TextView inviteMemberPerIntro, @NonNull RelativeLayout inviteMemberSendWechat,
      @NonNull ImageView inviteMemberShooter, @NonNull LinearLayout inviteMemberShooterLy,
      @NonNull TextView title) {
    // _localFieldCount is the number of observed data fields the base class tracks; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.inviteMemberBack = inviteMemberBack;
    this.inviteMemberChecker = inviteMemberChecker;
    this.inviteMemberCheckerLy = inviteMemberCheckerLy;
    this.inviteMemberCopyLink = inviteMemberCopyLink;
    this.inviteMemberManager = inviteMemberManager;
    this.inviteMemberManagerLy = inviteMemberManagerLy;
    this.inviteMemberManagerLyt = inviteMemberManagerLyt;
    this.inviteMemberPerIntro = inviteMemberPerIntro;
    this.inviteMemberSendWechat = inviteMemberSendWechat;
    this.inviteMemberShooter = inviteMemberShooter;
    this.inviteMemberShooterLy = inviteMemberShooterLy;
    this.title = title;
  }

  @NonNull
  public static InviteMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates using root's layout params; when attachToRoot is true the new view is also added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InviteMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (InviteMemberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_invite_menber, root, attachToRoot, component);
  }

  @NonNull
  public static InviteMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InviteMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent null and attach false: the view is returned detached and gets no layout params from a
    // parent, so the caller must add it itself.
    return (InviteMemberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_invite_menber, null, false, component);
  }

  public static InviteMemberBinding bind(@NonNull View view) {
    // Uses the default component, so this is the usual entry point for a view that already exists.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InviteMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from this layout rather than inflating a new one.
    return (InviteMemberBinding)bind(component, view, R.layout.activity_invite_menber);
  }
}
