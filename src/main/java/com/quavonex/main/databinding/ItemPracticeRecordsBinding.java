/*
 * Wraps the item_practice_records row, a LinearLayout root with four TextViews exposed as public
 * final fields. Both inflate overloads end in bind, which also accepts a row that is already
 * inflated. bind finds the four TextViews below the root in a fixed sequence and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.main.R;

public final class ItemPracticeRecordsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemPracticeRecordCorrectCount;

    @NonNull
    public final TextView itemPracticeRecordCount;

    @NonNull
    public final TextView itemPracticeRecordDate;

    @NonNull
    public final TextView itemPracticeRecordIncorrectCount;

    private ItemPracticeRecordsBinding(@NonNull LinearLayout rootView,
                                       @NonNull TextView itemPracticeRecordCorrectCount,
                                       @NonNull TextView itemPracticeRecordCount,
                                       @NonNull TextView itemPracticeRecordDate,
                                       @NonNull TextView itemPracticeRecordIncorrectCount) {
        this.rootView = rootView;
        this.itemPracticeRecordCorrectCount = itemPracticeRecordCorrectCount;
        this.itemPracticeRecordCount = itemPracticeRecordCount;
        this.itemPracticeRecordDate = itemPracticeRecordDate;
        this.itemPracticeRecordIncorrectCount = itemPracticeRecordIncorrectCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPracticeRecordsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPracticeRecordsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the row layout params from the parent while still
        // returning the row itself; attachToParent true therefore requires a non-null parent, or
        // addView throws.
        View root = inflater.inflate(R.layout.item_practice_records, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPracticeRecordsBinding bind(@NonNull View rootView) {
        // The labelled block is left either by the return, once every view is found, or by a break
        // with id holding the ID that failed; leaving it by a break always leads to the throw.
        int id;
        missingId:
        {
            // Lookups run in this sequence and stop at the first miss, so with both
            // item_practice_record_date and item_practice_record_incorrect_count absent, only the
            // date ID is reported.
            id = R.id.item_practice_record_correct_count;
            TextView itemPracticeRecordCorrectCount = ViewBindings.findChildViewById(rootView, id);
            if (itemPracticeRecordCorrectCount == null) {
                break missingId;
            }

            id = R.id.item_practice_record_count;
            TextView itemPracticeRecordCount = ViewBindings.findChildViewById(rootView, id);
            if (itemPracticeRecordCount == null) {
                break missingId;
            }

            id = R.id.item_practice_record_date;
            TextView itemPracticeRecordDate = ViewBindings.findChildViewById(rootView, id);
            if (itemPracticeRecordDate == null) {
                break missingId;
            }

            id = R.id.item_practice_record_incorrect_count;
            TextView itemPracticeRecordIncorrectCount = ViewBindings.findChildViewById(rootView, id);
            if (itemPracticeRecordIncorrectCount == null) {
                break missingId;
            }

            // The LinearLayout cast runs after all four lookups, so a root of another type with
            // every ID present throws ClassCastException here.
            return new ItemPracticeRecordsBinding((LinearLayout) rootView,
                    itemPracticeRecordCorrectCount, itemPracticeRecordCount, itemPracticeRecordDate,
                    itemPracticeRecordIncorrectCount);
        }
        // getResourceName yields the full package:type/entry name, so the message names the view's
        // ID instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
