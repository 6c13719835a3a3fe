/*
 * Binds the item_teaching_video2 layout. It uses the same item_cover and item_name IDs and view
 * types as the item_teaching_video binding, but it inflates its own layout resource. inflate
 * builds the tree and calls bind. bind resolves both children or throws on the first missing one.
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

public final class ItemTeachingVideo2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView itemCover;

  @NonNull
  public final TextView itemName;

  /**
   * Private; bind alone constructs instances, and only once both views exist.
   */
  private ItemTeachingVideo2Binding(@NonNull ConstraintLayout rootView,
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
  public static ItemTeachingVideo2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays unattached and its layout params are not taken from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeachingVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the check below; when attachToParent is true the parent has to be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_teaching_video2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeachingVideo2Binding bind(@NonNull View rootView) {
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

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemTeachingVideo2Binding((ConstraintLayout) rootView, itemCover, itemName);
    }
    // id is the ID whose lookup failed, because each break happens right after that assignment;
    // item_cover wins if both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
