/*
 * Gives typed access to the views of the item_match_list layout: a cover image, a detail button,
 * four TextViews and a LinearLayout inside a ConstraintLayout root. inflate creates the view tree,
 * attaches it to a parent only when asked, and passes the root to bind. bind finds the seven
 * children in a fixed order and throws a NullPointerException naming the first one missing. Every
 * field is set once in the private constructor, so a binding always refers to views from a single
 * tree.
 */
package com.quavonex.match.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.quavonex.match.R;

public final class ItemMatchListBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout, because bind casts the root to that type and throws
   * ClassCastException for any other root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView itemCover;

  @NonNull
  public final MaterialButton itemDetail;

  @NonNull
  public final TextView itemParticipationState;

  @NonNull
  public final TextView itemState;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final LinearLayout ll;

  private ItemMatchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView itemCover, @NonNull MaterialButton itemDetail,
      @NonNull TextView itemParticipationState, @NonNull TextView itemState,
      @NonNull TextView itemTime, @NonNull TextView itemTitle, @NonNull LinearLayout ll) {
    this.rootView = rootView;
    this.itemCover = itemCover;
    this.itemDetail = itemDetail;
    this.itemParticipationState = itemParticipationState;
    this.itemState = itemState;
    this.itemTime = itemTime;
    this.itemTitle = itemTitle;
    this.ll = ll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to decide where the returned
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here and never for attaching, so the result is
    // always this layout's root. When attachToParent is true the parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_match_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup sets id before it searches, so at a break id holds exactly the view that
      // failed. For example, if item_cover and item_detail are found but item_participation_state
      // is not, the message names item_participation_state and the later ids are never checked.
      id = R.id.item_cover;
      ShapeableImageView itemCover = ViewBindings.findChildViewById(rootView, id);
      if (itemCover == null) {
        break missingId;
      }

      id = R.id.item_detail;
      MaterialButton itemDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemDetail == null) {
        break missingId;
      }

      id = R.id.item_participation_state;
      TextView itemParticipationState = ViewBindings.findChildViewById(rootView, id);
      if (itemParticipationState == null) {
        break missingId;
      }

      id = R.id.item_state;
      TextView itemState = ViewBindings.findChildViewById(rootView, id);
      if (itemState == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new ItemMatchListBinding((ConstraintLayout) rootView, itemCover, itemDetail,
          itemParticipationState, itemState, itemTime, itemTitle, ll);
    }
    // Turns the numeric id into its resource name for the message. An id these resources do not
    // know would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
