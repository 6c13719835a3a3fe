/*
 * Binds the answer result item layout, whose FrameLayout root holds a FrameLayout and a TextView
 * found by id. Inflate builds the item and calls bind, which returns the binding only when both
 * ids exist. Otherwise bind throws a NullPointerException naming the first missing id rather than
 * return a partial binding.
 */
package com.quavonex.edu.questionbank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.edu.questionbank.R;

public final class ItemAnswerResult2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout named foreground, distinct from the root FrameLayout; getRoot returns the root,
   * not this view.
   */
  @NonNull
  public final FrameLayout foreground;

  @NonNull
  public final TextView itemAnswerCardNumber;

  private ItemAnswerResult2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout foreground, @NonNull TextView itemAnswerCardNumber) {
    this.rootView = rootView;
    this.foreground = foreground;
    this.itemAnswerCardNumber = itemAnswerCardNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerResult2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerResult2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_answer_result2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerResult2Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported below.
    int id;
    // Foreground is checked first, so if both ids are missing the message names foreground; if
    // only item_answer_card_number is missing, id holds that value at the break.
    missingId: {
      id = R.id.foreground;
      FrameLayout foreground = ViewBindings.findChildViewById(rootView, id);
      if (foreground == null) {
        break missingId;
      }

      id = R.id.item_answer_card_number;
      TextView itemAnswerCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemAnswerCardNumber == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout, or this cast throws ClassCastException after both
      // lookups have passed.
      return new ItemAnswerResult2Binding((FrameLayout) rootView, foreground, itemAnswerCardNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
