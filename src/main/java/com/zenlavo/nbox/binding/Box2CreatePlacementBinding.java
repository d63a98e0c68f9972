/*
 * Gives typed access to five views of the activity_box2_create_placement layout, and creates that
 * binding either by inflating the layout or by wrapping a view already inflated from it. Each
 * overload without a component forwards to its deprecated twin with DataBindingUtil's default
 * component. Every path therefore ends in one ViewDataBinding call keyed by the same layout id,
 * followed by a cast to this type.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.R;

public abstract class Box2CreatePlacementBinding extends ViewDataBinding {
    public final ImageView backImage;
    public final Button createButton;
    public final EditText nameEdit;
    public final RelativeLayout rootLayout;
    public final TextView titleText;

    /**
     * titleText comes before rootLayout in this parameter list, although the fields are declared
     * the other way round, so a subclass must pass its arguments in this order.
     */
    protected Box2CreatePlacementBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, Button createButton, EditText nameEdit, TextView titleText, RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.createButton = createButton;
        this.nameEdit = nameEdit;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
    }

    public static Box2CreatePlacementBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static Box2CreatePlacementBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast assumes the binding created for this layout id is this class or a subclass of
        // it.
        return (Box2CreatePlacementBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_box2_create_placement, root, attachToRoot, component);
    }

    public static Box2CreatePlacementBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static Box2CreatePlacementBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent and attachToRoot false, the root view comes back detached, and its XML
        // layout params are not applied against any parent.
        return (Box2CreatePlacementBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_box2_create_placement, null, false, component);
    }

    public static Box2CreatePlacementBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static Box2CreatePlacementBinding bind(View view, Object component) {
        // Wraps the existing view tree instead of inflating a new one, so the view must come from
        // this layout for the cast to hold.
        return (Box2CreatePlacementBinding) bind(component, view, R.layout.activity_box2_create_placement);
    }
}
