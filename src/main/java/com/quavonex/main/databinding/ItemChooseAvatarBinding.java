/*
 * Inflates or wraps the item_choose_avatar layout: a ConstraintLayout root containing a checker
 * ImageView and a ShapeableImageView for the picture. bind resolves item_checker and then
 * item_image by ID. It returns the binding when both exist and otherwise throws a
 * NullPointerException naming the first absent ID.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavonex.main.R;

public final class ItemChooseAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemChecker;

  @NonNull
  public final ShapeableImageView itemImage;

  private ItemChooseAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemChecker, @NonNull ShapeableImageView itemImage) {
    this.rootView = rootView;
    this.itemChecker = itemChecker;
    this.itemImage = itemImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item root rather than the parent, and bind needs the
    // item root. The root is then added to parent only when requested.
    View root = inflater.inflate(R.layout.item_choose_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseAvatarBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so that a break reports the right view. For example, if
    // item_checker is found but item_image is missing, the message names item_image.
    missingId: {
      id = R.id.item_checker;
      ImageView itemChecker = ViewBindings.findChildViewById(rootView, id);
      if (itemChecker == null) {
        break missingId;
      }

      id = R.id.item_image;
      ShapeableImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new ItemChooseAvatarBinding((ConstraintLayout) rootView, itemChecker, itemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
