/*
 * Binds the fragment_textbook_list layout, which has a FrameLayout root and a single required
 * RecyclerView. Both inflate methods inflate the layout and pass its root to bind. bind looks the
 * list up by ID and constructs the binding, or throws a NullPointerException naming the ID when
 * the list is absent.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.main.R;

/**
 * A view binding class for the layout `fragment_textbook_list.xml`.
 */
public final class FragmentTextbookListBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentTextbookListBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTextbookListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and attaches nothing; placement is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTextbookListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps root as the layout's top view; the parent, if any, only supplies
        // layout params.
        View root = inflater.inflate(R.layout.fragment_textbook_list, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails on this call, so attaching requires a
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTextbookListBinding bind(@NonNull View rootView) {
        // Set before the lookup, so the failure path can report which ID was missing.
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException when rootView is not a FrameLayout.
            return new FragmentTextbookListBinding((FrameLayout) rootView, recyclerView);
        }
        // The single possible failure yields "Missing required view with ID: " plus a name ending
        // in id/recyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
