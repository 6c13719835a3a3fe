/*
 * Wraps the item_selected_combine_unit layout, whose root is itself a single TextView. bind does
 * no child lookup, so it cannot fail on a missing ID; it only checks for null and casts. getRoot
 * and itemUnitName return the same object.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavonex.main.R;

public final class ItemSelectedCombineUnitBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView itemUnitName;

    private ItemSelectedCombineUnitBinding(@NonNull TextView rootView, @NonNull TextView itemUnitName) {
        this.rootView = rootView;
        this.itemUnitName = itemUnitName;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectedCombineUnitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectedCombineUnitBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the TextView layout params from the parent yet
        // returns it directly; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_selected_combine_unit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectedCombineUnitBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root must be a TextView; any other view type throws ClassCastException here.
        TextView itemUnitName = (TextView) rootView;

        return new ItemSelectedCombineUnitBinding((TextView) rootView, itemUnitName);
    }
}
