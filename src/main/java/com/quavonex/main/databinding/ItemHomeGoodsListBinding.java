/*
 * Inflates or wraps the item_home_goods_list layout, a LinearLayout root holding a title TextView
 * and a RecyclerView. bind resolves both children by ID, title first, and throws with the missing
 * ID's name if either is absent. The holder returns the RecyclerView as found, so the caller still
 * supplies its adapter and layout manager.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.main.R;

public final class ItemHomeGoodsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemModuleTitle;

  /**
   * Returned without an adapter or layout manager set by this class; the RecyclerView shows no
   * rows until the caller supplies both.
   */
  @NonNull
  public final RecyclerView itemRecyclerView;

  private ItemHomeGoodsListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemModuleTitle, @NonNull RecyclerView itemRecyclerView) {
    this.rootView = rootView;
    this.itemModuleTitle = itemModuleTitle;
    this.itemRecyclerView = itemRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters of the parent's type; attaching
    // happens by hand when the flag asks for it.
    View root = inflater.inflate(R.layout.item_home_goods_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeGoodsListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // The title is checked first, so a layout that lacks both children reports
      // item_module_title.
      id = R.id.item_module_title;
      TextView itemModuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemModuleTitle == null) {
        break missingId;
      }

      id = R.id.item_recycler_view;
      RecyclerView itemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException after
      // both lookups succeed.
      return new ItemHomeGoodsListBinding((LinearLayout) rootView, itemModuleTitle,
          itemRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
