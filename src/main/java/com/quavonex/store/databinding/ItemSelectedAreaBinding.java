/*
 * Binds the item_selected_area layout to a text view and a TimelineView under a LinearLayout root.
 * inflate creates the tree and bind looks up both children, in that order, storing them in final
 * fields. If either child is missing, bind throws, so a returned binding always holds both views.
 */
package com.quavonex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.common.view.TimelineView;
import com.quavonex.store.R;

public final class ItemSelectedAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TimelineView itemTimeline;

  private ItemSelectedAreaBinding(@NonNull LinearLayout rootView, @NonNull TextView itemName,
      @NonNull TimelineView itemTimeline) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.itemTimeline = itemTimeline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and false, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params. Attaching happens below, and it
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_selected_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedAreaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // If item_name is absent, the check for item_timeline is never reached.
      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_timeline;
      TimelineView itemTimeline = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeline == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemSelectedAreaBinding((LinearLayout) rootView, itemName, itemTimeline);
    }
    // getResourceName gives the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
