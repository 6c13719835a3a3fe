/*
 * Binds the item_home_goods layout to typed references: a cover image, three text views and a chip
 * group. Either inflate overload builds the view tree and passes its root to bind. bind resolves
 * each child once and stores it in a final field, so callers never look these views up again. bind
 * can also wrap a view that was inflated elsewhere, as long as it carries the same ids.
 */
package com.quavonex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.quavonex.store.R;

public final class ItemHomeGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView itemGoodsCover;

  @NonNull
  public final TextView itemGoodsName;

  @NonNull
  public final TextView itemGoodsPrice;

  @NonNull
  public final ChipGroup itemGoodsTag;

  @NonNull
  public final TextView itemOriginalPrice;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has found.
   */
  private ItemHomeGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView itemGoodsCover, @NonNull TextView itemGoodsName,
      @NonNull TextView itemGoodsPrice, @NonNull ChipGroup itemGoodsTag,
      @NonNull TextView itemOriginalPrice) {
    this.rootView = rootView;
    this.itemGoodsCover = itemGoodsCover;
    this.itemGoodsName = itemGoodsName;
    this.itemGoodsPrice = itemGoodsPrice;
    this.itemGoodsTag = itemGoodsTag;
    this.itemOriginalPrice = itemOriginalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and done by hand below. The parent only lets the inflater
    // build layout params for the root. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_home_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeGoodsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // Lookups run in field order, and that order decides which id is reported. If both
      // item_goods_name and item_goods_tag are absent, the exception names item_goods_name.
      id = R.id.item_goods_cover;
      ShapeableImageView itemGoodsCover = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodsCover == null) {
        break missingId;
      }

      id = R.id.item_goods_name;
      TextView itemGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodsName == null) {
        break missingId;
      }

      id = R.id.item_goods_price;
      TextView itemGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodsPrice == null) {
        break missingId;
      }

      id = R.id.item_goods_tag;
      ChipGroup itemGoodsTag = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodsTag == null) {
        break missingId;
      }

      id = R.id.item_original_price;
      TextView itemOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemOriginalPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemHomeGoodsBinding((ConstraintLayout) rootView, itemGoodsCover, itemGoodsName,
          itemGoodsPrice, itemGoodsTag, itemOriginalPrice);
    }
    // id still holds the value that failed, and getResourceName turns it into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
