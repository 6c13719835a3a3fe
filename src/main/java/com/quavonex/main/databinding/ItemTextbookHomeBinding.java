/*
 * Binds the item_textbook_home layout, keeping its cover image and name text. These use the same
 * IDs as the item_textbook binding, which also has price and date. inflate creates the tree and
 * calls bind. bind looks up the cover, then the name, and throws on whichever is absent first.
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

public final class ItemTextbookHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView itemTextbookCover;

  @NonNull
  public final TextView itemTextbookName;

  /**
   * Called only by bind once both lookups have returned views.
   */
  private ItemTextbookHomeBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemTextbookHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextbookHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only. It is attached below if requested, and a null parent
    // then makes addView throw.
    View root = inflater.inflate(R.layout.item_textbook_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextbookHomeBinding bind(@NonNull View rootView) {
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

      // Casting assumes a ConstraintLayout root; another root type raises ClassCastException.
      return new ItemTextbookHomeBinding((ConstraintLayout) rootView, itemTextbookCover,
          itemTextbookName);
    }
    // The failed lookup's ID is still in id when the break lands here. item_textbook_cover is
    // named first if both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
