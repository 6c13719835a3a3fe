/*
 * Inflates or wraps the item_history_exam_paper_wrong layout, a ConstraintLayout root with an
 * icon, an exam-name TextView and a Material button, itemReview. Both inflate overloads pass the
 * new root to bind. bind checks icon, name and review button in that order, throwing at the first
 * missing ID, and otherwise returns a holder with every view filled in.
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

public final class ItemHistoryExamPaperWrongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView itemExamName;

  /**
   * itemReview must be a MaterialButton; a view with the item_review ID of another class makes
   * lookup throw ClassCastException.
   */
  @NonNull
  public final MaterialButton itemReview;

  private ItemHistoryExamPaperWrongBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView itemExamName, @NonNull MaterialButton itemReview) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemExamName = itemExamName;
    this.itemReview = itemReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryExamPaperWrongBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets default layout parameters, and the caller must attach
    // it before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryExamPaperWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_exam_paper_wrong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryExamPaperWrongBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // The first lookup sets id to icon. A failure here reports icon even if item_exam_name and
      // item_review are also missing, since later lookups never run.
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

      id = R.id.item_review;
      MaterialButton itemReview = ViewBindings.findChildViewById(rootView, id);
      if (itemReview == null) {
        break missingId;
      }

      return new ItemHistoryExamPaperWrongBinding((ConstraintLayout) rootView, icon, itemExamName,
          itemReview);
    }
    // The block is left early only by a failed lookup, so reaching this line always means a
    // missing view, named through its ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
