/*
 * Wraps the item_cart_goods layout, whose root is a ClipFrameLayout, and exposes fifteen of its
 * descendants as typed fields. Instances come from bind, either called directly or through the
 * inflate overloads, which inflate the layout first. bind fails fast with the first missing ID in
 * lookup order, so a returned object always has every field set. Material Components widgets such
 * as ShapeableImageView and ChipGroup are looked up the same way as platform views.
 */
package com.quavonex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.quavonex.common.view.ClipFrameLayout;
import com.quavonex.store.R;

public final class ItemCartGoodsBinding implements ViewBinding {
  /**
   * Declared as ClipFrameLayout because bind casts the root to it. getRoot returns this type, so
   * callers can use its own methods without a cast.
   */
  @NonNull
  private final ClipFrameLayout rootView;

  @NonNull
  public final View clickView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView deleteGoods;

  @NonNull
  public final ImageView itemAddGoodsCount;

  @NonNull
  public final ImageView itemDeleteGoods;

  @NonNull
  public final TextView itemGoodsCount;

  @NonNull
  public final LinearLayout itemGoodsCountLayout;

  @NonNull
  public final ShapeableImageView itemGoodsCover;

  @NonNull
  public final TextView itemGoodsName;

  @NonNull
  public final TextView itemGoodsPrice;

  @NonNull
  public final ChipGroup itemGoodsTag;

  @NonNull
  public final ImageView itemShoppingCartCb;

  @NonNull
  public final ImageView itemSubtractGoodsCount;

  @NonNull
  public final TextView moveToCollected;

  @NonNull
  public final LinearLayout right;

  /**
   * Parameters arrive in the same order as the lookups in bind, and each is stored unchanged.
   */
  private ItemCartGoodsBinding(@NonNull ClipFrameLayout rootView, @NonNull View clickView,
      @NonNull ConstraintLayout content, @NonNull TextView deleteGoods,
      @NonNull ImageView itemAddGoodsCount, @NonNull ImageView itemDeleteGoods,
      @NonNull TextView itemGoodsCount, @NonNull LinearLayout itemGoodsCountLayout,
      @NonNull ShapeableImageView itemGoodsCover, @NonNull TextView itemGoodsName,
      @NonNull TextView itemGoodsPrice, @NonNull ChipGroup itemGoodsTag,
      @NonNull ImageView itemShoppingCartCb, @NonNull ImageView itemSubtractGoodsCount,
      @NonNull TextView moveToCollected, @NonNull LinearLayout right) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.content = content;
    this.deleteGoods = deleteGoods;
    this.itemAddGoodsCount = itemAddGoodsCount;
    this.itemDeleteGoods = itemDeleteGoods;
    this.itemGoodsCount = itemGoodsCount;
    this.itemGoodsCountLayout = itemGoodsCountLayout;
    this.itemGoodsCover = itemGoodsCover;
    this.itemGoodsName = itemGoodsName;
    this.itemGoodsPrice = itemGoodsPrice;
    this.itemGoodsTag = itemGoodsTag;
    this.itemShoppingCartCb = itemShoppingCartCb;
    this.itemSubtractGoodsCount = itemSubtractGoodsCount;
    this.moveToCollected = moveToCollected;
    this.right = right;
  }

  @Override
  @NonNull
  public ClipFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent, so the root has no parent-derived layout params
   * until a caller adds it to a container.
   */
  @NonNull
  public static ItemCartGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the item root, which bind needs. With true it
    // would return parent, and bind would be handed the container instead of the item.
    View root = inflater.inflate(R.layout.item_cart_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartGoodsBinding bind(@NonNull View rootView) {
    // Each lookup writes id before searching, and a null result breaks past the block with id
    // still naming that lookup.
    int id;
    // With fifteen lookups, a layout missing both item_goods_tag and right reports only
    // item_goods_tag, because that lookup runs earlier and breaks first.
    missingId: {
      id = R.id.clickView;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.delete_goods;
      TextView deleteGoods = ViewBindings.findChildViewById(rootView, id);
      if (deleteGoods == null) {
        break missingId;
      }

      id = R.id.item_add_goods_count;
      ImageView itemAddGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (itemAddGoodsCount == null) {
        break missingId;
      }

      id = R.id.item_delete_goods;
      ImageView itemDeleteGoods = ViewBindings.findChildViewById(rootView, id);
      if (itemDeleteGoods == null) {
        break missingId;
      }

      id = R.id.item_goods_count;
      TextView itemGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodsCount == null) {
        break missingId;
      }

      id = R.id.item_goods_count_layout;
      LinearLayout itemGoodsCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodsCountLayout == null) {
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
      // The type of each local decides the cast applied to the found view, so a view of another
      // class with this ID raises ClassCastException here, not the missing-view error.
      ChipGroup itemGoodsTag = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodsTag == null) {
        break missingId;
      }

      id = R.id.item_shopping_cart_cb;
      ImageView itemShoppingCartCb = ViewBindings.findChildViewById(rootView, id);
      if (itemShoppingCartCb == null) {
        break missingId;
      }

      id = R.id.item_subtract_goods_count;
      ImageView itemSubtractGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtractGoodsCount == null) {
        break missingId;
      }

      id = R.id.move_to_collected;
      TextView moveToCollected = ViewBindings.findChildViewById(rootView, id);
      if (moveToCollected == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // Runs only if every lookup found its view; casting the root throws ClassCastException when
      // it is not a ClipFrameLayout.
      return new ItemCartGoodsBinding((ClipFrameLayout) rootView, clickView, content, deleteGoods,
          itemAddGoodsCount, itemDeleteGoods, itemGoodsCount, itemGoodsCountLayout, itemGoodsCover,
          itemGoodsName, itemGoodsPrice, itemGoodsTag, itemShoppingCartCb, itemSubtractGoodsCount,
          moveToCollected, right);
    }
    // Resolves the failing ID to its resource name for the message, so the error shows a name such
    // as one ending in :id/right instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
