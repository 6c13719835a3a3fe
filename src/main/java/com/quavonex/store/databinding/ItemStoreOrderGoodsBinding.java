/*
 * Binds the item_store_order_goods layout to typed references: a count, a cover image, a name, a
 * price and a chip group. The inflate overloads create the view tree, and bind resolves every
 * child once into final fields. The binding can also wrap a root inflated elsewhere with the same
 * ids. getRoot returns that root for use as the item view.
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

public final class ItemStoreOrderGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemGoodsCount;

  @NonNull
  public final ShapeableImageView itemGoodsCover;

  @NonNull
  public final TextView itemGoodsName;

  @NonNull
  public final TextView itemGoodsPrice;

  @NonNull
  public final ChipGroup itemGoodsTag;

  /**
   * Private, so instances come only from bind, with every view already found.
   */
  private ItemStoreOrderGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemGoodsCount, @NonNull ShapeableImageView itemGoodsCover,
      @NonNull TextView itemGoodsName, @NonNull TextView itemGoodsPrice,
      @NonNull ChipGroup itemGoodsTag) {
    this.rootView = rootView;
    this.itemGoodsCount = itemGoodsCount;
    this.itemGoodsCover = itemGoodsCover;
    this.itemGoodsName = itemGoodsName;
    this.itemGoodsPrice = itemGoodsPrice;
    this.itemGoodsTag = itemGoodsTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreOrderGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so only the layout's own params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreOrderGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The branch below adds the root to parent when asked, and fails
    // with a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_store_order_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreOrderGoodsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // Lookups follow field order, starting with item_goods_count. If the cover and the tag group
      // are both missing, only item_goods_cover is reported. A view with the right id but the
      // wrong class throws ClassCastException at the assignment.
      id = R.id.item_goods_count;
      TextView itemGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodsCount == null) {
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

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemStoreOrderGoodsBinding((ConstraintLayout) rootView, itemGoodsCount,
          itemGoodsCover, itemGoodsName, itemGoodsPrice, itemGoodsTag);
    }
    // id still holds the id that failed, and getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
