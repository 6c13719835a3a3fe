/*
 * Wraps the item_project_category row, a FrameLayout root with one TextView exposed as
 * itemProjectCategoryName. Both inflate overloads end in bind, which also accepts a row that is
 * already inflated. bind throws a NullPointerException naming item_project_category_name when that
 * TextView is absent.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.main.R;

public final class ItemProjectCategoryBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView itemProjectCategoryName;

    private ItemProjectCategoryBinding(@NonNull FrameLayout rootView,
                                       @NonNull TextView itemProjectCategoryName) {
        this.rootView = rootView;
        this.itemProjectCategoryName = itemProjectCategoryName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProjectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProjectCategoryBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the row layout params from the parent yet returns
        // the row itself; with attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_project_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProjectCategoryBinding bind(@NonNull View rootView) {
        // id is set before the lookup so that a break out of the labelled block leaves the failing
        // ID for the message below.
        int id;
        missingId:
        {
            id = R.id.item_project_category_name;
            TextView itemProjectCategoryName = ViewBindings.findChildViewById(rootView, id);
            if (itemProjectCategoryName == null) {
                break missingId;
            }

            // The root must be a FrameLayout; another type throws ClassCastException here after a
            // successful lookup.
            return new ItemProjectCategoryBinding((FrameLayout) rootView, itemProjectCategoryName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
