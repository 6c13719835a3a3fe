/*
 * Binds the item_teacher_exam_module layout, a FrameLayout root that holds a RecyclerView and a
 * TextView. inflate builds the tree and delegates to bind, which looks up item_exam and then
 * item_test_name and throws with the name of the first one missing. The binding only exposes the
 * views; the RecyclerView's adapter and layout manager are not set here.
 */
package com.quavonex.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.teacher.R;

public final class ItemTeacherExamModuleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView itemExam;

  @NonNull
  public final TextView itemTestName;

  private ItemTeacherExamModuleBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView itemExam, @NonNull TextView itemTestName) {
    this.rootView = rootView;
    this.itemExam = itemExam;
    this.itemTestName = itemTestName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherExamModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the view is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherExamModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_teacher_exam_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A true attachToParent has already added the root before bind checks its children. A missing
    // id therefore throws after the view is already in the parent.
    return bind(root);
  }

  @NonNull
  public static ItemTeacherExamModuleBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.item_exam;
      RecyclerView itemExam = ViewBindings.findChildViewById(rootView, id);
      if (itemExam == null) {
        break missingId;
      }

      id = R.id.item_test_name;
      TextView itemTestName = ViewBindings.findChildViewById(rootView, id);
      if (itemTestName == null) {
        break missingId;
      }

      // The cast fails unless the layout's root is a FrameLayout.
      return new ItemTeacherExamModuleBinding((FrameLayout) rootView, itemExam, itemTestName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
