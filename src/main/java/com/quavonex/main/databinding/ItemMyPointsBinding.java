/*
 * Wraps the item_my_points row, a ConstraintLayout root with three TextViews exposed as public
 * final fields. Both inflate overloads end in bind, which also accepts a row that is already
 * inflated. bind throws a NullPointerException naming the first of the three IDs it cannot find.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.main.R;

/**
 * 我的积分Item
 */
public final class ItemMyPointsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView itemAmount;

    @NonNull
    public final TextView itemName;

    @NonNull
    public final TextView itemTime;

    private ItemMyPointsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemAmount,
                                @NonNull TextView itemName, @NonNull TextView itemTime) {
        this.rootView = rootView;
        this.itemAmount = itemAmount;
        this.itemName = itemName;
        this.itemTime = itemTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyPointsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyPointsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the row layout params from the parent yet returns
        // the row itself; attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_my_points, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyPointsBinding bind(@NonNull View rootView) {
        // The labelled block lets each failed lookup break out with id still set to the missing
        // ID, which the lines after the block turn into the exception message.
        int id;
        missingId:
        {
            // Order decides which ID is reported: with item_amount and item_time both absent, only
            // item_amount is named.
            id = R.id.item_amount;
            TextView itemAmount = ViewBindings.findChildViewById(rootView, id);
            if (itemAmount == null) {
                break missingId;
            }

            id = R.id.item_name;
            TextView itemName = ViewBindings.findChildViewById(rootView, id);
            if (itemName == null) {
                break missingId;
            }

            id = R.id.item_time;
            TextView itemTime = ViewBindings.findChildViewById(rootView, id);
            if (itemTime == null) {
                break missingId;
            }

            // The root cast comes only after all three lookups succeed, so a root that is not a
            // ConstraintLayout but has every ID present fails here with a ClassCastException
            // instead.
            return new ItemMyPointsBinding((ConstraintLayout) rootView, itemAmount, itemName,
                    itemTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
