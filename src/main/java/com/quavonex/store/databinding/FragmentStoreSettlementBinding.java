/*
 * Gives typed, non-null access to the sixteen child views of the fragment_store_settlement layout
 * and to its LinearLayout root. Callers either use an inflate overload, which inflates the layout
 * and hands the root to bind, or call bind on a root they inflated themselves. bind looks up each
 * child by ID in a fixed order and builds the object only when every lookup succeeds. If a lookup
 * fails, it throws with the first ID not found. All references are final and are set once in the
 * private constructor.
 */
package com.quavonex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.quavonex.store.R;

public final class FragmentStoreSettlementBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout because bind casts the given root to that type; callers
   * reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout addressFragment;

  @NonNull
  public final TextView btnSettlement;

  @NonNull
  public final FrameLayout carriageLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final FrameLayout paymentLayout;

  @NonNull
  public final FrameLayout pointsDeductionLayout;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView tvCarriage;

  @NonNull
  public final TextView tvDeductedFromPoints;

  @NonNull
  public final TextView tvDeductedPoints;

  @NonNull
  public final TextView tvFinalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRealPrice;

  @NonNull
  public final TextView tvTotalPoints;

  /**
   * Private, so bind is the only way in, and that is what makes the non-null promise on every
   * field hold.
   */
  private FragmentStoreSettlementBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout addressFragment, @NonNull TextView btnSettlement,
      @NonNull FrameLayout carriageLayout, @NonNull LinearLayout infoLayout,
      @NonNull FrameLayout paymentLayout, @NonNull FrameLayout pointsDeductionLayout,
      @NonNull LinearLayout priceLayout, @NonNull RecyclerView recyclerView,
      @NonNull SwitchButton switchButton, @NonNull TextView tvCarriage,
      @NonNull TextView tvDeductedFromPoints, @NonNull TextView tvDeductedPoints,
      @NonNull TextView tvFinalPrice, @NonNull TextView tvPrice, @NonNull TextView tvRealPrice,
      @NonNull TextView tvTotalPoints) {
    this.rootView = rootView;
    this.addressFragment = addressFragment;
    this.btnSettlement = btnSettlement;
    this.carriageLayout = carriageLayout;
    this.infoLayout = infoLayout;
    this.paymentLayout = paymentLayout;
    this.pointsDeductionLayout = pointsDeductionLayout;
    this.priceLayout = priceLayout;
    this.recyclerView = recyclerView;
    this.switchButton = switchButton;
    this.tvCarriage = tvCarriage;
    this.tvDeductedFromPoints = tvDeductedFromPoints;
    this.tvDeductedPoints = tvDeductedPoints;
    this.tvFinalPrice = tvFinalPrice;
    this.tvPrice = tvPrice;
    this.tvRealPrice = tvRealPrice;
    this.tvTotalPoints = tvTotalPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentStoreSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than the
    // parent, and the parent only supplies layout params. Attaching is done by hand below, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_store_settlement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreSettlementBinding bind(@NonNull View rootView) {
    // Set before each search, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, and only reaching
    // its end returns a binding. The lookup order decides which ID is reported: if both
    // btnSettlement and tvPrice are missing, the error names btnSettlement.
    missingId: {
      id = R.id.addressFragment;
      // The search covers the views under rootView, not rootView itself. The result is assigned to
      // the declared type unchecked, so a view of another class with this ID fails with
      // ClassCastException rather than the missing-view error.
      FrameLayout addressFragment = ViewBindings.findChildViewById(rootView, id);
      if (addressFragment == null) {
        break missingId;
      }

      id = R.id.btnSettlement;
      TextView btnSettlement = ViewBindings.findChildViewById(rootView, id);
      if (btnSettlement == null) {
        break missingId;
      }

      id = R.id.carriageLayout;
      FrameLayout carriageLayout = ViewBindings.findChildViewById(rootView, id);
      if (carriageLayout == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.switchButton;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tvCarriage;
      TextView tvCarriage = ViewBindings.findChildViewById(rootView, id);
      if (tvCarriage == null) {
        break missingId;
      }

      id = R.id.tvDeductedFromPoints;
      TextView tvDeductedFromPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvDeductedFromPoints == null) {
        break missingId;
      }

      id = R.id.tvDeductedPoints;
      TextView tvDeductedPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvDeductedPoints == null) {
        break missingId;
      }

      id = R.id.tvFinalPrice;
      TextView tvFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvRealPrice;
      TextView tvRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPrice == null) {
        break missingId;
      }

      id = R.id.tvTotalPoints;
      TextView tvTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPoints == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout, even
      // when all sixteen IDs were found beneath it.
      return new FragmentStoreSettlementBinding((LinearLayout) rootView, addressFragment,
          btnSettlement, carriageLayout, infoLayout, paymentLayout, pointsDeductionLayout,
          priceLayout, recyclerView, switchButton, tvCarriage, tvDeductedFromPoints,
          tvDeductedPoints, tvFinalPrice, tvPrice, tvRealPrice, tvTotalPoints);
    }
    // Turns the numeric ID into its full resource name, such as one ending in :id/tvFinalPrice,
    // for the message. getResourceName itself throws if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
