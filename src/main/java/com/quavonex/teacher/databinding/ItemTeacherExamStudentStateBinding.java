/*
 * Binds the item_teacher_exam_student_state layout, a ConstraintLayout root with four TextViews
 * held in final fields. Either inflate method produces the view tree and passes it to bind, which
 * checks item_check, item_name, item_review_state and item_state in that order. An instance exists
 * only if all four were found; otherwise a NullPointerException names the first missing id.
 */
package com.quavonex.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.teacher.R;

public final class ItemTeacherExamStudentStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemCheck;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemReviewState;

  @NonNull
  public final TextView itemState;

  /**
   * Private, so bind is the only caller, and every argument has been checked non-null before the
   * constructor runs.
   */
  private ItemTeacherExamStudentStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemCheck, @NonNull TextView itemName,
      @NonNull TextView itemReviewState, @NonNull TextView itemState) {
    this.rootView = rootView;
    this.itemCheck = itemCheck;
    this.itemName = itemName;
    this.itemReviewState = itemReviewState;
    this.itemState = itemState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherExamStudentStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherExamStudentStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout params during inflation. The explicit addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_teacher_exam_student_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherExamStudentStateBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.item_check;
      TextView itemCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemCheck == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_review_state;
      // A view with this id that is not a TextView fails the assignment with a ClassCastException
      // rather than the missing-view error.
      TextView itemReviewState = ViewBindings.findChildViewById(rootView, id);
      if (itemReviewState == null) {
        break missingId;
      }

      id = R.id.item_state;
      TextView itemState = ViewBindings.findChildViewById(rootView, id);
      if (itemState == null) {
        break missingId;
      }

      return new ItemTeacherExamStudentStateBinding((ConstraintLayout) rootView, itemCheck,
          itemName, itemReviewState, itemState);
    }
    // If, say, item_review_state is missing, id equals R.id.item_review_state here and item_state
    // is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
