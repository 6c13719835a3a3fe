/*
 * Binds the teaching goods detail layout to typed fields: a cover image, a title bar, a fragment
 * container and a bottom bar with collect and purchase text views. inflate builds
 * R.layout.activity_teaching_goods_detail, then bind finds the six children by id in order and
 * passes them to the private constructor. If a child is absent, a NullPointerException names the
 * first missing id.
 */
package com.quavonex.main.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.common.view.TitleBar;
import com.quavonex.main.R;

public final class ActivityTeachingGoodsDetailBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Held as a plain FrameLayout. This class puts nothing into it.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvPurchase;

  /**
   * Only bind calls this, after every argument has been found non-null.
   */
  private ActivityTeachingGoodsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView ivCover, @NonNull TitleBar titleBar, @NonNull TextView tvCollect,
      @NonNull TextView tvPurchase) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.fragmentContainer = fragmentContainer;
    this.ivCover = ivCover;
    this.titleBar = titleBar;
    this.tvCollect = tvCollect;
    this.tvPurchase = tvPurchase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeachingGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeachingGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so bind receives the layout root. Attaching to parent
    // happens on the next lines only when it is requested.
    View root = inflater.inflate(R.layout.activity_teaching_goods_detail, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeachingGoodsDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // Control leaves this block either through the return at its end or through a break that
    // leaves the failing id in id.
    missingId: {
      // Here the id and the field share the name bottomLayout, unlike the information form
      // layout's bottom_layout.
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tvPurchase;
      TextView tvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchase == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityTeachingGoodsDetailBinding((ConstraintLayout) rootView, bottomLayout,
          fragmentContainer, ivCover, titleBar, tvCollect, tvPurchase);
    }
    // Resolves the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
