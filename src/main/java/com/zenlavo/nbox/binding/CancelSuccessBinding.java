/*
 * Holds typed references to the eight id-carrying views of the activity_cancel_success layout and
 * offers static factories that produce them. Each factory without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. That twin inflates
 * R.layout.activity_cancel_success through ViewDataBinding.inflateInternal, or binds an existing
 * tree, and casts the result to this type. The view fields are final and set only in the protected
 * constructor, so a subclass must locate every view before calling it, as CancelSuccessBindingImpl
 * does.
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
import com.wynsbin.vciv.VerificationCodeInputView;

public abstract class CancelSuccessBinding extends ViewDataBinding {
    @NonNull
    public final ImageView cancelSuccessBack;
    @NonNull
    public final Button cancelSuccessCheckCode;
    @NonNull
    public final LinearLayout cancelSuccessCheckOperationLy;
    @NonNull
    public final LinearLayout cancelSuccessCheckResultLy;
    /**
     * This is the only field whose type comes from outside the platform and androidx:
     * VerificationCodeInputView from the com.wynsbin.vciv package.
     */
    @NonNull
    public final VerificationCodeInputView cancelSuccessCodeInput;
    @NonNull
    public final TextView cancelSuccessCodeState;
    @NonNull
    public final Button cancelSuccessExit;
    @NonNull
    public final TextView cancelSuccessPhoneDes;
    /**
     * _localFieldCount is forwarded to ViewDataBinding as the number of observable fields the
     * binding tracks; the view arguments arrive in the same order as the fields they fill.
     */
    protected CancelSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView cancelSuccessBack, Button cancelSuccessCheckCode,
        LinearLayout cancelSuccessCheckOperationLy, LinearLayout cancelSuccessCheckResultLy,
        VerificationCodeInputView cancelSuccessCodeInput, TextView cancelSuccessCodeState,
        Button cancelSuccessExit, TextView cancelSuccessPhoneDes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelSuccessBack = cancelSuccessBack;
        this.cancelSuccessCheckCode = cancelSuccessCheckCode;
        this.cancelSuccessCheckOperationLy = cancelSuccessCheckOperationLy;
        this.cancelSuccessCheckResultLy = cancelSuccessCheckResultLy;
        this.cancelSuccessCodeInput = cancelSuccessCodeInput;
        this.cancelSuccessCodeState = cancelSuccessCodeState;
        this.cancelSuccessExit = cancelSuccessExit;
        this.cancelSuccessPhoneDes = cancelSuccessPhoneDes;
    }

    /**
     * With attachToRoot true the inflated tree is added to root and root is returned by the
     * inflater. With false, root only supplies layout parameters. A null root supplies neither.
     */
    public static CancelSuccessBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CancelSuccessBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CancelSuccessBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_cancel_success, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the returned root view carries no container layout parameters
     * until the caller adds it somewhere.
     */
    public static CancelSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CancelSuccessBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (CancelSuccessBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_cancel_success, null, false, component);
    }

    /**
     * Wraps a view tree already inflated from activity_cancel_success; the layout id tells the
     * base class which layout the view came from.
     */
    public static CancelSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CancelSuccessBinding bind(@NonNull View view, @Nullable Object component) {
        return (CancelSuccessBinding)bind(component, view, R.layout.activity_cancel_success);
    }
}
