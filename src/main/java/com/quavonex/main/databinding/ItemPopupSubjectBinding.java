/*
 * Wraps the item_popup_subject row, a FrameLayout root holding one TextView as tvSubject. Both
 * inflate overloads end in bind, which finds tvSubject below the root or throws a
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

public final class ItemPopupSubjectBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvSubject;

    private ItemPopupSubjectBinding(@NonNull FrameLayout rootView, @NonNull TextView tvSubject) {
        this.rootView = rootView;
        this.tvSubject = tvSubject;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPopupSubjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPopupSubjectBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gets layout params from the parent while returning the
        // row; attachToParent true then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_popup_subject, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPopupSubjectBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tv_subject;
            // findChildViewById searches the root's children and their descendants, so a root that
            // itself carried tv_subject would not satisfy this lookup.
            TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
            if (tvSubject == null) {
                break missingId;
            }

            // The root must be a FrameLayout; another type throws ClassCastException even after
            // the lookup succeeded.
            return new ItemPopupSubjectBinding((FrameLayout) rootView, tvSubject);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
