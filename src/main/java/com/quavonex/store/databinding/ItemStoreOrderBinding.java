/*
 * Binds the item_store_order layout to nine typed children under a ConstraintLayout root. The
 * children are five text views, three plain views and a nested RecyclerView. Either inflate
 * overload builds the tree and passes its root to bind. bind resolves each child once, in
 * declaration order, and stops at the first one that is missing. The returned binding holds every
 * child in a final field, so callers can fill texts, set listeners and give the inner list an
 * adapter without repeated lookups.
 */
package com.quavonex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.store.R;

public final class ItemStoreOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View clickView;

  @NonNull
  public final TextView itemButtonOne;

  @NonNull
  public final TextView itemButtonTwo;

  @NonNull
  public final TextView itemOrderNumber;

  @NonNull
  public final TextView itemOrderState;

  @NonNull
  public final TextView itemTotalPrice;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * Resolved like the other children. Any adapter or layout manager for this list is set by the
   * caller, not here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private and called only from bind, after all nine lookups have succeeded.
   */
  private ItemStoreOrderBinding(@NonNull ConstraintLayout rootView, @NonNull View clickView,
      @NonNull TextView itemButtonOne, @NonNull TextView itemButtonTwo,
      @NonNull TextView itemOrderNumber, @NonNull TextView itemOrderState,
      @NonNull TextView itemTotalPrice, @NonNull View line1, @NonNull View line2,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.itemButtonOne = itemButtonOne;
    this.itemButtonTwo = itemButtonTwo;
    this.itemOrderNumber = itemOrderNumber;
    this.itemOrderState = itemOrderState;
    this.itemTotalPrice = itemTotalPrice;
    this.line1 = line1;
    this.line2 = line2;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither given parent layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the root is added to parent only by the
    // branch below, never twice. That branch needs a non-null parent.
    View root = inflater.inflate(R.layout.item_store_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // The nine lookups run in field order, and the order decides which id is reported. If both
      // item_order_state and recyclerView are absent, the message names item_order_state. A child
      // found with the right id but the wrong class throws ClassCastException at the assignment
      // instead.
      id = R.id.clickView;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.item_button_one;
      TextView itemButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (itemButtonOne == null) {
        break missingId;
      }

      id = R.id.item_button_two;
      TextView itemButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemButtonTwo == null) {
        break missingId;
      }

      id = R.id.item_order_number;
      TextView itemOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderNumber == null) {
        break missingId;
      }

      id = R.id.item_order_state;
      TextView itemOrderState = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderState == null) {
        break missingId;
      }

      id = R.id.item_total_price;
      TextView itemTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemTotalPrice == null) {
        break missingId;
      }

      id = R.id.line1;
      // line1 and line2 are typed as View, so they pass whatever class the layout uses for them.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, otherwise ClassCastException.
      return new ItemStoreOrderBinding((ConstraintLayout) rootView, clickView, itemButtonOne,
          itemButtonTwo, itemOrderNumber, itemOrderState, itemTotalPrice, line1, line2,
          recyclerView);
    }
    // getResourceName turns the numeric id left in id into a name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
