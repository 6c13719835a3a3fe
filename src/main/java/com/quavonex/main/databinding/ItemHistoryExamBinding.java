/*
 * Inflates or wraps the item_history_exam layout, a ConstraintLayout root with an ImageView, a
 * TextView and a plain View. bind finds the three children by ID in a fixed order and throws,
 * naming the ID, at the first that is missing. The holder it returns keeps every child as a final,
 * non-null field.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.main.R;

public final class ItemHistoryExamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView itemExamName;

  /**
   * Typed as plain View, so any widget with the line ID satisfies the lookup and callers get only
   * the base View methods.
   */
  @NonNull
  public final View line;

  private ItemHistoryExamBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView itemExamName, @NonNull View line) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemExamName = itemExamName;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryExamBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // The icon ID is looked up first; if it is missing, the message names icon even when the
      // other two IDs are missing too.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_exam_name;
      TextView itemExamName = ViewBindings.findChildViewById(rootView, id);
      if (itemExamName == null) {
        break missingId;
      }

      id = R.id.line;
      // Since View is the base type, this lookup can fail only when the ID is absent, never on a
      // class mismatch.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new ItemHistoryExamBinding((ConstraintLayout) rootView, icon, itemExamName, line);
    }
    // getResourceName resolves id, which at this point holds the first ID that was not found, into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
