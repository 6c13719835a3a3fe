/*
 * Gathers the twenty-one named views of the fragment_textbook layout into final fields: a Banner
 * area, an info block with avatar and name, a points area with icons and level, two RecyclerViews,
 * a SmartRefreshLayout and several FrameLayout entries. Callers get an instance from either
 * inflate method, which inflates the layout and forwards its root to bind, or by calling bind on a
 * root they already hold. bind checks each ID in turn and throws on the first one that cannot be
 * found. It builds the object only when all twenty-one exist. The root must be a FrameLayout.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavonex.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * A view binding class for the layout `fragment_textbook.xml`.
 */
public final class FragmentTextbookBinding implements ViewBinding {

    /**
     * Private root, reachable through getRoot and typed as FrameLayout to match the cast done in
     * bind.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Banner banner;

    @NonNull
    public final ConstraintLayout bannerLayout;

    @NonNull
    public final ConstraintLayout infoLayout;

    /**
     * A ShapeableImageView, so the lookup for R.id.ivAvatar needs that class, or a subclass, in
     * the layout.
     */
    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final ImageView ivRankingList;

    @NonNull
    public final RecyclerView moduleRecyclerView;

    @NonNull
    public final TextView points;

    @NonNull
    public final ImageView pointsIcon;

    @NonNull
    public final ConstraintLayout pointsInfoLayout;

    /**
     * Held as plain View, so the layout may use any widget for R.id.pointsLayout. The same applies
     * to titleLevelLayout and view.
     */
    @NonNull
    public final View pointsLayout;

    @NonNull
    public final ImageView pointsLevel;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final FrameLayout studyRecord;

    @NonNull
    public final View titleLevelLayout;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPoints;

    @NonNull
    public final TextView tvTitleLevel;

    @NonNull
    public final FrameLayout unitCombine;

    @NonNull
    public final View view;

    /**
     * Only bind invokes this constructor, after all twenty-one lookups succeeded. The argument
     * order must match the call in bind exactly, since many parameters share a type and a swap
     * would still compile.
     */
    private FragmentTextbookBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
            @NonNull ConstraintLayout bannerLayout, @NonNull ConstraintLayout infoLayout,
            @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivRankingList,
            @NonNull RecyclerView moduleRecyclerView, @NonNull TextView points,
            @NonNull ImageView pointsIcon, @NonNull ConstraintLayout pointsInfoLayout,
            @NonNull View pointsLayout, @NonNull ImageView pointsLevel,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull FrameLayout studyRecord, @NonNull View titleLevelLayout,
            @NonNull TextView tvDescription, @NonNull TextView tvName, @NonNull TextView tvPoints,
            @NonNull TextView tvTitleLevel, @NonNull FrameLayout unitCombine, @NonNull View view) {
        this.rootView = rootView;
        this.banner = banner;
        this.bannerLayout = bannerLayout;
        this.infoLayout = infoLayout;
        this.ivAvatar = ivAvatar;
        this.ivRankingList = ivRankingList;
        this.moduleRecyclerView = moduleRecyclerView;
        this.points = points;
        this.pointsIcon = pointsIcon;
        this.pointsInfoLayout = pointsInfoLayout;
        this.pointsLayout = pointsLayout;
        this.pointsLevel = pointsLevel;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.studyRecord = studyRecord;
        this.titleLevelLayout = titleLevelLayout;
        this.tvDescription = tvDescription;
        this.tvName = tvName;
        this.tvPoints = tvPoints;
        this.tvTitleLevel = tvTitleLevel;
        this.unitCombine = unitCombine;
        this.view = view;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTextbookBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless, unattached inflation; the caller decides where getRoot() goes and what
        // layout params it gets.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTextbookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that root is the layout's top view, not the parent. Any
        // attaching happens through addView below.
        View root = inflater.inflate(R.layout.fragment_textbook, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since addView is invoked
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTextbookBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so a break from the labeled block leaves it
        // holding the ID of the view that was not found.
        int id;
        missingId: {
            // The sequence of checks fixes the reporting order. If both banner and view were
            // missing, only the banner ID would appear in the error.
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

            id = R.id.infoLayout;
            ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivRankingList;
            ImageView ivRankingList = ViewBindings.findChildViewById(rootView, id);
            if (ivRankingList == null) {
                break missingId;
            }

            id = R.id.moduleRecyclerView;
            RecyclerView moduleRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (moduleRecyclerView == null) {
                break missingId;
            }

            id = R.id.points;
            TextView points = ViewBindings.findChildViewById(rootView, id);
            if (points == null) {
                break missingId;
            }

            // The resource ID is points_icon with underscores, while the field is pointsIcon. A
            // rename in the layout must target the underscored ID.
            id = R.id.points_icon;
            ImageView pointsIcon = ViewBindings.findChildViewById(rootView, id);
            if (pointsIcon == null) {
                break missingId;
            }

            id = R.id.pointsInfoLayout;
            ConstraintLayout pointsInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (pointsInfoLayout == null) {
                break missingId;
            }

            id = R.id.pointsLayout;
            View pointsLayout = ViewBindings.findChildViewById(rootView, id);
            if (pointsLayout == null) {
                break missingId;
            }

            // As with points_icon, the resource uses the underscored points_level while the field
            // name is camel-cased.
            id = R.id.points_level;
            ImageView pointsLevel = ViewBindings.findChildViewById(rootView, id);
            if (pointsLevel == null) {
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

            id = R.id.studyRecord;
            FrameLayout studyRecord = ViewBindings.findChildViewById(rootView, id);
            if (studyRecord == null) {
                break missingId;
            }

            id = R.id.titleLevelLayout;
            View titleLevelLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLevelLayout == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPoints;
            TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
            if (tvPoints == null) {
                break missingId;
            }

            id = R.id.tvTitleLevel;
            TextView tvTitleLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleLevel == null) {
                break missingId;
            }

            id = R.id.unitCombine;
            FrameLayout unitCombine = ViewBindings.findChildViewById(rootView, id);
            if (unitCombine == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // All twenty-one lookups succeeded to reach here. The cast throws ClassCastException
            // if rootView is not a FrameLayout.
            return new FragmentTextbookBinding((FrameLayout) rootView, banner, bannerLayout,
                    infoLayout, ivAvatar, ivRankingList, moduleRecyclerView, points, pointsIcon,
                    pointsInfoLayout, pointsLayout, pointsLevel, recyclerView, refreshLayout,
                    studyRecord, titleLevelLayout, tvDescription, tvName, tvPoints, tvTitleLevel,
                    unitCombine, view);
        }
        // Runs only after a break. getResourceName yields a package:type/entry string, so a
        // missing tvTitleLevel gives a message ending in id/tvTitleLevel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
