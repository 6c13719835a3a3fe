/*
 * Inflates or wraps the item_combine_unit layout, whose root is a FrameLayout, and holds its
 * single TextView, itemUnitName. Both inflate overloads end in bind, which finds the child by ID
 * and only then builds the holder. A layout without that child therefore fails when the holder is
 * created, not later when the field is used.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.main.R;

public final class ItemCombineUnitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemUnitName;

  /**
   * Private, so every instance comes from bind after its lookup has succeeded, and the field is
   * never null.
   */
  private ItemCombineUnitBinding(@NonNull FrameLayout rootView, @NonNull TextView itemUnitName) {
    this.rootView = rootView;
    this.itemUnitName = itemUnitName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCombineUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCombineUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attaching off, so the inflater can build the root's layout
    // parameters from the parent while this method decides on attaching itself; attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_combine_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCombineUnitBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.item_unit_name;
      TextView itemUnitName = ViewBindings.findChildViewById(rootView, id);
      if (itemUnitName == null) {
        break missingId;
      }

      return new ItemCombineUnitBinding((FrameLayout) rootView, itemUnitName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
