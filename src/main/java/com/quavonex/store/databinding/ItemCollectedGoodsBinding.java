/*
 * Binds the item_collected_goods layout: its ConstraintLayout root plus seven child views,
 * including a ShapeableImageView and a ChipGroup. inflate produces the tree and delegates to bind.
 * bind searches for each ID in turn and constructs the object only when all seven are present;
 * otherwise it throws with the name of the first absent one.
 */
package com.quavonex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.quavonex.store.R;

public final class ItemCollectedGoodsBinding implements ViewBinding {
  /**
   * Typed to match the cast in bind; getRoot hands it out as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemAddToCart;

  @NonNull
  public final ImageView itemDeleteGoods;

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
   * Only bind calls this, after checking that each argument is non-null, so the fields can be used
   * without null checks.
   */
  private ItemCollectedGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemAddToCart, @NonNull ImageView itemDeleteGoods,
      @NonNull ShapeableImageView itemGoodsCover, @NonNull TextView itemGoodsName,
      @NonNull TextView itemGoodsPrice, @NonNull ChipGroup itemGoodsTag,
      @NonNull TextView itemOriginalPrice) {
    this.rootView = rootView;
    this.itemAddToCart = itemAddToCart;
    this.itemDeleteGoods = itemDeleteGoods;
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
  public static ItemCollectedGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to build layout params for the root. The root is
   * added to parent only if attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static ItemCollectedGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_collected_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectedGoodsBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched, so once the labelled block is left by a break it identifies
    // the missing view.
    int id;
    missingId: {
      // First lookup: if item_add_to_cart is missing, no other ID is searched. The error names
      // item_add_to_cart even when later views are missing too.
      id = R.id.item_add_to_cart;
      ImageView itemAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (itemAddToCart == null) {
        break missingId;
      }

      id = R.id.item_delete_goods;
      ImageView itemDeleteGoods = ViewBindings.findChildViewById(rootView, id);
      if (itemDeleteGoods == null) {
        break missingId;
      }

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

      // Reached only when all seven views were found; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ItemCollectedGoodsBinding((ConstraintLayout) rootView, itemAddToCart,
          itemDeleteGoods, itemGoodsCover, itemGoodsName, itemGoodsPrice, itemGoodsTag,
          itemOriginalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
