/*
 * Binds the item_teaching_video layout to its cover image and name text. The view IDs and types
 * match the item_teaching_video2 binding, but the layout resource differs. inflate creates the
 * tree and calls bind. bind looks up the cover, then the name, and throws if either is not found.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavonex.main.R;

public final class ItemTeachingVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView itemCover;

  @NonNull
  public final TextView itemName;

  /**
   * Constructed only by bind, so both view fields are always non-null.
   */
  private ItemTeachingVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView itemCover, @NonNull TextView itemName) {
    this.rootView = rootView;
    this.itemCover = itemCover;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeachingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeachingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens below and needs a non-null parent
    // if the flag is true.
    View root = inflater.inflate(R.layout.item_teaching_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeachingVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.item_cover;
      ShapeableImageView itemCover = ViewBindings.findChildViewById(rootView, id);
      if (itemCover == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // A root view that is not a ConstraintLayout causes a ClassCastException here.
      return new ItemTeachingVideoBinding((ConstraintLayout) rootView, itemCover, itemName);
    }
    // Only the break paths reach this point, with id still on the failed lookup. item_cover is
    // reported before item_name when both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
