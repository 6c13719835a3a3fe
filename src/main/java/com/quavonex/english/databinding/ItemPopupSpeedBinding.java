/*
 * Wraps the item_popup_speed layout, a LinearLayout root holding a TextView and a plain View, in
 * one object with a field per child. inflate creates the tree and hands its root to bind, which
 * requires both children before building the instance.
 */
package com.quavonex.english.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.english.R;

public final class ItemPopupSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemSpeed;

  @NonNull
  public final View line;

  private ItemPopupSpeedBinding(@NonNull LinearLayout rootView, @NonNull TextView itemSpeed,
      @NonNull View line) {
    this.rootView = rootView;
    this.itemSpeed = itemSpeed;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and false, so the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root, not the parent, is returned because attachToRoot is false. Attaching is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_popup_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupSpeedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_speed;
      TextView itemSpeed = ViewBindings.findChildViewById(rootView, id);
      if (itemSpeed == null) {
        break missingId;
      }

      // line is checked after item_speed, so if both are missing the exception names item_speed.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new ItemPopupSpeedBinding((LinearLayout) rootView, itemSpeed, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
