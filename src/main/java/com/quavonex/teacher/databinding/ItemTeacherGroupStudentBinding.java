/*
 * Holds the views of the item_teacher_group_student layout, a FrameLayout root with a mobile
 * TextView and a name TextView, so callers can fill a student row without their own lookups.
 * inflate creates the tree and hands it to bind, which resolves both children in a fixed order.
 * bind either returns a binding with every field set or throws naming the first id it failed to
 * find.
 */
package com.quavonex.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.teacher.R;

public final class ItemTeacherGroupStudentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemStudentMobile;

  @NonNull
  public final TextView itemStudentName;

  /**
   * Both TextView parameters share a type, so swapping them at the call in bind would still
   * compile but show the name in the mobile field.
   */
  private ItemTeacherGroupStudentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemStudentMobile, @NonNull TextView itemStudentName) {
    this.rootView = rootView;
    this.itemStudentMobile = itemStudentMobile;
    this.itemStudentName = itemStudentName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherGroupStudentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherGroupStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the result is the inflated root and not the parent, while parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_teacher_group_student, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherGroupStudentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The mobile view is looked up first, so if both children are absent the error names
      // item_student_mobile.
      id = R.id.item_student_mobile;
      TextView itemStudentMobile = ViewBindings.findChildViewById(rootView, id);
      if (itemStudentMobile == null) {
        break missingId;
      }

      id = R.id.item_student_name;
      TextView itemStudentName = ViewBindings.findChildViewById(rootView, id);
      if (itemStudentName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a FrameLayout.
      return new ItemTeacherGroupStudentBinding((FrameLayout) rootView, itemStudentMobile,
          itemStudentName);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
