/*
 * Binds the layout of a single goods entry, holding a cover image, name, price, two discount
 * labels, an icon and a guideline. Unlike the activity bindings, its root is a ConstraintLayout.
 * The inflate overloads take an optional parent so an entry can be sized by its container. bind
 * checks each of the seven children and throws, naming the first absent id, so every field of a
 * built binding holds a view.
 */
package com.quavonex.purchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavonex.purchase.R;

public final class ItemGoodsBinding implements ViewBinding {
  /**
   * Root of one entry; bind casts the passed view to ConstraintLayout, so a view of another type
   * fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ShapeableImageView itemGoodsCover;

  @NonNull
  public final TextView itemGoodsHasDiscount;

  @NonNull
  public final TextView itemGoodsHasReduction;

  @NonNull
  public final TextView itemGoodsName;

  @NonNull
  public final TextView itemGoodsPrice;

  private ItemGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView icon, @NonNull ShapeableImageView itemGoodsCover,
      @NonNull TextView itemGoodsHasDiscount, @NonNull TextView itemGoodsHasReduction,
      @NonNull TextView itemGoodsName, @NonNull TextView itemGoodsPrice) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.icon = icon;
    this.itemGoodsCover = itemGoodsCover;
    this.itemGoodsHasDiscount = itemGoodsHasDiscount;
    this.itemGoodsHasReduction = itemGoodsHasReduction;
    this.itemGoodsName = itemGoodsName;
    this.itemGoodsPrice = itemGoodsPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed here only supplies layout params for the root; the entry stays detached
    // unless attachToParent is true.
    View root = inflater.inflate(R.layout.item_goods, parent, false);
    // Attaching at once is optional; leaving it detached lets the caller add the view to the
    // parent later.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The layout ids are snake_case while the fields are camelCase, so R.id.item_goods_cover
      // fills itemGoodsCover.
      id = R.id.item_goods_cover;
      ShapeableImageView itemGoodsCover = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodsCover == null) {
        break missingId;
      }

      id = R.id.item_goods_has_discount;
      TextView itemGoodsHasDiscount = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodsHasDiscount == null) {
        break missingId;
      }

      id = R.id.item_goods_has_reduction;
      TextView itemGoodsHasReduction = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodsHasReduction == null) {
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

      // Runs only once all seven lookups succeed; the failure path after this block instead
      // reports the last id tried, e.g. item_goods_price if only the price view is absent.
      return new ItemGoodsBinding((ConstraintLayout) rootView, guideline, icon, itemGoodsCover,
          itemGoodsHasDiscount, itemGoodsHasReduction, itemGoodsName, itemGoodsPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
