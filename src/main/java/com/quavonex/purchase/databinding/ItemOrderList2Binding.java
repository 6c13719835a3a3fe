/*
 * Gives typed access to the views of the item_order_list_2 layout: four buttons, four text views
 * and a recycler view under a LinearLayout root. inflate creates the layout, optionally adds it to
 * a parent and passes the root to bind. bind resolves every child by id in one fixed sequence. It
 * either returns a fully populated binding or throws, naming the first id it could not find.
 * Unlike ItemOrderListBinding, this layout has no guideline, icon or single course cover, name and
 * price, and carries a RecyclerView instead.
 */
package com.quavonex.purchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quavonex.purchase.R;

public final class ItemOrderList2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton itemOrderListCancelOrder;

  @NonNull
  public final MaterialButton itemOrderListDeleteOrder;

  @NonNull
  public final MaterialButton itemOrderListDetail;

  @NonNull
  public final TextView itemOrderListNumber;

  @NonNull
  public final TextView itemOrderListOrderPrice;

  @NonNull
  public final MaterialButton itemOrderListPay;

  @NonNull
  public final TextView itemOrderListState;

  @NonNull
  public final TextView itemOrderListType;

  /**
   * Nothing here sets an adapter or layout manager on it, so the caller must supply them.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ItemOrderList2Binding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton itemOrderListCancelOrder,
      @NonNull MaterialButton itemOrderListDeleteOrder, @NonNull MaterialButton itemOrderListDetail,
      @NonNull TextView itemOrderListNumber, @NonNull TextView itemOrderListOrderPrice,
      @NonNull MaterialButton itemOrderListPay, @NonNull TextView itemOrderListState,
      @NonNull TextView itemOrderListType, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.itemOrderListCancelOrder = itemOrderListCancelOrder;
    this.itemOrderListDeleteOrder = itemOrderListDeleteOrder;
    this.itemOrderListDetail = itemOrderListDetail;
    this.itemOrderListNumber = itemOrderListNumber;
    this.itemOrderListOrderPrice = itemOrderListOrderPrice;
    this.itemOrderListPay = itemOrderListPay;
    this.itemOrderListState = itemOrderListState;
    this.itemOrderListType = itemOrderListType;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderList2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind needs. When attachToParent is true, parent must not be null, since parent.addView
    // is called directly.
    View root = inflater.inflate(R.layout.item_order_list_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderList2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      // Example: if both the cancel button and the recycler view are missing, the block breaks
      // here on the cancel button's id, and only that name appears in the exception.
      id = R.id.item_order_list_cancel_order;
      MaterialButton itemOrderListCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderListCancelOrder == null) {
        break missingId;
      }

      id = R.id.item_order_list_delete_order;
      MaterialButton itemOrderListDeleteOrder = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderListDeleteOrder == null) {
        break missingId;
      }

      id = R.id.item_order_list_detail;
      MaterialButton itemOrderListDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderListDetail == null) {
        break missingId;
      }

      id = R.id.item_order_list_number;
      TextView itemOrderListNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderListNumber == null) {
        break missingId;
      }

      id = R.id.item_order_list_order_price;
      TextView itemOrderListOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderListOrderPrice == null) {
        break missingId;
      }

      id = R.id.item_order_list_pay;
      MaterialButton itemOrderListPay = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderListPay == null) {
        break missingId;
      }

      id = R.id.item_order_list_state;
      TextView itemOrderListState = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderListState == null) {
        break missingId;
      }

      id = R.id.item_order_list_type;
      TextView itemOrderListType = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderListType == null) {
        break missingId;
      }

      // Checked last, so a missing recycler view is reported only when all eight views above were
      // found.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, which is why every field can be declared
      // non-null.
      return new ItemOrderList2Binding((LinearLayout) rootView, itemOrderListCancelOrder,
          itemOrderListDeleteOrder, itemOrderListDetail, itemOrderListNumber,
          itemOrderListOrderPrice, itemOrderListPay, itemOrderListState, itemOrderListType,
          recyclerView);
    }
    // Runs only after a break; id then holds the resource id of the view that was not found, and
    // getResourceName converts it to its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
