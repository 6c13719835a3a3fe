/*
 * Gives typed access to the six views of the item_words_match_ranking layout, which has a
 * LinearLayout root. inflate builds the tree, adds it to a parent only when asked, and passes the
 * root to bind. bind looks up the accuracy text, ranking icon, ranking index, avatar, nickname and
 * school views in that order. The first id that cannot be found is named in a
 * NullPointerException, and no binding is built.
 */
package com.quavonex.match.databinding;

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
import com.quavonex.match.R;

public final class ItemWordsMatchRankingBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, since bind casts the root to that type and any other type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemQuestionAccuracy;

  @NonNull
  public final ImageView itemRankingIcon;

  @NonNull
  public final TextView itemRankingIndex;

  @NonNull
  public final ShapeableImageView itemUserAvatar;

  @NonNull
  public final TextView itemUserNickname;

  @NonNull
  public final TextView itemUserSchool;

  /**
   * Private, so a binding can only be made through bind, which passes it non-null views only.
   */
  private ItemWordsMatchRankingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemQuestionAccuracy, @NonNull ImageView itemRankingIcon,
      @NonNull TextView itemRankingIndex, @NonNull ShapeableImageView itemUserAvatar,
      @NonNull TextView itemUserNickname, @NonNull TextView itemUserSchool) {
    this.rootView = rootView;
    this.itemQuestionAccuracy = itemQuestionAccuracy;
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
  public static ItemWordsMatchRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller adds the returned root
    // wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordsMatchRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, so the method always returns
    // this layout's root. It requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_words_match_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordsMatchRankingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checks run in the order the fields are declared. Only the first missing id is reported,
      // even if several are absent.
      id = R.id.item_question_accuracy;
      TextView itemQuestionAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (itemQuestionAccuracy == null) {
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

      // The avatar is looked up as ShapeableImageView, the subclass, rather than as the plain
      // ImageView used for the ranking icon.
      id = R.id.item_user_avatar;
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

      // Reached only once all six views have been found.
      return new ItemWordsMatchRankingBinding((LinearLayout) rootView, itemQuestionAccuracy,
          itemRankingIcon, itemRankingIndex, itemUserAvatar, itemUserNickname, itemUserSchool);
    }
    // Converts the failed id into its resource name so the exception text names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
