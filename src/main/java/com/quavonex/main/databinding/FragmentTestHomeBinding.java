/*
 * Binds the fragment_test_home layout, whose root is a LinearLayout holding a RecyclerView, a
 * SmartRefreshLayout and a TextView. Both inflate methods inflate the layout and pass the root to
 * bind. bind looks up the three views in order and either constructs the binding or throws a
 * NullPointerException naming the first missing ID.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A view binding class for the layout `fragment_test_home.xml`.
 */
public final class FragmentTestHomeBinding implements ViewBinding {

    /**
     * Unlike the FrameLayout-rooted bindings, this root is a LinearLayout, and getRoot returns
     * that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvCollection;

    private FragmentTestHomeBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TextView tvCollection) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvCollection = tvCollection;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTestHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached and without a parent, leaving placement in a view tree to the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTestHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps root as the layout's own top view; the optional
        // parent only contributes layout params.
        View root = inflater.inflate(R.layout.fragment_test_home, parent, false);
        if (attachToParent) {
            // parent must be non-null here, because addView is called on it directly when
            // attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTestHomeBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up, so the code after the labeled block knows which view was
        // missing.
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tvCollection;
            TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
            if (tvCollection == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException if bind receives a root of
            // another type.
            return new FragmentTestHomeBinding((LinearLayout) rootView, recyclerView, refreshLayout,
                    tvCollection);
        }
        // For example, if tvCollection is absent, the message reads "Missing required view with
        // ID: " followed by a name ending in id/tvCollection.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
