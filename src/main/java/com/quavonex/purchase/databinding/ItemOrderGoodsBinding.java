/*
 * Gives typed access to the views of the item_order_goods layout, so callers can fill them without
 * repeated lookups. Either inflate overload builds the layout and hands its root to bind. bind can
 * also be called on its own with a view that is already inflated. It finds each required child by
 * id and builds the binding through the private constructor, or throws rather than return a
 * partial object.
 */
package com.quavonex.purchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavonex.purchase.R;

public final class ItemOrderGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View icon;

  @NonNull
  public final ShapeableImageView itemOrderListGoodsCover;

  @NonNull
  public final TextView itemOrderListGoodsName;

  @NonNull
  public final TextView itemOrderListGoodsPrice;

  private ItemOrderGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull View icon, @NonNull ShapeableImageView itemOrderListGoodsCover,
      @NonNull TextView itemOrderListGoodsName, @NonNull TextView itemOrderListGoodsPrice) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.icon = icon;
    this.itemOrderListGoodsCover = itemOrderListGoodsCover;
    this.itemOrderListGoodsName = itemOrderListGoodsName;
    this.itemOrderListGoodsPrice = itemOrderListGoodsPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done separately below;
    // attachToParent true therefore needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_order_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderGoodsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so when several views are absent
      // only the earliest, starting with the guideline, is reported.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.icon;
      View icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_order_list_goods_cover;
      ShapeableImageView itemOrderListGoodsCover = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderListGoodsCover == null) {
        break missingId;
      }

      id = R.id.item_order_list_goods_name;
      TextView itemOrderListGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderListGoodsName == null) {
        break missingId;
      }

      id = R.id.item_order_list_goods_price;
      TextView itemOrderListGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderListGoodsPrice == null) {
        break missingId;
      }

      return new ItemOrderGoodsBinding((ConstraintLayout) rootView, guideline, icon,
          itemOrderListGoodsCover, itemOrderListGoodsName, itemOrderListGoodsPrice);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
