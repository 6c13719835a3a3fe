/*
 * Binds the fragment_textbook_list_2 layout: a FrameLayout root with a single required
 * RecyclerView. The inflate methods inflate the layout and call bind, which looks up the list and
 * either builds the binding or throws a NullPointerException naming its ID.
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
 * A view binding class for the layout `fragment_textbook_list_2.xml`.
 */
public final class FragmentTextbookList2Binding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentTextbookList2Binding(@NonNull FrameLayout rootView,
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
    public static FragmentTextbookList2Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller places getRoot() in a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTextbookList2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so root is the layout's own top view; attaching, if requested,
        // happens on the next lines and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_textbook_list_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTextbookList2Binding bind(@NonNull View rootView) {
        // Holds R.id.recyclerView when the lookup fails, so the error below can name it.
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a FrameLayout.
            return new FragmentTextbookList2Binding((FrameLayout) rootView, recyclerView);
        }
        // With one lookup, the only possible message is "Missing required view with ID: " followed
        // by a name ending in id/recyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
