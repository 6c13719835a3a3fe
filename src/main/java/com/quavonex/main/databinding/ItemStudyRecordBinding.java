/*
 * Wraps the item_study_record row, a FrameLayout root with two TextViews exposed as public final
 * fields. Both inflate overloads end in bind, which also accepts a row that is already inflated.
 * bind throws a NullPointerException naming the first of the two IDs it cannot find.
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

public final class ItemStudyRecordBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView itemStudyRecordDate;

    @NonNull
    public final TextView itemStudyRecordDuration;

    private ItemStudyRecordBinding(@NonNull FrameLayout rootView,
                                   @NonNull TextView itemStudyRecordDate,
                                   @NonNull TextView itemStudyRecordDuration) {
        this.rootView = rootView;
        this.itemStudyRecordDate = itemStudyRecordDate;
        this.itemStudyRecordDuration = itemStudyRecordDuration;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStudyRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStudyRecordBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the row layout params from the parent while
        // returning the row itself; with attachToParent true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.item_study_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStudyRecordBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that a break out of the labelled block leaves it
        // holding the ID that failed, which the lines after the block report.
        int id;
        missingId:
        {
            // Order decides which ID is reported: if both TextViews are absent, only
            // item_study_record_date is named.
            id = R.id.item_study_record_date;
            TextView itemStudyRecordDate = ViewBindings.findChildViewById(rootView, id);
            if (itemStudyRecordDate == null) {
                break missingId;
            }

            id = R.id.item_study_record_duration;
            TextView itemStudyRecordDuration = ViewBindings.findChildViewById(rootView, id);
            if (itemStudyRecordDuration == null) {
                break missingId;
            }

            return new ItemStudyRecordBinding((FrameLayout) rootView, itemStudyRecordDate,
                    itemStudyRecordDuration);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
