/*
 * Binds the item_teaching_goods layout, holding its cover image and name text under the shorter
 * IDs item_cover and item_name. inflate creates the views and passes them to bind. bind checks the
 * cover first and then the name, and throws naming the first one it cannot find. All state is
 * final and is set once in the private constructor.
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

public final class ItemTeachingGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView itemCover;

  @NonNull
  public final TextView itemName;

  /**
   * Reachable only from bind, after both lookups returned views.
   */
  private ItemTeachingGoodsBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemTeachingGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeachingGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. It is attached below if requested, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_teaching_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeachingGoodsBinding bind(@NonNull View rootView) {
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

      // The cast fails with ClassCastException when the root element is not a ConstraintLayout.
      return new ItemTeachingGoodsBinding((ConstraintLayout) rootView, itemCover, itemName);
    }
    // The break leaves id on the failed lookup. When both children are missing, item_cover is
    // named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
