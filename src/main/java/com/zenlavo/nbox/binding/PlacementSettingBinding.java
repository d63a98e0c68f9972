/*
 * Keeps typed references to the views of R.layout.activity_placement_setting and provides the
 * static inflate and bind calls for that layout. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to a deprecated overload, which works through
 * ViewDataBinding and casts the result. A subclass supplies the views in the constructor's
 * parameter order, which here matches the field order.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public abstract class PlacementSettingBinding extends ViewDataBinding {

    public final EditText nameEdit;
    public final ImageView backButton;
    public final TextView nameText;
    public final TextView placementText;
    public final TextView placementDesText;
    public final TextView placementTitleText;
    public final LinearLayout listLayout;
    /**
     * Set from its own constructor argument, not from the _root view given to ViewDataBinding.
     */
    public final RelativeLayout rootLayout;
    public final TextView titleText;

    /**
     * Six TextView or EditText parameters sit close together, so views passed in the wrong order
     * would still compile. Each field simply holds what arrives in its position.
     */
    protected PlacementSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      EditText nameEdit, ImageView backButton, TextView nameText,
                                      TextView placementText,TextView placementDesText, TextView placementTitleText,
                                      LinearLayout listLayout,RelativeLayout rootLayout,TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameEdit = nameEdit;
        this.backButton = backButton;
        this.nameText = nameText;
        this.placementText = placementText;
        this.placementDesText = placementDesText;
        this.placementTitleText = placementTitleText;
        this.listLayout = listLayout;
        this.rootLayout = rootLayout;
        this.titleText = titleText;

    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller attaches the root.
     */
    public static PlacementSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlacementSettingBinding inflate(LayoutInflater inflater, Object component) {
        // A ClassCastException is thrown here if the binding created for this layout id is not a
        // PlacementSettingBinding.
        return (PlacementSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_placement_setting, (ViewGroup)null, false, component);
    }

    /**
     * The parent provides layout params; attachToRoot decides whether the root is added to it.
     */
    public static PlacementSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlacementSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (PlacementSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_placement_setting, root, attachToRoot, component);
    }

    /**
     * Wraps views already inflated from this layout.
     */
    public static PlacementSettingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlacementSettingBinding bind(View view, Object component) {
        // Goes through ViewDataBinding's static bind with this layout id, with the same cast
        // assumption.
        return (PlacementSettingBinding)bind(component, view, R.layout.activity_placement_setting);
    }
}
