/*
 * Binds the recording and live layout activity_box_rec_live to typed, final fields. These cover a
 * NurVideoView, paired recording and live groups (each with an ImageView, title, time, clear and
 * code TextViews, and a Button), and device name and settings texts. Creation goes through the
 * static inflate and bind methods into the data binding library. The library makes the concrete
 * subclass, which passes the views it found to the protected constructor, where each field is set
 * once.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nurmemet.nur.nurvideoplayer.NurVideoView;
import com.zenlavo.nbox.R;

public abstract class BoxRecLiveBinding extends ViewDataBinding {

    /** binding for layout file <code>activity_box_rec_live.xml</code> */

    @NonNull public final TextView backTx;
    @NonNull public final TextView deviceNameTx;
    @NonNull public final TextView deviceSettingTx;
    @NonNull public final Button liveButton;
    @NonNull public final TextView liveClearTx;
    @NonNull public final TextView liveCodeTx;
    @NonNull public final ImageView liveTgImage;
    @NonNull public final TextView liveTimeTx;
    @NonNull public final TextView liveTitleTx;
    @NonNull public final TextView recAutoTx;
    @NonNull public final Button recButton;
    @NonNull public final TextView recClearTx;
    @NonNull public final TextView recCodeTx;
    @NonNull public final TextView recDetailTx;
    @NonNull public final ImageView recTgImage;
    @NonNull public final TextView recTimeTx;
    @NonNull public final TextView recTitleTx;
    @NonNull public final LinearLayout rightLayout;
    @NonNull public final NurVideoView videoView;
    @NonNull public final RelativeLayout videoTopLayout;
    /**
     * The subclass passes twenty views in this fixed order. Swapping two parameters of the same
     * type would still compile but store a view under the wrong field.
     */
    protected BoxRecLiveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView backTx, TextView deviceNameTx, TextView deviceSettingTx, Button liveButton
        , TextView liveClearTx, TextView liveCodeTx, ImageView liveTgImage, TextView liveTimeTx
        , TextView liveTitleTx, TextView recAutoTx, Button recButton, TextView recClearTx
        , TextView recCodeTx, TextView recDetailTx, ImageView recTgImage, TextView recTimeTx
        , TextView recTitleTx, LinearLayout rightLayout, NurVideoView videoView
        , RelativeLayout videoTopLayout) {
        // The subclass passes zero local fields, so the base class watches no observables.
        super(_bindingComponent, _root, _localFieldCount);
        this.backTx = backTx;
        this.deviceNameTx = deviceNameTx;
        this.deviceSettingTx = deviceSettingTx;
        this.liveButton = liveButton;
        this.liveClearTx = liveClearTx;
        this.liveCodeTx = liveCodeTx;
        this.liveTgImage = liveTgImage;
        this.liveTimeTx = liveTimeTx;
        this.liveTitleTx = liveTitleTx;
        this.recAutoTx = recAutoTx;
        this.recButton = recButton;
        this.recClearTx = recClearTx;
        this.recCodeTx = recCodeTx;
        this.recDetailTx = recDetailTx;
        this.recTgImage = recTgImage;
        this.recTimeTx = recTimeTx;
        this.recTitleTx = recTitleTx;
        this.rightLayout = rightLayout;
        this.videoView = videoView;
        this.videoTopLayout = videoTopLayout;
    }

    @NonNull
    public static BoxRecLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BoxRecLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout id; the tree is added to root only when attachToRoot is true.
        return ViewDataBinding.<BoxRecLiveBinding>inflateInternal(inflater, R.layout.activity_box_rec_live, root, attachToRoot, component);
    }

    @NonNull
    public static BoxRecLiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with a null root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BoxRecLiveBinding inflate(@NonNull LayoutInflater inflater
                                            , @Nullable Object component) {
        // Passes a null root and false, so the returned tree has no parent and no parent layout
        // parameters.
        return ViewDataBinding.<BoxRecLiveBinding>inflateInternal(inflater, R.layout.activity_box_rec_live, null, false, component);
    }

    @NonNull    public static BoxRecLiveBinding bind(@NonNull View view) {
        // Supplies the default component before binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BoxRecLiveBinding bind(@NonNull View view, @Nullable Object component) {
        // Asks the library for the binding attached to this layout on the view; the cast fails
        // with ClassCastException if the binding is of another type.
        return (BoxRecLiveBinding)bind(component, view, R.layout.activity_box_rec_live);
    }
}
