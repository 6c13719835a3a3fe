/*
 * Gives typed access to the settlement layout, holding a settle button, a course cover, name and
 * several price and discount text views. inflate creates the tree from the layout and hands its
 * root to bind. bind looks up the 13 children in a fixed order and stops at the first absent one,
 * so a binding exists only when all are present. The private constructor runs only from bind, once
 * each lookup has succeeded.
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

public final class ActivitySettlementBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSettlement;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeableImageView ivCourseCover;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvFinalPrice;

  @NonNull
  public final TextView tvHasDiscount;

  @NonNull
  public final TextView tvHasReduction;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked each of
   * the 13 arguments for null.
   */
  private ActivitySettlementBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSettlement, @NonNull Guideline guideline,
      @NonNull ImageView icon, @NonNull ImageView ivBack,
      @NonNull ShapeableImageView ivCourseCover, @NonNull TextView tvCourseName,
      @NonNull TextView tvCurrentPrice, @NonNull TextView tvFinalPrice,
      @NonNull TextView tvHasDiscount, @NonNull TextView tvHasReduction,
      @NonNull TextView tvItemPrice, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.btnSettlement = btnSettlement;
    this.guideline = guideline;
    this.icon = icon;
    this.ivBack = ivBack;
    this.ivCourseCover = ivCourseCover;
    this.tvCourseName = tvCourseName;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvFinalPrice = tvFinalPrice;
    this.tvHasDiscount = tvHasDiscount;
    this.tvHasReduction = tvHasReduction;
    this.tvItemPrice = tvItemPrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettlementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root, which bind needs; with false the
    // parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_settlement, parent, false);
    // Manual attaching follows inflation, so passing true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettlementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup exits this block with id naming the view just tried; the return at the
    // end is the only normal way out.
    missingId: {
      id = R.id.btnSettlement;
      MaterialButton btnSettlement = ViewBindings.findChildViewById(rootView, id);
      if (btnSettlement == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The lookup is typed by the variable: a view with this id that is not an ImageView throws
      // ClassCastException on assignment instead of being treated as missing.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCourseCover;
      ShapeableImageView ivCourseCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseCover == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvCurrentPrice;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tvFinalPrice;
      TextView tvFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalPrice == null) {
        break missingId;
      }

      id = R.id.tvHasDiscount;
      TextView tvHasDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvHasDiscount == null) {
        break missingId;
      }

      id = R.id.tvHasReduction;
      TextView tvHasReduction = ViewBindings.findChildViewById(rootView, id);
      if (tvHasReduction == null) {
        break missingId;
      }

      id = R.id.tvItemPrice;
      TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // All 13 children are non-null here, and rootView must itself be a LinearLayout for this
      // cast.
      return new ActivitySettlementBinding((LinearLayout) rootView, btnSettlement, guideline, icon,
          ivBack, ivCourseCover, tvCourseName, tvCurrentPrice, tvFinalPrice, tvHasDiscount,
          tvHasReduction, tvItemPrice, tvOriginalPrice, tvTotalPrice);
    }
    // Reached only by a break; if, say, tvFinalPrice and tvTotalPrice are both absent, id is
    // tvFinalPrice because the search stopped there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
