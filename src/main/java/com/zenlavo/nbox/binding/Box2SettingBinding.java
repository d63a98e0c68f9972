/*
 * Exposes the views of the device settings layout activity_box2_setting as typed, final fields,
 * and provides the static entry points that create them. The inflate overloads build the layout
 * from scratch, and the bind overloads attach to a view that is already inflated. Both routes end
 * in the data binding library, which creates the concrete subclass and passes the views it found
 * to the protected constructor. The layout declares no binding variables, so after creation the
 * fields are plain view references for the screen code to use.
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

public abstract class Box2SettingBinding extends ViewDataBinding {

    /** binding for layout file <code>activity_box2_setting.xml</code> */

    @NonNull public final ImageView backButton;
    @NonNull public final TextView cleanTx;
    @NonNull public final RelativeLayout codeTypeLayout;
    @NonNull public final TextView codeTypeTx;
    @NonNull public final TextView electricDesTx;
    @NonNull public final TextView hardVersionTx;
    @NonNull public final RelativeLayout liveConfigLayout;
    @NonNull public final TextView liveConfigTitleTx;
    @NonNull public final TextView liveConfigTx;
    @NonNull public final RelativeLayout recConfigLayout;
    @NonNull public final TextView recConfigTitleTx;
    @NonNull public final TextView recConfigTx;
    @NonNull public final RelativeLayout recIntervalLayout;
    @NonNull public final TextView recIntervalTx;
    @NonNull public final TextView resetTx;
    @NonNull public final TextView snTx;
    @NonNull public final TextView storageTx;
    @NonNull public final LinearLayout switchPlacementLayout;
    @NonNull public final TextView switchPlacementTitleTx;
    @NonNull public final TextView switchPlacementTx;
    @NonNull public final TextView updateVersionTx;
    /**
     * Called by the subclass, which supplies the views it looked up by id in exactly this argument
     * order. Each argument is stored in the field of the same name, so the subclass must keep this
     * order.
     */
    protected Box2SettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backButton, TextView cleanTx, RelativeLayout codeTypeLayout, TextView codeTypeTx
        , TextView electricDesTx, TextView hardVersionTx, RelativeLayout liveConfigLayout
        , TextView liveConfigTitleTx, TextView liveConfigTx, RelativeLayout recConfigLayout
        , TextView recConfigTitleTx, TextView recConfigTx, RelativeLayout recIntervalLayout
        , TextView recIntervalTx, TextView resetTx, TextView snTx, TextView storageTx
        , LinearLayout switchPlacementLayout, TextView switchPlacementTitleTx
        , TextView switchPlacementTx, TextView updateVersionTx) {
        // _localFieldCount tells the base class how many observable fields to watch; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.cleanTx = cleanTx;
        this.codeTypeLayout = codeTypeLayout;
        this.codeTypeTx = codeTypeTx;
        this.electricDesTx = electricDesTx;
        this.hardVersionTx = hardVersionTx;
        this.liveConfigLayout = liveConfigLayout;
        this.liveConfigTitleTx = liveConfigTitleTx;
        this.liveConfigTx = liveConfigTx;
        this.recConfigLayout = recConfigLayout;
        this.recConfigTitleTx = recConfigTitleTx;
        this.recConfigTx = recConfigTx;
        this.recIntervalLayout = recIntervalLayout;
        this.recIntervalTx = recIntervalTx;
        this.resetTx = resetTx;
        this.snTx = snTx;
        this.storageTx = storageTx;
        this.switchPlacementLayout = switchPlacementLayout;
        this.switchPlacementTitleTx = switchPlacementTitleTx;
        this.switchPlacementTx = switchPlacementTx;
        this.updateVersionTx = updateVersionTx;
    }

    @NonNull
    public static Box2SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the library's default component and delegates to the four-argument overload, so
        // both paths share one inflation call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static Box2SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by resource id and returns the binding the library
        // creates for it. The inflated tree is added to root only when attachToRoot is true;
        // otherwise root only supplies layout parameters.
        return ViewDataBinding.<Box2SettingBinding>inflateInternal(inflater, R.layout.activity_box2_setting, root, attachToRoot, component);
    }

    @NonNull
    public static Box2SettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: the two-argument overload passes a null root and attachToRoot
        // false, so the tree comes back detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static Box2SettingBinding inflate(@NonNull LayoutInflater inflater
                                             , @Nullable Object component) {
        return ViewDataBinding.<Box2SettingBinding>inflateInternal(inflater, R.layout.activity_box2_setting, null, false, component);
    }

    @NonNull    public static Box2SettingBinding bind(@NonNull View view) {
        // Supplies the default component and delegates to the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static Box2SettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The library looks up the binding for this layout id on the given view. The cast holds
        // only if that binding is of this type; otherwise a ClassCastException is thrown.
        return (Box2SettingBinding)bind(component, view, R.layout.activity_box2_setting);
    }
}
