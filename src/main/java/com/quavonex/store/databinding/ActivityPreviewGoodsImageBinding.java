/*
 * Connects the goods-image preview layout, with a FrameLayout root, to typed fields for its
 * tvIndicator text and its viewPager. Both inflate overloads inflate the layout and pass the root
 * to bind. bind finds both children or throws naming the first one it lacks, so a returned binding
 * always has both fields set.
 */
package com.quavonex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quavonex.store.R;

public final class ActivityPreviewGoodsImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final ViewPager viewPager;

  private ActivityPreviewGoodsImageBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvIndicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tvIndicator = tvIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewGoodsImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewGoodsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params here; a requested attach happens below and throws if
    // parent is null.
    View root = inflater.inflate(R.layout.activity_preview_goods_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewGoodsImageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // tvIndicator is searched before viewPager. When tvIndicator is absent, viewPager is not
    // looked up at all.
    missingId: {
      id = R.id.tvIndicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // A view under this id that is not a ViewPager fails the cast with ClassCastException, not
      // the missing-view exception.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a root of another class throws
      // ClassCastException.
      return new ActivityPreviewGoodsImageBinding((FrameLayout) rootView, tvIndicator, viewPager);
    }
    // Gives the failed id's resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
