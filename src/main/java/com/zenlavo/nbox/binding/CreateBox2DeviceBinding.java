/*
 * Keeps final references to the five id-carrying views of activity_create_box2_device, two of them
 * click-target candidates shown as TextViews, plus a back image, a title and a RecyclerView. It
 * offers static inflate and bind factories for them. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to deprecated overloads, which inflate or bind
 * R.layout.activity_create_box2_device via ViewDataBinding and cast the result to this type.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.nbox.R;

public abstract class CreateBox2DeviceBinding extends ViewDataBinding {
    @NonNull
    public final TextView createBox2CreateProject;
    @NonNull
    public final ImageView createBox2DeviceBack;
    /**
     * No adapter or layout manager is set here, so the caller must attach both before the
     * RecyclerView can show items.
     */
    @NonNull
    public final RecyclerView createBox2DeviceRecycler;
    @NonNull
    public final TextView createBox2DeviceTitle;
    @NonNull
    public final TextView createBox2Start;
    /**
     * The view arguments must arrive in field order; a subclass supplies them already located and
     * cast, and _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected CreateBox2DeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView createBox2CreateProject, ImageView createBox2DeviceBack,
        RecyclerView createBox2DeviceRecycler, TextView createBox2DeviceTitle,
        TextView createBox2Start) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createBox2CreateProject = createBox2CreateProject;
        this.createBox2DeviceBack = createBox2DeviceBack;
        this.createBox2DeviceRecycler = createBox2DeviceRecycler;
        this.createBox2DeviceTitle = createBox2DeviceTitle;
        this.createBox2Start = createBox2Start;
    }

    /**
     * Uses the default component; attachToRoot true adds the tree to root, while false keeps it
     * detached but sized by root's layout parameters.
     */
    public static CreateBox2DeviceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CreateBox2DeviceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CreateBox2DeviceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_create_box2_device, root, attachToRoot, component);
    }

    /**
     * Same as the three-argument form with a null parent and attachToRoot false.
     */
    public static CreateBox2DeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CreateBox2DeviceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (CreateBox2DeviceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_create_box2_device, null, false, component);
    }

    /**
     * For a tree already inflated from activity_create_box2_device, this builds the binding over
     * it instead of inflating again.
     */
    public static CreateBox2DeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CreateBox2DeviceBinding bind(@NonNull View view, @Nullable Object component) {
        return (CreateBox2DeviceBinding)bind(component, view, R.layout.activity_create_box2_device);
    }
}
