/*
 * Connects the goods-detail layout, with a ConstraintLayout root, to typed fields for 26 child
 * views: layouts, a Banner, a pager indicator, a ChipGroup, a RecyclerView, a TitleBar and many
 * TextViews. Callers use one of the inflate overloads, which inflate the layout and pass the root
 * to bind, or call bind directly on a view tree they already inflated. bind checks the 26 ids one
 * by one in a fixed order. It returns an instance only when every view is present, and otherwise
 * throws for the first missing one. The fields are final, so a binding always refers to the single
 * tree it was built from.
 */
package com.quavonex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.quavonex.common.view.IndefinitePagerIndicator;
import com.quavonex.common.view.TitleBar;
import com.quavonex.store.R;
import com.youth.banner.Banner;

public final class ActivityGoodsDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout authorLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final LinearLayout carriageLayout;

  @NonNull
  public final ChipGroup goodsTags;

  /**
   * Held only as a plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View helper;

  @NonNull
  public final IndefinitePagerIndicator indicator;

  @NonNull
  public final ImageView ivShare;

  /**
   * Also typed as a plain View, so only its presence is checked, never its class.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView recommend;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAddToCart;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvCarriage;

  @NonNull
  public final TextView tvCartGoodsCount;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPurchase;

  @NonNull
  public final TextView tvRefundRule;

  @NonNull
  public final TextView tvShoppingCart;

  /**
   * The last field in lookup order and another plain View.
   */
  @NonNull
  public final View view;

  /**
   * The constructor takes the root plus one argument per field, 27 in all, and is private so only
   * a fully resolved bind can call it.
   */
  private ActivityGoodsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout authorLayout, @NonNull Banner banner,
      @NonNull ConstraintLayout bannerLayout, @NonNull LinearLayout carriageLayout,
      @NonNull ChipGroup goodsTags, @NonNull View helper, @NonNull IndefinitePagerIndicator indicator,
      @NonNull ImageView ivShare, @NonNull View line, @NonNull TextView recommend,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar, @NonNull TextView tvAddToCart,
      @NonNull TextView tvAuthor, @NonNull TextView tvCarriage, @NonNull TextView tvCartGoodsCount,
      @NonNull TextView tvCollect, @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsPrice,
      @NonNull TextView tvIndicator, @NonNull TextView tvIntroduction,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPurchase,
      @NonNull TextView tvRefundRule, @NonNull TextView tvShoppingCart, @NonNull View view) {
    this.rootView = rootView;
    this.authorLayout = authorLayout;
    this.banner = banner;
    this.bannerLayout = bannerLayout;
    this.carriageLayout = carriageLayout;
    this.goodsTags = goodsTags;
    this.helper = helper;
    this.indicator = indicator;
    this.ivShare = ivShare;
    this.line = line;
    this.recommend = recommend;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvAddToCart = tvAddToCart;
    this.tvAuthor = tvAuthor;
    this.tvCarriage = tvCarriage;
    this.tvCartGoodsCount = tvCartGoodsCount;
    this.tvCollect = tvCollect;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvIndicator = tvIndicator;
    this.tvIntroduction = tvIntroduction;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPurchase = tvPurchase;
    this.tvRefundRule = tvRefundRule;
    this.tvShoppingCart = tvShoppingCart;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is always false here and happens
    // separately below when requested.
    View root = inflater.inflate(R.layout.activity_goods_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsDetailBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The 26 lookups run from authorLayout to view in field order. If tvCollect is missing, the
    // first 16 succeed, the 17th breaks out, and the last 9 are never searched.
    missingId: {
      id = R.id.authorLayout;
      LinearLayout authorLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      // Banner comes from a library class; a view of another class under this id fails the cast
      // with ClassCastException rather than returning null.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bannerLayout;
      ConstraintLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.carriageLayout;
      LinearLayout carriageLayout = ViewBindings.findChildViewById(rootView, id);
      if (carriageLayout == null) {
        break missingId;
      }

      id = R.id.goodsTags;
      // The typed lookups below each cast the same way, so a wrong view class under an id fails
      // with ClassCastException instead of the missing-view message.
      ChipGroup goodsTags = ViewBindings.findChildViewById(rootView, id);
      if (goodsTags == null) {
        break missingId;
      }

      id = R.id.helper;
      // helper is looked up as View, so unlike the typed lookups around it, no class mismatch can
      // fail here.
      View helper = ViewBindings.findChildViewById(rootView, id);
      if (helper == null) {
        break missingId;
      }

      id = R.id.indicator;
      // IndefinitePagerIndicator is a class of the common view package; a view of another class
      // under this id throws ClassCastException.
      IndefinitePagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recommend;
      TextView recommend = ViewBindings.findChildViewById(rootView, id);
      if (recommend == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // titleBar is the twelfth of the 26 lookups; if it is missing, the remaining 14 are skipped.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAddToCart;
      TextView tvAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToCart == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvCarriage;
      TextView tvCarriage = ViewBindings.findChildViewById(rootView, id);
      if (tvCarriage == null) {
        break missingId;
      }

      id = R.id.tvCartGoodsCount;
      // tvCartGoodsCount is only checked for presence here; what it displays is set elsewhere.
      TextView tvCartGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartGoodsCount == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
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

      id = R.id.tvIndicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tvIntroduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvPurchase;
      TextView tvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchase == null) {
        break missingId;
      }

      id = R.id.tvRefundRule;
      TextView tvRefundRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundRule == null) {
        break missingId;
      }

      id = R.id.tvShoppingCart;
      // tvShoppingCart is the 25th lookup, so if it alone is missing, every earlier one has
      // already run before the throw.
      TextView tvShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (tvShoppingCart == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // All 26 locals are non-null here; the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new ActivityGoodsDetailBinding((ConstraintLayout) rootView, authorLayout, banner,
          bannerLayout, carriageLayout, goodsTags, helper, indicator, ivShare, line, recommend,
          recyclerView, titleBar, tvAddToCart, tvAuthor, tvCarriage, tvCartGoodsCount, tvCollect,
          tvGoodsName, tvGoodsPrice, tvIndicator, tvIntroduction, tvOriginalPrice, tvPurchase,
          tvRefundRule, tvShoppingCart, view);
    }
    // Builds the message from the resource name of the id that failed, for example
    // package:id/tvCollect in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
