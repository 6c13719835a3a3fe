/*
 * Inflates or wraps the item_history_exam_paper layout, a ConstraintLayout root with an icon, an
 * exam-name TextView and a Material button, itemPractice. bind resolves the three children under
 * the root in order and fails at the first that is missing. It returns a holder only after all
 * three are found, with each view typed as the field declares.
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

import com.google.android.material.button.MaterialButton;
import com.quavonex.main.R;

public final class ItemHistoryExamPaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView itemExamName;

  /**
   * A MaterialButton field, so the item_practice view must be that class or a subclass; another
   * class throws at lookup.
   */
  @NonNull
  public final MaterialButton itemPractice;

  private ItemHistoryExamPaperBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView itemExamName, @NonNull MaterialButton itemPractice) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemExamName = itemExamName;
    this.itemPractice = itemPractice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryExamPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryExamPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; attaching is decided by the flag in the next
    // step.
    View root = inflater.inflate(R.layout.item_history_exam_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryExamPaperBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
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

      id = R.id.item_practice;
      // findChildViewById is generic, so the MaterialButton type comes from this variable, and a
      // view of another class with this ID throws ClassCastException at this assignment.
      MaterialButton itemPractice = ViewBindings.findChildViewById(rootView, id);
      if (itemPractice == null) {
        break missingId;
      }

      // Reaching this point means no lookup broke out of the block, so all three children are
      // non-null.
      return new ItemHistoryExamPaperBinding((ConstraintLayout) rootView, icon, itemExamName,
          itemPractice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
