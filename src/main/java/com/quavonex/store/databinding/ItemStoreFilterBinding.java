/*
 * Binds the item_store_filter layout, a FrameLayout root holding one text view. inflate creates
 * the tree and passes it to bind, which finds that text view or throws. The binding keeps the root
 * and the child in final fields for the caller to fill.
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

import com.quavonex.store.R;

public final class ItemStoreFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemProjectName;

  private ItemStoreFilterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemProjectName) {
    this.rootView = rootView;
    this.itemProjectName = itemProjectName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the branch below adds the root to parent only when asked,
    // and a null parent then throws.
    View root = inflater.inflate(R.layout.item_store_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreFilterBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error path can name it if the lookup fails.
    int id;
    missingId: {
      id = R.id.item_project_name;
      TextView itemProjectName = ViewBindings.findChildViewById(rootView, id);
      if (itemProjectName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemStoreFilterBinding((FrameLayout) rootView, itemProjectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of item_project_name, from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
