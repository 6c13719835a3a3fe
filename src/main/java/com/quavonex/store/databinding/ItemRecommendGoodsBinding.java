/*
 * Binds the item_recommend_goods layout to typed references: an add-to-cart image, a cover image,
 * a name, a price and an original price. The inflate overloads create the view tree, and bind
 * resolves each child once into final fields. Callers can then set text and images and attach
 * listeners without repeated searches. getRoot returns the inflated root, which callers use as the
 * item view.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.quavonex.store.R;

public final class ItemRecommendGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemAddToCart;

  @NonNull
  public final ShapeableImageView itemGoodsCover;

  @NonNull
  public final TextView itemGoodsName;

  @NonNull
  public final TextView itemGoodsPrice;

  @NonNull
  public final TextView itemOriginalPrice;

  /**
   * Reachable only through bind, which calls it after every lookup has succeeded.
   */
  private ItemRecommendGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemAddToCart, @NonNull ShapeableImageView itemGoodsCover,
      @NonNull TextView itemGoodsName, @NonNull TextView itemGoodsPrice,
      @NonNull TextView itemOriginalPrice) {
    this.rootView = rootView;
    this.itemAddToCart = itemAddToCart;
    this.itemGoodsCover = itemGoodsCover;
    this.itemGoodsName = itemGoodsName;
    this.itemGoodsPrice = itemGoodsPrice;
    this.itemOriginalPrice = itemOriginalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout params come from the layout file alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the root is added at most once, by the branch below.
    View root = inflater.inflate(R.layout.item_recommend_goods, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendGoodsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // Lookups go in field order, starting with item_add_to_cart. If that id and item_goods_price
      // are both missing, only item_add_to_cart is named. A child that has the right id but a
      // different class fails with ClassCastException at the assignment instead.
      id = R.id.item_add_to_cart;
      ImageView itemAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (itemAddToCart == null) {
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

      id = R.id.item_original_price;
      TextView itemOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemOriginalPrice == null) {
        break missingId;
      }

      // Casting to ConstraintLayout ties this binding to a layout whose root is of that type.
      return new ItemRecommendGoodsBinding((ConstraintLayout) rootView, itemAddToCart,
          itemGoodsCover, itemGoodsName, itemGoodsPrice, itemOriginalPrice);
    }
    // Reached only through a break, so id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
