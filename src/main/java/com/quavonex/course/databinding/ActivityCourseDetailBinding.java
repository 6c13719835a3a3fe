/*
 * Holds typed references to the views of the course detail layout, so callers use fields instead
 * of repeated id lookups. Both inflate overloads inflate the layout and pass its root to bind.
 * bind finds every required view by id and builds the instance through the private constructor. If
 * any view is absent, bind throws instead and names the first id it could not find. getRoot
 * returns the root as the ConstraintLayout that bind cast it to.
 */
package com.quavonex.course.databinding;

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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.quavonex.course.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityCourseDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is what the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout aliyunPlayer;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final MaterialButton btnPurchase;

  @NonNull
  public final MaterialButton btnScan;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final FrameLayout playerLayout;

  @NonNull
  public final FrameLayout polyvPlayer;

  @NonNull
  public final LinearLayout purchaseLayout;

  /**
   * A MagicIndicator from the magicindicator library, not a platform widget; the assignment in
   * bind casts the found view to this type, so a view of another type under this id throws
   * ClassCastException.
   */
  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvHomework;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind after every view has been found, which is why each
   * field can be marked non-null.
   */
  private ActivityCourseDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout aliyunPlayer, @NonNull FrameLayout bottomLayout,
      @NonNull MaterialButton btnPurchase, @NonNull MaterialButton btnScan,
      @NonNull ImageView ivBack, @NonNull ImageView ivShare, @NonNull FrameLayout playerLayout,
      @NonNull FrameLayout polyvPlayer, @NonNull LinearLayout purchaseLayout,
      @NonNull MagicIndicator tabLayout, @NonNull TextView tvCollect, @NonNull TextView tvHomework,
      @NonNull TextView tvPrice, @NonNull TextView tvTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.aliyunPlayer = aliyunPlayer;
    this.bottomLayout = bottomLayout;
    this.btnPurchase = btnPurchase;
    this.btnScan = btnScan;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.playerLayout = playerLayout;
    this.polyvPlayer = polyvPlayer;
    this.purchaseLayout = purchaseLayout;
    this.tabLayout = tabLayout;
    this.tvCollect = tvCollect;
    this.tvHomework = tvHomework;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies layout params,
    // and the view is added explicitly below, so bind receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the labeled block it still holds the id
    // that failed.
    int id;
    missingId: {
      // Views are checked in this fixed order, and the first missing one ends the search, so views
      // after it are never looked up.
      id = R.id.aliyunPlayer;
      FrameLayout aliyunPlayer = ViewBindings.findChildViewById(rootView, id);
      if (aliyunPlayer == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnPurchase;
      MaterialButton btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.btnScan;
      MaterialButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.playerLayout;
      FrameLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.polyvPlayer;
      FrameLayout polyvPlayer = ViewBindings.findChildViewById(rootView, id);
      if (polyvPlayer == null) {
        break missingId;
      }

      id = R.id.purchaseLayout;
      LinearLayout purchaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      MagicIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tvHomework;
      TextView tvHomework = ViewBindings.findChildViewById(rootView, id);
      if (tvHomework == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCourseDetailBinding((ConstraintLayout) rootView, aliyunPlayer,
          bottomLayout, btnPurchase, btnScan, ivBack, ivShare, playerLayout, polyvPlayer,
          purchaseLayout, tabLayout, tvCollect, tvHomework, tvPrice, tvTitle, viewPager);
    }
    // getResourceName returns a package:type/name string, such as com.quavonex.course:id/tvPrice,
    // which makes the message name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
