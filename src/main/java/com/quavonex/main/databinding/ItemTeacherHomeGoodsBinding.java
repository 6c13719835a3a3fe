/*
 * Binds the item_teacher_home_goods layout, exposing its cover image and name text. inflate builds
 * the tree from the layout and forwards it to bind. bind looks up the cover and then the name, and
 * throws if either is absent. A returned instance therefore always holds both views.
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

public final class ItemTeacherHomeGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView itemTextbookCover;

  @NonNull
  public final TextView itemTextbookName;

  /**
   * Private so callers must go through bind, which guarantees both children were found.
   */
  private ItemTeacherHomeGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView itemTextbookCover, @NonNull TextView itemTextbookName) {
    this.rootView = rootView;
    this.itemTextbookCover = itemTextbookCover;
    this.itemTextbookName = itemTextbookName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherHomeGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherHomeGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent shape the layout params while addView
    // below does the attaching. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_teacher_home_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherHomeGoodsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.item_textbook_cover;
      ShapeableImageView itemTextbookCover = ViewBindings.findChildViewById(rootView, id);
      if (itemTextbookCover == null) {
        break missingId;
      }

      id = R.id.item_textbook_name;
      TextView itemTextbookName = ViewBindings.findChildViewById(rootView, id);
      if (itemTextbookName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root view is not a ConstraintLayout.
      return new ItemTeacherHomeGoodsBinding((ConstraintLayout) rootView, itemTextbookCover,
          itemTextbookName);
    }
    // id holds the lookup that broke out: the cover's ID if the cover is missing, otherwise the
    // name's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
