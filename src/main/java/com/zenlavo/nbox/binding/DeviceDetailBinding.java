/*
 * Gives typed access to the 25 views of the activity_device_detail layout, plus static factories
 * that inflate that layout or attach to a view tree built from it. The views include a
 * RecyclerView, an android.widget.VideoView and a StreamVideoViewController from the app's player
 * package. The short factory forms fill in DataBindingUtil's default component and defer to the
 * deprecated forms, which pass the layout id to ViewDataBinding. A subclass supplies every view
 * once through the constructor, and the final fields keep them for the binding's life.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.nbox.R;
import com.zenlavo.nbox.streamsdk.player.StreamVideoViewController;

public abstract class DeviceDetailBinding extends ViewDataBinding {
    public final android.widget.TextView alreadyRecordTx;
    public final android.widget.TextView alreadyUploadTx;
    public final android.widget.ImageView backImg;
    public final android.widget.RelativeLayout bottomLayout;
    /**
     * Declared as android.widget.VideoView, so only that class's methods are reachable through
     * this field without a cast.
     */
    public final android.widget.VideoView gsyPlayer;
    public final android.widget.LinearLayout infoLayout;
    public final android.widget.LinearLayout listDefaultLayout;
    public final android.widget.ImageView listImg;
    public final android.widget.TextView liveBt;
    public final android.widget.TextView liveTimeTx;
    public final android.widget.TextView liveTitleTx;
    public final android.widget.LinearLayout moreLayout;
    public final android.widget.TextView recBt;
    public final android.widget.LinearLayout recLiveLayout;
    public final android.widget.TextView recTimeTx;
    public final android.widget.TextView recTitleTx;
    public final android.widget.TextView recyclerTop;
    public final RecyclerView recyclerView;
    public final android.widget.TextView shootTitle;
    /**
     * The only view type here from the app's own packages. The layout's element must be this class
     * or a subclass of it, or the concrete binding's cast fails.
     */
    public final StreamVideoViewController streamPlayer;
    public final android.widget.TextView titleTx;
    public final android.widget.ImageView toSettingImg;
    public final android.widget.ImageView toUploadImg;
    public final android.widget.LinearLayout topLayout;
    public final android.widget.TextView uploadingTx;

    /**
     * Takes 25 views by position. Many adjacent parameters are TextViews, such as liveBt,
     * liveTimeTx and liveTitleTx, so an out-of-order subclass compiles but wires the wrong views.
     * localFieldCount sizes ViewDataBinding's table of observed fields.
     */
    protected DeviceDetailBinding(Object bindingComponent, View root , int localFieldCount
    , android.widget.TextView alreadyRecordTx
    , android.widget.TextView alreadyUploadTx
    , android.widget.ImageView backImg
    , android.widget.RelativeLayout bottomLayout
    , android.widget.VideoView gsyPlayer
    , android.widget.LinearLayout infoLayout
    , android.widget.LinearLayout listDefaultLayout
    , android.widget.ImageView listImg
    , android.widget.TextView liveBt
    , android.widget.TextView liveTimeTx
    , android.widget.TextView liveTitleTx
    , android.widget.LinearLayout moreLayout
    , android.widget.TextView recBt
    , android.widget.LinearLayout recLiveLayout
    , android.widget.TextView recTimeTx
    , android.widget.TextView recTitleTx
    , android.widget.TextView recyclerTop
    , RecyclerView recyclerView
    , android.widget.TextView shootTitle
    , StreamVideoViewController streamPlayer
    , android.widget.TextView titleTx
    , android.widget.ImageView toSettingImg
    , android.widget.ImageView toUploadImg
    , android.widget.LinearLayout topLayout
    , android.widget.TextView uploadingTx
    ) {
        super(bindingComponent, root, localFieldCount);
        this.alreadyRecordTx = alreadyRecordTx;
        this.alreadyUploadTx = alreadyUploadTx;
        this.backImg = backImg;
        this.bottomLayout = bottomLayout;
        this.gsyPlayer = gsyPlayer;
        this.infoLayout = infoLayout;
        this.listDefaultLayout = listDefaultLayout;
        this.listImg = listImg;
        this.liveBt = liveBt;
        this.liveTimeTx = liveTimeTx;
        this.liveTitleTx = liveTitleTx;
        this.moreLayout = moreLayout;
        this.recBt = recBt;
        this.recLiveLayout = recLiveLayout;
        this.recTimeTx = recTimeTx;
        this.recTitleTx = recTitleTx;
        this.recyclerTop = recyclerTop;
        this.recyclerView = recyclerView;
        this.shootTitle = shootTitle;
        this.streamPlayer = streamPlayer;
        this.titleTx = titleTx;
        this.toSettingImg = toSettingImg;
        this.toUploadImg = toUploadImg;
        this.topLayout = topLayout;
        this.uploadingTx = uploadingTx;
    }

    /**
     * With a parent and attachToRoot false, only the parent's layout params are used. With true,
     * the view is added to the parent, and the binding still covers the inflated layout's own
     * root.
     */
    public static DeviceDetailBinding inflateView(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component may be null when no default was registered. ViewDataBinding receives it along
     * with the activity_device_detail layout id.
     */
    @Deprecated
    public static DeviceDetailBinding inflateView(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_detail, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, so no container supplies layout params until the caller adds the
     * root somewhere.
     */
    public static DeviceDetailBinding inflateView(LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceDetailBinding inflateView(LayoutInflater inflater, Object bindingComponent) {
        // Same as the four-argument form, with the parent fixed to null and attachToRoot to false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_detail, null, false, bindingComponent);
    }

    /**
     * Wraps views that were inflated elsewhere. The view must be the root of
     * activity_device_detail.
     */
    public static DeviceDetailBinding bindView(View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceDetailBinding bindView(View view, Object bindingComponent) {
        // The cast assumes ViewDataBinding returns a DeviceDetailBinding for this layout id.
        // Another type throws ClassCastException.
        return (DeviceDetailBinding)bind(bindingComponent, view, R.layout.activity_device_detail);
    }
}
