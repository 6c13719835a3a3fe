/*
 * Wraps the item_profile_school row, a FrameLayout root holding one TextView as itemName. Both
 * inflate overloads end in bind, which finds itemName below the root or throws a
 * NullPointerException naming the missing ID.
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

public final class ItemProfileSchoolBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView itemName;

    private ItemProfileSchoolBinding(@NonNull FrameLayout rootView, @NonNull TextView itemName) {
        this.rootView = rootView;
        this.itemName = itemName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProfileSchoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProfileSchoolBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the row layout params from the parent while
        // returning the row itself; attachToParent true then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_profile_school, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProfileSchoolBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.item_name;
            // findChildViewById searches the root's children and their descendants, so the root
            // itself carrying item_name would not count.
            TextView itemName = ViewBindings.findChildViewById(rootView, id);
            if (itemName == null) {
                break missingId;
            }

            // The root must be a FrameLayout; another type throws ClassCastException even though
            // the lookup succeeded.
            return new ItemProfileSchoolBinding((FrameLayout) rootView, itemName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
