/*
 * Wraps the item_ranking row, a LinearLayout root holding an ImageView, a ShapeableImageView and
 * four TextViews, all exposed as public final fields. Both inflate overloads end in bind, which
 * can also be given a row that is already inflated. bind looks the six children up below the root
 * in a fixed sequence and throws a NullPointerException naming the first ID it cannot find, so a
 * binding is only returned once every field has a view.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavonex.main.R;

/**
 * 排行榜
 */
public final class ItemRankingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemQuestionCount;

    @NonNull
    public final ImageView itemRankingIcon;

    @NonNull
    public final TextView itemRankingIndex;

    /**
     * A ShapeableImageView from the Material library rather than a plain ImageView, so callers can
     * also set its shape appearance through this field.
     */
    @NonNull
    public final ShapeableImageView itemUserAvatar;

    @NonNull
    public final TextView itemUserNickname;

    @NonNull
    public final TextView itemUserSchool;

    private ItemRankingBinding(@NonNull LinearLayout rootView, @NonNull TextView itemQuestionCount,
                               @NonNull ImageView itemRankingIcon, @NonNull TextView itemRankingIndex,
                               @NonNull ShapeableImageView itemUserAvatar,
                               @NonNull TextView itemUserNickname, @NonNull TextView itemUserSchool) {
        this.rootView = rootView;
        this.itemQuestionCount = itemQuestionCount;
        this.itemRankingIcon = itemRankingIcon;
        this.itemRankingIndex = itemRankingIndex;
        this.itemUserAvatar = itemUserAvatar;
        this.itemUserNickname = itemUserNickname;
        this.itemUserSchool = itemUserSchool;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRankingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRankingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the row layout params from the parent while
        // returning the row itself; attachToParent true requires a non-null parent, or addView
        // throws.
        View root = inflater.inflate(R.layout.item_ranking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRankingBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run in this order and stop at the first miss: with item_question_count and
            // item_user_school both absent, only item_question_count is reported.
            id = R.id.item_question_count;
            TextView itemQuestionCount = ViewBindings.findChildViewById(rootView, id);
            if (itemQuestionCount == null) {
                break missingId;
            }

            id = R.id.item_ranking_icon;
            ImageView itemRankingIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemRankingIcon == null) {
                break missingId;
            }

            id = R.id.item_ranking_index;
            TextView itemRankingIndex = ViewBindings.findChildViewById(rootView, id);
            if (itemRankingIndex == null) {
                break missingId;
            }

            id = R.id.item_user_avatar;
            // The result is cast to the declared type on assignment, so a view with this ID that
            // is a plain ImageView throws ClassCastException rather than the missing-ID exception.
            ShapeableImageView itemUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (itemUserAvatar == null) {
                break missingId;
            }

            id = R.id.item_user_nickname;
            TextView itemUserNickname = ViewBindings.findChildViewById(rootView, id);
            if (itemUserNickname == null) {
                break missingId;
            }

            id = R.id.item_user_school;
            TextView itemUserSchool = ViewBindings.findChildViewById(rootView, id);
            if (itemUserSchool == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all six lookups succeed, so a root of another
            // type fails here with ClassCastException.
            return new ItemRankingBinding((LinearLayout) rootView, itemQuestionCount,
                    itemRankingIcon, itemRankingIndex, itemUserAvatar, itemUserNickname,
                    itemUserSchool);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
