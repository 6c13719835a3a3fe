/*
 * Wraps the views of the fragment_teaching_home layout in one object, so callers reach them
 * through typed final fields instead of repeated lookups. Callers either inflate the layout with
 * one of the two inflate methods or hand an existing root to bind. Both routes end in bind, which
 * finds each of the eight required child views by ID. If any view is absent, bind throws with that
 * ID's resource name; otherwise it passes all eight to the private constructor. The root must be a
 * FrameLayout, and no field changes after construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A view binding class for the layout `fragment_teaching_home.xml`.
 */
public final class FragmentTeachingHomeBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * the concrete FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout goodsLayout;

    @NonNull
    public final RecyclerView goodsList;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvMoreGoods;

    @NonNull
    public final TextView tvMoreVideo;

    @NonNull
    public final LinearLayout videoLayout;

    @NonNull
    public final RecyclerView videoList;

    private FragmentTeachingHomeBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout goodsLayout, @NonNull RecyclerView goodsList,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TextView tvMoreGoods, @NonNull TextView tvMoreVideo,
            @NonNull LinearLayout videoLayout, @NonNull RecyclerView videoList) {
        this.rootView = rootView;
        this.goodsLayout = goodsLayout;
        this.goodsList = goodsList;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvMoreGoods = tvMoreGoods;
        this.tvMoreVideo = tvMoreVideo;
        this.videoLayout = videoLayout;
        this.videoList = videoList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTeachingHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is attached nowhere,
        // so the caller must add getRoot() to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTeachingHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned View is the layout root rather than
        // the parent. The parent only supplies the root's layout params, and attaching is done by
        // hand below.
        View root = inflater.inflate(R.layout.fragment_teaching_home, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here, so a parent is required whenever
            // attaching is requested.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTeachingHomeBinding bind(@NonNull View rootView) {
        // id always holds the ID of the latest lookup, so when a null result breaks out of the
        // block it names exactly the missing view.
        int id;
        missingId: {
            // Lookups run in this fixed order and stop at the first missing view, so only the
            // first absent ID in the sequence is reported.
            id = R.id.goodsLayout;
            LinearLayout goodsLayout = ViewBindings.findChildViewById(rootView, id);
            if (goodsLayout == null) {
                break missingId;
            }

            id = R.id.goodsList;
            RecyclerView goodsList = ViewBindings.findChildViewById(rootView, id);
            if (goodsList == null) {
                break missingId;
            }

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

            id = R.id.tvMoreGoods;
            TextView tvMoreGoods = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreGoods == null) {
                break missingId;
            }

            id = R.id.tvMoreVideo;
            TextView tvMoreVideo = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreVideo == null) {
                break missingId;
            }

            id = R.id.videoLayout;
            LinearLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoLayout == null) {
                break missingId;
            }

            id = R.id.videoList;
            RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
            if (videoList == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the given root is not a FrameLayout, for
            // example a view from some other layout.
            return new FragmentTeachingHomeBinding((FrameLayout) rootView, goodsLayout, goodsList,
                    recyclerView, refreshLayout, tvMoreGoods, tvMoreVideo, videoLayout, videoList);
        }
        // Reached only through a break. For example, if goodsList is missing, id still holds
        // R.id.goodsList, and the message ends with its resource name in package:id/goodsList
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
