/*
 * Gives typed, non-null access to the thirteen child views of the item_order_list layout. These
 * run from a guideline and icon, through a single course cover, name and price, to the order
 * number, price, state and type and four action buttons. inflate builds the layout and passes its
 * root to bind, which looks each child up by id in a fixed order. The first failed lookup aborts
 * with an exception naming that id, and only a complete set reaches the private constructor. The
 * binding never changes afterwards, so callers read its public fields directly.
 */
package com.quavonex.purchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.quavonex.purchase.R;

public final class ItemOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialButton itemOrderListCancelOrder;

  @NonNull
  public final ShapeableImageView itemOrderListCourseCover;

  @NonNull
  public final TextView itemOrderListCourseName;

  @NonNull
  public final TextView itemOrderListCoursePrice;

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

  private ItemOrderListBinding(@NonNull LinearLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView icon, @NonNull MaterialButton itemOrderListCancelOrder,
      @NonNull ShapeableImageView itemOrderListCourseCover, @NonNull TextView itemOrderListCourseName,
      @NonNull TextView itemOrderListCoursePrice, @NonNull MaterialButton itemOrderListDeleteOrder,
      @NonNull MaterialButton itemOrderListDetail, @NonNull TextView itemOrderListNumber,
      @NonNull TextView itemOrderListOrderPrice, @NonNull MaterialButton itemOrderListPay,
      @NonNull TextView itemOrderListState, @NonNull TextView itemOrderListType) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.icon = icon;
    this.itemOrderListCancelOrder = itemOrderListCancelOrder;
    this.itemOrderListCourseCover = itemOrderListCourseCover;
    this.itemOrderListCourseName = itemOrderListCourseName;
    this.itemOrderListCoursePrice = itemOrderListCoursePrice;
    this.itemOrderListDeleteOrder = itemOrderListDeleteOrder;
    this.itemOrderListDetail = itemOrderListDetail;
    this.itemOrderListNumber = itemOrderListNumber;
    this.itemOrderListOrderPrice = itemOrderListOrderPrice;
    this.itemOrderListPay = itemOrderListPay;
    this.itemOrderListState = itemOrderListState;
    this.itemOrderListType = itemOrderListType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching happens separately below;
    // attachToParent true therefore requires a non-null parent, because parent.addView is called
    // on it directly.
    View root = inflater.inflate(R.layout.item_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      // Lookups follow this fixed order and stop at the first miss. For example, if the icon and
      // the state text are both absent, the block breaks on the icon's id and only that name is
      // reported.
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

      id = R.id.item_order_list_cancel_order;
      MaterialButton itemOrderListCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderListCancelOrder == null) {
        break missingId;
      }

      // The course cover, name and price describe one item directly in this layout, whereas
      // ItemOrderList2Binding has a RecyclerView in their place.
      id = R.id.item_order_list_course_cover;
      ShapeableImageView itemOrderListCourseCover = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderListCourseCover == null) {
        break missingId;
      }

      id = R.id.item_order_list_course_name;
      TextView itemOrderListCourseName = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderListCourseName == null) {
        break missingId;
      }

      id = R.id.item_order_list_course_price;
      TextView itemOrderListCoursePrice = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderListCoursePrice == null) {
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

      // Reached only when all thirteen lookups succeeded, so no field of the returned binding is
      // null.
      return new ItemOrderListBinding((LinearLayout) rootView, guideline, icon,
          itemOrderListCancelOrder, itemOrderListCourseCover, itemOrderListCourseName,
          itemOrderListCoursePrice, itemOrderListDeleteOrder, itemOrderListDetail,
          itemOrderListNumber, itemOrderListOrderPrice, itemOrderListPay, itemOrderListState,
          itemOrderListType);
    }
    // Runs only after a break; id then holds the id of the view that was not found, and
    // getResourceName converts it to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
