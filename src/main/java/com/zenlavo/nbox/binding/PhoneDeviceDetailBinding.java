/*
 * Keeps typed references to the views of R.layout.activity_phone_device_detail and provides the
 * static calls that produce them. The inflate overloads create a new view tree from that layout,
 * and bind wraps an existing one. Each overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, which calls into ViewDataBinding
 * and casts the result. The subclass supplies the views through the protected constructor, which
 * stores them in public final fields.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.nbox.R;

public abstract class PhoneDeviceDetailBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final TextView defaultViewText;
    public final ImageView imageView;
    public final LinearLayout moreLayout;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final ImageView settingButton;
    public final ImageView uploadButton;
    public final LinearLayout topLayout;
    public final VideoView videoView;

    /**
     * Here the parameters follow the field declaration order. A subclass still has to match this
     * sequence, because swapped ImageViews, such as settingButton and uploadButton, would compile
     * unnoticed.
     */
    protected PhoneDeviceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ImageView backButton, TextView defaultViewText, ImageView imageView,
                                       LinearLayout moreLayout, RecyclerView recyclerView, TextView titleText,
                                       ImageView settingButton, ImageView uploadButton, LinearLayout topLayout,
                                       VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.defaultViewText = defaultViewText;
        this.imageView = imageView;
        this.moreLayout = moreLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.settingButton = settingButton;
        this.uploadButton = uploadButton;
        this.topLayout = topLayout;
        this.videoView = videoView;
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must attach the returned root.
     */
    public static PhoneDeviceDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhoneDeviceDetailBinding inflate(LayoutInflater inflater, Object component) {
        // A ClassCastException is thrown here if the binding created for this layout id is not a
        // PhoneDeviceDetailBinding.
        return (PhoneDeviceDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_phone_device_detail, (ViewGroup)null, false, component);
    }

    /**
     * The parent supplies layout params; attachToRoot decides whether the new root is also added
     * to it.
     */
    public static PhoneDeviceDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhoneDeviceDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (PhoneDeviceDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_phone_device_detail, root, attachToRoot, component);
    }

    /**
     * Wraps an already inflated view tree of this layout instead of inflating again.
     */
    public static PhoneDeviceDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhoneDeviceDetailBinding bind(View view, Object component) {
        // Relies on ViewDataBinding's static bind with this layout id, under the same cast
        // assumption.
        return (PhoneDeviceDetailBinding)bind(component, view, R.layout.activity_phone_device_detail);
    }
}
