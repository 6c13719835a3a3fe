/*
 * Binds the dialog_store_purchase layout, a ConstraintLayout root whose fourteen required children
 * include a Material ChipGroup, a ShapeableImageView, the ivAddCount and ivSubtractCount images
 * around tvCount, several price TextViews and a plain View named line. Construction always runs
 * through bind, either directly or after inflate. bind resolves each child by id before the
 * private constructor stores them, so a binding never exists with a missing view. Lookups run in
 * declared order, and the first absent id aborts the whole bind with a NullPointerException naming
 * it; nothing partial is returned.
 */
package com.quavonex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.quavonex.store.R;

public final class DialogStorePurchaseBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same ConstraintLayout the
   * children were found under.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout countLayout;

  @NonNull
  public final ChipGroup goodsTag;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ImageView ivAddCount;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeableImageView ivGoodsCover;

  @NonNull
  public final ImageView ivSubtractCount;

  /**
   * Typed as View rather than a subclass, so only generic View methods are available on it without
   * a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Receives all fourteen children already checked non-null by bind; being private, it cannot be
   * reached with unchecked views.
   */
  private DialogStorePurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout countLayout, @NonNull ChipGroup goodsTag,
      @NonNull ConstraintLayout infoLayout, @NonNull ImageView ivAddCount,
      @NonNull ImageView ivClose, @NonNull ShapeableImageView ivGoodsCover,
      @NonNull ImageView ivSubtractCount, @NonNull View line, @NonNull TextView tvConfirm,
      @NonNull TextView tvCount, @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsPrice,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.countLayout = countLayout;
    this.goodsTag = goodsTag;
    this.infoLayout = infoLayout;
    this.ivAddCount = ivAddCount;
    this.ivClose = ivClose;
    this.ivGoodsCover = ivGoodsCover;
    this.ivSubtractCount = ivSubtractCount;
    this.line = line;
    this.tvConfirm = tvConfirm;
    this.tvCount = tvCount;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStorePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root with no parent-derived layout params; add it to a window or container
    // before the views are shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStorePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent supplies layout params while addView below does the
    // single attach; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_store_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStorePurchaseBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error below.
    int id;
    // Every lookup must succeed before the constructor call at the end; reordering the checks
    // changes only which id the error names when several are absent, for example countLayout is
    // reported before tvTotalPrice.
    missingId: {
      id = R.id.countLayout;
      FrameLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.goodsTag;
      ChipGroup goodsTag = ViewBindings.findChildViewById(rootView, id);
      if (goodsTag == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.ivAddCount;
      ImageView ivAddCount = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCount == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGoodsCover;
      // findChildViewById is generic, so its result is assigned straight to ShapeableImageView; a
      // view with this id but of another class throws ClassCastException rather than taking the
      // missing-id path.
      ShapeableImageView ivGoodsCover = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsCover == null) {
        break missingId;
      }

      id = R.id.ivSubtractCount;
      ImageView ivSubtractCount = ViewBindings.findChildViewById(rootView, id);
      if (ivSubtractCount == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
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

      // The cast needs the inflated root to be a ConstraintLayout, matching the field's declared
      // type.
      return new DialogStorePurchaseBinding((ConstraintLayout) rootView, countLayout, goodsTag,
          infoLayout, ivAddCount, ivClose, ivGoodsCover, ivSubtractCount, line, tvConfirm, tvCount,
          tvGoodsName, tvGoodsPrice, tvOriginalPrice, tvTotalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
