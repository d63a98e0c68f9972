/*
 * Gives typed access to the 21 views of the activity_device_connect layout, plus static factories
 * that inflate that layout or attach to a view tree already built from it. Each factory without a
 * component argument fills in DataBindingUtil's default component and forwards to its deprecated
 * twin. That twin hands the layout id to ViewDataBinding, which builds the concrete binding. A
 * subclass passes every view to the constructor once, and the public final fields keep them for
 * the binding's life.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public abstract class DeviceConnectBinding extends ViewDataBinding {
    public final android.widget.TextView careQuestionFourTx;
    public final android.widget.TextView careQuestionOneTx;
    public final android.widget.TextView careQuestionThreeTx;
    public final android.widget.TextView careQuestionTwoTx;
    public final android.widget.ImageView cardConnectSuccessImg;
    public final android.widget.Button connectingCancelBt;
    public final android.widget.RelativeLayout deviceLoadingView;
    public final android.widget.TextView deviceNameTx;
    public final android.widget.Button deviceStartBackBt;
    public final android.widget.LinearLayout deviceStartLayout;
    public final android.widget.TextView deviceStateTagTx;
    public final android.widget.Button successBackListBt;
    public final android.widget.LinearLayout successBtLayout;
    public final android.widget.Button joinDeviceBt;
    public final android.widget.RelativeLayout deviceSuccessView;
    public final android.widget.RelativeLayout failView;
    public final android.widget.ImageView loadingViewInImg;
    public final android.widget.ImageView loadingViewMidImg;
    public final android.widget.ImageView loadingViewOutImg;
    public final android.widget.TextView loadingViewTimerTx;
    public final android.widget.TextView titleTx;

    /**
     * Views arrive by position, and neighbouring parameters share types, such as the four
     * careQuestion TextViews. A subclass that swaps two of them still compiles but fills the wrong
     * fields. localFieldCount goes straight to ViewDataBinding, which uses it to size its table of
     * observed fields.
     */
    protected DeviceConnectBinding(Object bindingComponent, View root , int localFieldCount
    , android.widget.TextView careQuestionFourTx
    , android.widget.TextView careQuestionOneTx
    , android.widget.TextView careQuestionThreeTx
    , android.widget.TextView careQuestionTwoTx
    , android.widget.ImageView cardConnectSuccessImg
    , android.widget.Button connectingCancelBt
    , android.widget.RelativeLayout deviceLoadingView
    , android.widget.TextView deviceNameTx
    , android.widget.Button deviceStartBackBt
    , android.widget.LinearLayout deviceStartLayout
    , android.widget.TextView deviceStateTagTx
    , android.widget.Button successBackListBt
    , android.widget.LinearLayout successBtLayout
    , android.widget.Button joinDeviceBt
    , android.widget.RelativeLayout deviceSuccessView
    , android.widget.RelativeLayout failView
    , android.widget.ImageView loadingViewInImg
    , android.widget.ImageView loadingViewMidImg
    , android.widget.ImageView loadingViewOutImg
    , android.widget.TextView loadingViewTimerTx
    , android.widget.TextView titleTx
    ) {
        super(bindingComponent, root, localFieldCount);
        this.careQuestionFourTx = careQuestionFourTx;
        this.careQuestionOneTx = careQuestionOneTx;
        this.careQuestionThreeTx = careQuestionThreeTx;
        this.careQuestionTwoTx = careQuestionTwoTx;
        this.cardConnectSuccessImg = cardConnectSuccessImg;
        this.connectingCancelBt = connectingCancelBt;
        this.deviceLoadingView = deviceLoadingView;
        this.deviceNameTx = deviceNameTx;
        this.deviceStartBackBt = deviceStartBackBt;
        this.deviceStartLayout = deviceStartLayout;
        this.deviceStateTagTx = deviceStateTagTx;
        this.successBackListBt = successBackListBt;
        this.successBtLayout = successBtLayout;
        this.joinDeviceBt = joinDeviceBt;
        this.deviceSuccessView = deviceSuccessView;
        this.failView = failView;
        this.loadingViewInImg = loadingViewInImg;
        this.loadingViewMidImg = loadingViewMidImg;
        this.loadingViewOutImg = loadingViewOutImg;
        this.loadingViewTimerTx = loadingViewTimerTx;
        this.titleTx = titleTx;
    }

    /**
     * With a parent and attachToRoot false, the inflater uses the parent's layout params without
     * adding the view. With true, the view is added, and the binding still covers the inflated
     * layout's own root.
     */
    public static DeviceConnectBinding inflateView(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component may be null when no default was registered. ViewDataBinding receives it along
     * with the activity_device_connect layout id.
     */
    @Deprecated
    public static DeviceConnectBinding inflateView(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_connect, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the new root gets no layout params from a container until it is
     * added somewhere.
     */
    public static DeviceConnectBinding inflateView(LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceConnectBinding inflateView(LayoutInflater inflater, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_connect, null, false, bindingComponent);
    }

    /**
     * Wraps views that were inflated without going through this class. The view must be the root
     * of activity_device_connect.
     */
    public static DeviceConnectBinding bindView(View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceConnectBinding bindView(View view, Object bindingComponent) {
        // The cast assumes the binding that ViewDataBinding returns for this layout id is a
        // DeviceConnectBinding. Any other type throws ClassCastException here.
        return (DeviceConnectBinding)bind(bindingComponent, view, R.layout.activity_device_connect);
    }
}
