/*
 * Exposes the create button, the fallback LinearLayout and the RecyclerView of the
 * fragment_placement_list layout. The binding is built either by inflating the layout or by
 * wrapping an already inflated view. Overloads without a component hand DataBindingUtil's default
 * component to the deprecated overloads, which make the ViewDataBinding call with the layout id
 * and cast the result.
 */
package com.zenlavo.nbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.nbox.R;

public abstract class PlacementListBinding extends ViewDataBinding {
    public final Button createPlacementButton;
    public final LinearLayout defaultLayout;
    public final RecyclerView placementRecycler;

    /**
     * The order is button, layout, recycler; the subclass reads slots 3, 2 and 1 to match it.
     */
    protected PlacementListBinding(Object _bindingComponent, View _root, int _localFieldCount, Button createPlacementButton, LinearLayout defaultLayout, RecyclerView placementRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createPlacementButton = createPlacementButton;
        this.defaultLayout = defaultLayout;
        this.placementRecycler = placementRecycler;
    }

    /**
     * attachToRoot true adds the inflated view to root; false uses root only for layout params.
     */
    public static PlacementListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlacementListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (PlacementListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_placement_list, root, attachToRoot, component);
    }

    public static PlacementListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlacementListBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with attachToRoot false returns a detached view.
        return (PlacementListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_placement_list, null, false, component);
    }

    public static PlacementListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlacementListBinding bind(View view, Object component) {
        // Expects the view to come from fragment_placement_list, since the result is cast to this
        // type.
        return (PlacementListBinding) bind(component, view, R.layout.fragment_placement_list);
    }
}
