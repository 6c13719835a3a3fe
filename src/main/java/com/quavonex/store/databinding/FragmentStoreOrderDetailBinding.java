/*
 * Wraps the inflated order-detail layout so callers reach its views through typed final fields
 * instead of repeated findViewById calls. Either inflate overload turns the layout resource into a
 * view tree and hands its root to bind. bind resolves each of the fifty-four child views by id and
 * only then runs the private constructor. getRoot returns the root ConstraintLayout for use as the
 * screen's view. A binding exists only once every field has been found, and a missing id surfaces
 * at bind time as an exception naming it, not later when the view is used.
 */
package com.quavonex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.store.R;

/**
 * Final, and built only through bind, so outside code cannot create an instance with views left
 * unset; the public fields are final and cannot be reassigned after construction.
 */
public final class FragmentStoreOrderDetailBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout; it is the very view passed to bind, reached only
   * through getRoot, and unlike the public fields it is the top of the tree rather than a child
   * found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is set once in the constructor from bind's lookups. Its declared type
   * (ConstraintLayout, LinearLayout, FrameLayout, TextView, ImageView, RecyclerView) must match
   * what the layout declares for that id, because findChildViewById's generic result is narrowed
   * at the assignment in bind, and a mismatch fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout addressLayout;

  @NonNull
  public final LinearLayout auditReason;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView btnOne;

  @NonNull
  public final TextView btnTwo;

  @NonNull
  public final FrameLayout cancelTime;

  @NonNull
  public final FrameLayout carriageLayout;

  @NonNull
  public final FrameLayout deliverTime;

  @NonNull
  public final TextView expressage;

  @NonNull
  public final FrameLayout expressageLayout;

  @NonNull
  public final ConstraintLayout expressageNoLayout;

  @NonNull
  public final FrameLayout finishTime;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivOrderState;

  @NonNull
  public final ImageView ivStateBg;

  @NonNull
  public final LinearLayout orderLayout;

  @NonNull
  public final FrameLayout payTime;

  @NonNull
  public final FrameLayout paymentLayout;

  @NonNull
  public final FrameLayout pointsDeductionLayout;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout refundApplyTime;

  @NonNull
  public final FrameLayout refundAuditTime;

  @NonNull
  public final LinearLayout refundReason;

  @NonNull
  public final FrameLayout refundResult;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAuditReason;

  @NonNull
  public final TextView tvCancelTime;

  @NonNull
  public final TextView tvCarriage;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCopyExpressage;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvDeductedFromPoints;

  @NonNull
  public final TextView tvDeliverTime;

  @NonNull
  public final TextView tvExpressageName;

  @NonNull
  public final TextView tvExpressageNumber;

  @NonNull
  public final TextView tvFinalPrice;

  @NonNull
  public final TextView tvFinishTime;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRefundApplyTime;

  @NonNull
  public final TextView tvRefundAuditTime;

  @NonNull
  public final TextView tvRefundReason;

  @NonNull
  public final TextView tvRefundResult;

  @NonNull
  public final TextView tvRefundingTip;

  @NonNull
  public final TextView tvStateDesc;

  /**
   * Parameters arrive in the order bind passes them. Adding a view means a new field, a parameter
   * here, a lookup in bind and an argument in the matching position of bind's call; many
   * parameters share a type, so a swapped position still compiles and silently binds the wrong
   * view.
   */
  private FragmentStoreOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addressLayout, @NonNull LinearLayout auditReason,
      @NonNull LinearLayout bottomLayout, @NonNull TextView btnOne, @NonNull TextView btnTwo,
      @NonNull FrameLayout cancelTime, @NonNull FrameLayout carriageLayout,
      @NonNull FrameLayout deliverTime, @NonNull TextView expressage,
      @NonNull FrameLayout expressageLayout, @NonNull ConstraintLayout expressageNoLayout,
      @NonNull FrameLayout finishTime, @NonNull LinearLayout infoLayout, @NonNull ImageView iv,
      @NonNull ImageView ivOrderState, @NonNull ImageView ivStateBg,
      @NonNull LinearLayout orderLayout, @NonNull FrameLayout payTime,
      @NonNull FrameLayout paymentLayout, @NonNull FrameLayout pointsDeductionLayout,
      @NonNull LinearLayout priceLayout, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout refundApplyTime, @NonNull FrameLayout refundAuditTime,
      @NonNull LinearLayout refundReason, @NonNull FrameLayout refundResult,
      @NonNull TextView tvAddress, @NonNull TextView tvAuditReason, @NonNull TextView tvCancelTime,
      @NonNull TextView tvCarriage, @NonNull TextView tvCopy, @NonNull TextView tvCopyExpressage,
      @NonNull TextView tvCountDown, @NonNull TextView tvDeductedFromPoints,
      @NonNull TextView tvDeliverTime, @NonNull TextView tvExpressageName,
      @NonNull TextView tvExpressageNumber, @NonNull TextView tvFinalPrice,
      @NonNull TextView tvFinishTime, @NonNull TextView tvMobile, @NonNull TextView tvName,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvOrderState, @NonNull TextView tvOrderTime,
      @NonNull TextView tvPay, @NonNull TextView tvPayTime, @NonNull TextView tvPayment,
      @NonNull TextView tvPrice, @NonNull TextView tvRefundApplyTime,
      @NonNull TextView tvRefundAuditTime, @NonNull TextView tvRefundReason,
      @NonNull TextView tvRefundResult, @NonNull TextView tvRefundingTip,
      @NonNull TextView tvStateDesc) {
    // The root is stored apart from the child fields because it is never looked up by id; bind
    // casts the view it was given and passes it first.
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.auditReason = auditReason;
    this.bottomLayout = bottomLayout;
    this.btnOne = btnOne;
    this.btnTwo = btnTwo;
    this.cancelTime = cancelTime;
    this.carriageLayout = carriageLayout;
    this.deliverTime = deliverTime;
    this.expressage = expressage;
    this.expressageLayout = expressageLayout;
    this.expressageNoLayout = expressageNoLayout;
    this.finishTime = finishTime;
    this.infoLayout = infoLayout;
    this.iv = iv;
    this.ivOrderState = ivOrderState;
    this.ivStateBg = ivStateBg;
    this.orderLayout = orderLayout;
    this.payTime = payTime;
    this.paymentLayout = paymentLayout;
    this.pointsDeductionLayout = pointsDeductionLayout;
    this.priceLayout = priceLayout;
    this.recyclerView = recyclerView;
    this.refundApplyTime = refundApplyTime;
    this.refundAuditTime = refundAuditTime;
    this.refundReason = refundReason;
    this.refundResult = refundResult;
    this.tvAddress = tvAddress;
    this.tvAuditReason = tvAuditReason;
    this.tvCancelTime = tvCancelTime;
    this.tvCarriage = tvCarriage;
    this.tvCopy = tvCopy;
    this.tvCopyExpressage = tvCopyExpressage;
    this.tvCountDown = tvCountDown;
    this.tvDeductedFromPoints = tvDeductedFromPoints;
    this.tvDeliverTime = tvDeliverTime;
    this.tvExpressageName = tvExpressageName;
    this.tvExpressageNumber = tvExpressageNumber;
    this.tvFinalPrice = tvFinalPrice;
    this.tvFinishTime = tvFinishTime;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderState = tvOrderState;
    this.tvOrderTime = tvOrderTime;
    this.tvPay = tvPay;
    this.tvPayTime = tvPayTime;
    this.tvPayment = tvPayment;
    this.tvPrice = tvPrice;
    this.tvRefundApplyTime = tvRefundApplyTime;
    this.tvRefundAuditTime = tvRefundAuditTime;
    this.tvRefundReason = tvRefundReason;
    this.tvRefundResult = tvRefundResult;
    this.tvRefundingTip = tvRefundingTip;
    this.tvStateDesc = tvStateDesc;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout so callers need no cast, and
   * returns the same instance on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root element's layout parameters are not
   * resolved against any container; use the three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentStoreOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static FragmentStoreOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value as the layout's own root view, while passing
    // parent still lets its layout parameters be generated; with true, LayoutInflater would return
    // the parent instead and bind would receive the container rather than this layout's root.
    View root = inflater.inflate(R.layout.fragment_store_order_detail, parent, false);
    if (attachToParent) {
      // Attaching after inflation gives the same tree as inflating attached, but keeps the
      // layout's root view in hand for bind.
      parent.addView(root);
    }
    // A missing id therefore throws from inflate too, and when attachToParent is true the view has
    // already been added to parent by then.
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere from the same layout; it must be a ConstraintLayout,
   * since the final step casts it, and every required id must resolve under it. Nothing is cached,
   * so each call repeats all lookups and returns a new binding.
   */
  @NonNull
  public static FragmentStoreOrderDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labeled block holds the success path: getting through every check reaches the return
    // inside it, while any break skips that return and lands on the throw below. The label and the
    // later String local share the name missingId, which Java allows because labels have their own
    // namespace.
    missingId: {
      // id is overwritten before every lookup, so at a break it still holds the id that failed;
      // for example, if addressLayout is found but auditReason is not, id is R.id.auditReason when
      // the throw runs.
      id = R.id.addressLayout;
      ConstraintLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.auditReason;
      LinearLayout auditReason = ViewBindings.findChildViewById(rootView, id);
      if (auditReason == null) {
        break missingId;
      }

      // The field bottomLayout is bound from the resource id bottom_layout; the field name and the
      // id spelling differ here and both must stay as written.
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnOne;
      TextView btnOne = ViewBindings.findChildViewById(rootView, id);
      if (btnOne == null) {
        break missingId;
      }

      id = R.id.btnTwo;
      TextView btnTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnTwo == null) {
        break missingId;
      }

      id = R.id.cancelTime;
      FrameLayout cancelTime = ViewBindings.findChildViewById(rootView, id);
      if (cancelTime == null) {
        break missingId;
      }

      id = R.id.carriageLayout;
      FrameLayout carriageLayout = ViewBindings.findChildViewById(rootView, id);
      if (carriageLayout == null) {
        break missingId;
      }

      id = R.id.deliverTime;
      FrameLayout deliverTime = ViewBindings.findChildViewById(rootView, id);
      if (deliverTime == null) {
        break missingId;
      }

      id = R.id.expressage;
      TextView expressage = ViewBindings.findChildViewById(rootView, id);
      if (expressage == null) {
        break missingId;
      }

      id = R.id.expressageLayout;
      FrameLayout expressageLayout = ViewBindings.findChildViewById(rootView, id);
      if (expressageLayout == null) {
        break missingId;
      }

      id = R.id.expressageNoLayout;
      ConstraintLayout expressageNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (expressageNoLayout == null) {
        break missingId;
      }

      id = R.id.finishTime;
      FrameLayout finishTime = ViewBindings.findChildViewById(rootView, id);
      if (finishTime == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivOrderState;
      ImageView ivOrderState = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderState == null) {
        break missingId;
      }

      id = R.id.ivStateBg;
      ImageView ivStateBg = ViewBindings.findChildViewById(rootView, id);
      if (ivStateBg == null) {
        break missingId;
      }

      id = R.id.orderLayout;
      LinearLayout orderLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderLayout == null) {
        break missingId;
      }

      id = R.id.payTime;
      FrameLayout payTime = ViewBindings.findChildViewById(rootView, id);
      if (payTime == null) {
        break missingId;
      }

      id = R.id.paymentLayout;
      FrameLayout paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.pointsDeductionLayout;
      FrameLayout pointsDeductionLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointsDeductionLayout == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      // Checked like the other views only for presence; nothing here sets an adapter or layout
      // manager on it.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refundApplyTime;
      FrameLayout refundApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (refundApplyTime == null) {
        break missingId;
      }

      id = R.id.refundAuditTime;
      FrameLayout refundAuditTime = ViewBindings.findChildViewById(rootView, id);
      if (refundAuditTime == null) {
        break missingId;
      }

      id = R.id.refundReason;
      LinearLayout refundReason = ViewBindings.findChildViewById(rootView, id);
      if (refundReason == null) {
        break missingId;
      }

      id = R.id.refundResult;
      FrameLayout refundResult = ViewBindings.findChildViewById(rootView, id);
      if (refundResult == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAuditReason;
      TextView tvAuditReason = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditReason == null) {
        break missingId;
      }

      id = R.id.tvCancelTime;
      TextView tvCancelTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelTime == null) {
        break missingId;
      }

      id = R.id.tvCarriage;
      TextView tvCarriage = ViewBindings.findChildViewById(rootView, id);
      if (tvCarriage == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvCopyExpressage;
      TextView tvCopyExpressage = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyExpressage == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvDeductedFromPoints;
      TextView tvDeductedFromPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvDeductedFromPoints == null) {
        break missingId;
      }

      id = R.id.tvDeliverTime;
      TextView tvDeliverTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverTime == null) {
        break missingId;
      }

      id = R.id.tvExpressageName;
      TextView tvExpressageName = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressageName == null) {
        break missingId;
      }

      id = R.id.tvExpressageNumber;
      TextView tvExpressageNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressageNumber == null) {
        break missingId;
      }

      id = R.id.tvFinalPrice;
      TextView tvFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalPrice == null) {
        break missingId;
      }

      id = R.id.tvFinishTime;
      TextView tvFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTime == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvOrderState;
      TextView tvOrderState = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderState == null) {
        break missingId;
      }

      id = R.id.tvOrderTime;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvPayTime;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tvPayment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvRefundApplyTime;
      TextView tvRefundApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundApplyTime == null) {
        break missingId;
      }

      id = R.id.tvRefundAuditTime;
      TextView tvRefundAuditTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundAuditTime == null) {
        break missingId;
      }

      id = R.id.tvRefundReason;
      TextView tvRefundReason = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundReason == null) {
        break missingId;
      }

      id = R.id.tvRefundResult;
      TextView tvRefundResult = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundResult == null) {
        break missingId;
      }

      id = R.id.tvRefundingTip;
      TextView tvRefundingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundingTip == null) {
        break missingId;
      }

      // Last check. Reaching the return below means all fifty-four lookups succeeded; if several
      // views are missing, only the earliest in this sequence is reported.
      id = R.id.tvStateDesc;
      TextView tvStateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStateDesc == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout and throws ClassCastException otherwise;
      // it runs only after all lookups, so a root of the wrong type that also lacks a child
      // reports the missing child first.
      return new FragmentStoreOrderDetailBinding((ConstraintLayout) rootView, addressLayout,
          auditReason, bottomLayout, btnOne, btnTwo, cancelTime, carriageLayout, deliverTime,
          expressage, expressageLayout, expressageNoLayout, finishTime, infoLayout, iv, ivOrderState,
          ivStateBg, orderLayout, payTime, paymentLayout, pointsDeductionLayout, priceLayout,
          recyclerView, refundApplyTime, refundAuditTime, refundReason, refundResult, tvAddress,
          tvAuditReason, tvCancelTime, tvCarriage, tvCopy, tvCopyExpressage, tvCountDown,
          tvDeductedFromPoints, tvDeliverTime, tvExpressageName, tvExpressageNumber, tvFinalPrice,
          tvFinishTime, tvMobile, tvName, tvOrderNumber, tvOrderState, tvOrderTime, tvPay,
          tvPayTime, tvPayment, tvPrice, tvRefundApplyTime, tvRefundAuditTime, tvRefundReason,
          tvRefundResult, tvRefundingTip, tvStateDesc);
    }
    // Resolved only on failure, turning the numeric id into its full resource name of the form
    // package:id/entry, for example ending in id/tvStateDesc when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for a layout that lacks a required view, with a message
    // naming the first one missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
