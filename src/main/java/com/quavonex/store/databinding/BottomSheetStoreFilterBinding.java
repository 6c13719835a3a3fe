/*
 * Binds the bottom_sheet_store_filter layout, whose LinearLayout root holds btnConfirm, ivBack and
 * projectRecyclerView, to typed final fields. Callers either inflate the layout, optionally adding
 * it to a parent, or pass an existing root to bind. Both paths end in bind, which resolves the
 * three children by id in order. It either returns a complete binding or throws, naming the first
 * id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.store.R;

public final class BottomSheetStoreFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView projectRecyclerView;

  private BottomSheetStoreFilterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm, @NonNull ImageView ivBack,
      @NonNull RecyclerView projectRecyclerView) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivBack = ivBack;
    this.projectRecyclerView = projectRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetStoreFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached; the caller must add it to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetStoreFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so addView below is the only attach step, while parent still shapes
    // the root's layout params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_store_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetStoreFilterBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.projectRecyclerView;
      RecyclerView projectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (projectRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new BottomSheetStoreFilterBinding((LinearLayout) rootView, btnConfirm, ivBack,
          projectRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
