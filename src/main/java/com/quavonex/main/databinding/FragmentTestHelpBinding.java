/*
 * Holds typed references to the thirteen named views of the fragment_test_help layout: a Banner,
 * its container, list views, several FrameLayout tiles, a scroll container, text views and a plain
 * View. Each of the two inflate methods creates the layout and delegates to bind. An existing root
 * can also go to bind directly. bind resolves every view by ID in a fixed order and builds the
 * object only when all of them exist. Otherwise it raises a NullPointerException naming the first
 * missing ID. The root must be a FrameLayout.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.main.R;
import com.youth.banner.Banner;

/**
 * A view binding class for the layout `fragment_test_help.xml`.
 */
public final class FragmentTestHelpBinding implements ViewBinding {

    /**
     * Returned by getRoot; this is the view a fragment would hand back as its content view.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Banner banner;

    @NonNull
    public final ConstraintLayout bannerLayout;

    @NonNull
    public final FrameLayout bookLayout;

    @NonNull
    public final RecyclerView bookList;

    @NonNull
    public final FrameLayout combination;

    @NonNull
    public final FrameLayout doExercise;

    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollLayout;

    @NonNull
    public final TextView tipTextView;

    @NonNull
    public final TextView tvMore;

    /**
     * Typed as plain View, so the lookup for R.id.view accepts any widget class used for that ID
     * in the layout.
     */
    @NonNull
    public final View view;

    @NonNull
    public final FrameLayout wrongCollection;

    /**
     * Private so that instances only come from bind, which guarantees that every argument is
     * non-null and was found under the same root.
     */
    private FragmentTestHelpBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
            @NonNull ConstraintLayout bannerLayout, @NonNull FrameLayout bookLayout,
            @NonNull RecyclerView bookList, @NonNull FrameLayout combination,
            @NonNull FrameLayout doExercise, @NonNull LinearLayout loadingLayout,
            @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollLayout,
            @NonNull TextView tipTextView, @NonNull TextView tvMore, @NonNull View view,
            @NonNull FrameLayout wrongCollection) {
        this.rootView = rootView;
        this.banner = banner;
        this.bannerLayout = bannerLayout;
        this.bookLayout = bookLayout;
        this.bookList = bookList;
        this.combination = combination;
        this.doExercise = doExercise;
        this.loadingLayout = loadingLayout;
        this.recyclerView = recyclerView;
        this.scrollLayout = scrollLayout;
        this.tipTextView = tipTextView;
        this.tvMore = tvMore;
        this.view = view;
        this.wrongCollection = wrongCollection;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload: no parent and no attaching, so the returned root has no parent-derived
     * layout params until the caller adds it somewhere.
     */
    @NonNull
    public static FragmentTestHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTestHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching is requested, so inflate returns the layout's
        // own root. The parent, when given, only lets the root's layout attributes resolve into
        // params.
        View root = inflater.inflate(R.layout.fragment_test_help, parent, false);
        if (attachToParent) {
            // Attaching by hand keeps root pointing at the layout root. Passing true to inflate
            // would instead return the parent. This line needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTestHelpBinding bind(@NonNull View rootView) {
        // Each lookup writes its ID here before searching, so after a break the variable
        // identifies which view could not be found.
        int id;
        missingId: {
            // The order of these thirteen lookups decides which ID the error reports when several
            // views are absent; the first one found missing wins.
            id = R.id.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.bannerLayout;
            ConstraintLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
            if (bannerLayout == null) {
                break missingId;
            }

            id = R.id.bookLayout;
            FrameLayout bookLayout = ViewBindings.findChildViewById(rootView, id);
            if (bookLayout == null) {
                break missingId;
            }

            id = R.id.bookList;
            RecyclerView bookList = ViewBindings.findChildViewById(rootView, id);
            if (bookList == null) {
                break missingId;
            }

            id = R.id.combination;
            FrameLayout combination = ViewBindings.findChildViewById(rootView, id);
            if (combination == null) {
                break missingId;
            }

            id = R.id.doExercise;
            FrameLayout doExercise = ViewBindings.findChildViewById(rootView, id);
            if (doExercise == null) {
                break missingId;
            }

            id = R.id.loadingLayout;
            LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scrollLayout;
            NestedScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
            if (scrollLayout == null) {
                break missingId;
            }

            id = R.id.tipTextView;
            TextView tipTextView = ViewBindings.findChildViewById(rootView, id);
            if (tipTextView == null) {
                break missingId;
            }

            id = R.id.tvMore;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.wrongCollection;
            FrameLayout wrongCollection = ViewBindings.findChildViewById(rootView, id);
            if (wrongCollection == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded. The cast fails with
            // ClassCastException if rootView is not a FrameLayout.
            return new FragmentTestHelpBinding((FrameLayout) rootView, banner, bannerLayout,
                    bookLayout, bookList, combination, doExercise, loadingLayout, recyclerView,
                    scrollLayout, tipTextView, tvMore, view, wrongCollection);
        }
        // getResourceName converts the numeric ID into its readable package:type/entry name. For
        // example, a missing wrongCollection produces "Missing required view with ID: " followed
        // by a name ending in id/wrongCollection.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
