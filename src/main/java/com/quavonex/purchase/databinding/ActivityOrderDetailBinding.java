/*
 * Wraps the order-detail layout so its child views can be reached through typed fields instead of
 * repeated lookups. Both inflate overloads inflate the layout, optionally attach it to a parent,
 * and hand the root to bind. bind looks up all 22 child views in a fixed order, and the private
 * constructor stores them only when every lookup has succeeded. A binding therefore either holds
 * every view or is never created, because bind throws at the first missing id. The fields are
 * final, so a binding stays tied to the one view tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.quavonex.purchase.R;

public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and returned only through getRoot; bind casts the passed
   * view to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelOrder;

  @NonNull
  public final MaterialButton btnDeleteOrder;

  @NonNull
  public final MaterialButton btnPay;

  @NonNull
  public final LinearLayout deductedFromCouponLayout;

  @NonNull
  public final ConstraintLayout goodsInfoLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout specialDiscountLayout;

  @NonNull
  public final ConstraintLayout stateLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvDeductedFromCoupon;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvGoodsTotalPrice;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvPaymentTime;

  @NonNull
  public final TextView tvSpecialDeduction;

  @NonNull
  public final TextView tvState;

  private ActivityOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancelOrder, @NonNull MaterialButton btnDeleteOrder,
      @NonNull MaterialButton btnPay, @NonNull LinearLayout deductedFromCouponLayout,
      @NonNull ConstraintLayout goodsInfoLayout, @NonNull Guideline guideline,
      @NonNull ImageView ivBack, @NonNull ShapeableImageView ivCover, @NonNull ImageView ivState,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout specialDiscountLayout,
      @NonNull ConstraintLayout stateLayout, @NonNull TextView text,
      @NonNull TextView tvDeductedFromCoupon, @NonNull TextView tvGoodsName,
      @NonNull TextView tvGoodsPrice, @NonNull TextView tvGoodsTotalPrice,
      @NonNull TextView tvOrderNo, @NonNull TextView tvOrderPrice, @NonNull TextView tvPaymentTime,
      @NonNull TextView tvSpecialDeduction, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.btnCancelOrder = btnCancelOrder;
    this.btnDeleteOrder = btnDeleteOrder;
    this.btnPay = btnPay;
    this.deductedFromCouponLayout = deductedFromCouponLayout;
    this.goodsInfoLayout = goodsInfoLayout;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.ivState = ivState;
    this.recyclerView = recyclerView;
    this.specialDiscountLayout = specialDiscountLayout;
    this.stateLayout = stateLayout;
    this.text = text;
    this.tvDeductedFromCoupon = tvDeductedFromCoupon;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvGoodsTotalPrice = tvGoodsTotalPrice;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderPrice = tvOrderPrice;
    this.tvPaymentTime = tvPaymentTime;
    this.tvSpecialDeduction = tvSpecialDeduction;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned tree is detached and its root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, which bind needs; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    // Attaching needs a non-null parent: passing true with a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break jumps past the return to the lines after this block, with id still holding the
    // id that failed.
    missingId: {
      // The order of lookups decides what is reported: if both btnPay and tvState are absent, the
      // search stops at btnPay, and tvState is never tried.
      id = R.id.btnCancelOrder;
      // The generic result is cast on assignment, so a view with this id but another class fails
      // here with ClassCastException rather than a null.
      MaterialButton btnCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      id = R.id.btnDeleteOrder;
      MaterialButton btnDeleteOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteOrder == null) {
        break missingId;
      }

      id = R.id.btnPay;
      MaterialButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.deductedFromCouponLayout;
      LinearLayout deductedFromCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (deductedFromCouponLayout == null) {
        break missingId;
      }

      id = R.id.goodsInfoLayout;
      ConstraintLayout goodsInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsInfoLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.specialDiscountLayout;
      LinearLayout specialDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (specialDiscountLayout == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      ConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tvDeductedFromCoupon;
      TextView tvDeductedFromCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvDeductedFromCoupon == null) {
        break missingId;
      }

      id = R.id.tvGoodsName;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tvGoodsPrice;
      TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tvGoodsTotalPrice;
      TextView tvGoodsTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvOrderPrice;
      TextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tvPaymentTime;
      TextView tvPaymentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTime == null) {
        break missingId;
      }

      id = R.id.tvSpecialDeduction;
      TextView tvSpecialDeduction = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialDeduction == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // Reached only when all 22 views were found; the cast also requires the passed root itself
      // to be a LinearLayout.
      return new ActivityOrderDetailBinding((LinearLayout) rootView, btnCancelOrder, btnDeleteOrder,
          btnPay, deductedFromCouponLayout, goodsInfoLayout, guideline, ivBack, ivCover, ivState,
          recyclerView, specialDiscountLayout, stateLayout, text, tvDeductedFromCoupon, tvGoodsName,
          tvGoodsPrice, tvGoodsTotalPrice, tvOrderNo, tvOrderPrice, tvPaymentTime,
          tvSpecialDeduction, tvState);
    }
    // Turns the failing int id into its readable package:type/entry name, e.g. a missing tvOrderNo
    // gives a name ending in id/tvOrderNo.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of building a binding with nulls keeps the @NonNull promise on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
