/*
 * Inflates or wraps the item_exchanged_textbook layout, a ConstraintLayout root with two TextViews
 * and a Material ShapeableImageView. bind looks up the three children one at a time and stops at
 * the first that is missing. Only when all three are found does it build the holder, so callers
 * can use every field without null checks.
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

public final class ItemExchangedTextbookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemExchangeDate;

  /**
   * Declared as ShapeableImageView, so a view with this ID of a plainer image class fails at
   * lookup with ClassCastException instead of being accepted.
   */
  @NonNull
  public final ShapeableImageView itemTextbookCover;

  @NonNull
  public final TextView itemTextbookName;

  private ItemExchangedTextbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemExchangeDate, @NonNull ShapeableImageView itemTextbookCover,
      @NonNull TextView itemTextbookName) {
    this.rootView = rootView;
    this.itemExchangeDate = itemExchangeDate;
    this.itemTextbookCover = itemTextbookCover;
    this.itemTextbookName = itemTextbookName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangedTextbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangedTextbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_exchanged_textbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchangedTextbookBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // Lookups run in the order date, cover, name. If both cover and name are absent, only the
    // cover is reported, because the break comes at the first null and the name is never searched
    // for.
    missingId: {
      id = R.id.item_exchange_date;
      TextView itemExchangeDate = ViewBindings.findChildViewById(rootView, id);
      if (itemExchangeDate == null) {
        break missingId;
      }

      // Reassigning id before each lookup is what lets the code after the block report the exact
      // ID that failed. Without it, a missing cover would be reported as the date.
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

      // The root is cast only after all three children are found, so a root of the wrong type
      // throws ClassCastException only when the children are present.
      return new ItemExchangedTextbookBinding((ConstraintLayout) rootView, itemExchangeDate,
          itemTextbookCover, itemTextbookName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
