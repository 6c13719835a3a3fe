/*
 * Wraps the item_practice row, a ConstraintLayout root with an ImageView and three TextViews
 * exposed as public final fields. Both inflate overloads end in bind, which can also be used on a
 * row that is already inflated. bind checks the four IDs in sequence and throws a
 * NullPointerException naming the first one missing.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.main.R;

public final class ItemPracticeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView itemPracticeCount;

    @NonNull
    public final TextView itemPracticeName;

    @NonNull
    public final TextView itemPracticeReview;

    private ItemPracticeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
                                @NonNull TextView itemPracticeCount, @NonNull TextView itemPracticeName,
                                @NonNull TextView itemPracticeReview) {
        this.rootView = rootView;
        this.icon = icon;
        this.itemPracticeCount = itemPracticeCount;
        this.itemPracticeName = itemPracticeName;
        this.itemPracticeReview = itemPracticeReview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPracticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPracticeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the row layout params from the parent yet returns
        // the row itself; attachToParent true requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_practice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPracticeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break out of this block leaves id at the failing ID for
        // the message built after it.
        missingId:
        {
            // Order decides which ID is reported: with icon and item_practice_review both absent,
            // only icon is named.
            id = R.id.icon;
            // The result is cast to the declared type on assignment, so a view with this ID that
            // is not an ImageView throws ClassCastException rather than the missing-ID exception.
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.item_practice_count;
            TextView itemPracticeCount = ViewBindings.findChildViewById(rootView, id);
            if (itemPracticeCount == null) {
                break missingId;
            }

            id = R.id.item_practice_name;
            TextView itemPracticeName = ViewBindings.findChildViewById(rootView, id);
            if (itemPracticeName == null) {
                break missingId;
            }

            id = R.id.item_practice_review;
            TextView itemPracticeReview = ViewBindings.findChildViewById(rootView, id);
            if (itemPracticeReview == null) {
                break missingId;
            }

            return new ItemPracticeBinding((ConstraintLayout) rootView, icon, itemPracticeCount,
                    itemPracticeName, itemPracticeReview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
