/*
 * Binds the item_textbook layout: a cover image plus three text views for name, price and publish
 * date. inflate builds the tree and passes it to bind. bind resolves the four children in a fixed
 * order and throws on the first one missing. Each field is final and set once, so a returned
 * instance always holds all four views.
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

public final class ItemTextbookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView itemTextbookCover;

  @NonNull
  public final TextView itemTextbookName;

  @NonNull
  public final TextView itemTextbookPrice;

  @NonNull
  public final TextView itemTextbookPublishDate;

  /**
   * Private, so bind is the only caller and every argument has already been checked for null.
   */
  private ItemTextbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView itemTextbookCover, @NonNull TextView itemTextbookName,
      @NonNull TextView itemTextbookPrice, @NonNull TextView itemTextbookPublishDate) {
    this.rootView = rootView;
    this.itemTextbookCover = itemTextbookCover;
    this.itemTextbookName = itemTextbookName;
    this.itemTextbookPrice = itemTextbookPrice;
    this.itemTextbookPublishDate = itemTextbookPublishDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextbookBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is a separate step below, and with
    // attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_textbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextbookBinding bind(@NonNull View rootView) {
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

      id = R.id.item_textbook_price;
      TextView itemTextbookPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemTextbookPrice == null) {
        break missingId;
      }

      id = R.id.item_textbook_publish_date;
      TextView itemTextbookPublishDate = ViewBindings.findChildViewById(rootView, id);
      if (itemTextbookPublishDate == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here, before
      // any view is returned.
      return new ItemTextbookBinding((ConstraintLayout) rootView, itemTextbookCover,
          itemTextbookName, itemTextbookPrice, itemTextbookPublishDate);
    }
    // Reached only by a break, so id holds the first ID whose lookup returned null. For example,
    // if item_textbook_price and item_textbook_publish_date are both missing, the message names
    // item_textbook_price because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
