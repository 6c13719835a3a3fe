/*
 * Wraps the item_teacher_exam_subject layout so callers reach its root and cover image through
 * final fields instead of repeated lookups. inflate builds the view tree and passes it straight to
 * bind. bind resolves the one child by id and either returns a complete binding or throws naming
 * the missing id.
 */
package com.quavonex.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavonex.teacher.R;

public final class ItemTeacherExamSubjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView itemSubjectCover;

  /**
   * Only bind calls this, and only after the lookup succeeded, so neither field is ever null.
   */
  private ItemTeacherExamSubjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView itemSubjectCover) {
    this.rootView = rootView;
    this.itemSubjectCover = itemSubjectCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherExamSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherExamSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root; with true, LayoutInflater would
    // return the parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_teacher_exam_subject, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherExamSubjectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.item_subject_cover;
      ShapeableImageView itemSubjectCover = ViewBindings.findChildViewById(rootView, id);
      if (itemSubjectCover == null) {
        break missingId;
      }

      // The layout's root element must be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new ItemTeacherExamSubjectBinding((ConstraintLayout) rootView, itemSubjectCover);
    }
    // Reached only after a failed lookup, so id holds the missing view's id, turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
