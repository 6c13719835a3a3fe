/*
 * Binds the teaching goods list layout, a LinearLayout root holding a RecyclerView and a
 * SmartRefreshLayout, to typed fields. inflate builds R.layout.activity_teaching_goods_list and
 * passes the root to bind. bind checks both ids in turn and either returns the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityTeachingGoodsListBinding implements ViewBinding {
  /**
   * Root is a LinearLayout here, so getRoot returns that type rather than ConstraintLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Only bind reaches this, after both lookups have succeeded.
   */
  private ActivityTeachingGoodsListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeachingGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeachingGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the layout's root, then attaches it when asked.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_teaching_goods_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeachingGoodsListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // recyclerView is looked up first. If both ids are missing, only recyclerView is reported.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The SmartRefreshLayout type comes from the refresh library. A view of another class under
      // this id throws ClassCastException here.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityTeachingGoodsListBinding((LinearLayout) rootView, recyclerView,
          refreshLayout);
    }
    // Converts the id left by the break into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
