/*
 * Gives typed access to the views of the item_honor_list layout. inflate builds the view tree,
 * adds it to a parent only on request, and hands the root to bind. bind looks up three TextView
 * children by id and throws a NullPointerException naming the first one it cannot find.
 */
package com.quavonex.match.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.match.R;

public final class ItemHonorListBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout, so a layout whose root is another type fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cup;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final TextView itemName;

  private ItemHonorListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cup,
      @NonNull TextView itemDesc, @NonNull TextView itemName) {
    this.rootView = rootView;
    this.cup = cup;
    this.itemDesc = itemDesc;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHonorListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, so the
    // root's own layout_width and layout_height are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHonorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps the return value the inflated root, not
    // the parent, while still letting the parent supply layout params. attachToParent true needs a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.item_honor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHonorListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cup;
      TextView cup = ViewBindings.findChildViewById(rootView, id);
      if (cup == null) {
        break missingId;
      }

      id = R.id.item_desc;
      TextView itemDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      return new ItemHonorListBinding((ConstraintLayout) rootView, cup, itemDesc, itemName);
    }
    // Reached only through a break, so id names the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
