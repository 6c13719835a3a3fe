/*
 * Binds the item_teacher_exam_records layout: a ConstraintLayout root with two ImageViews and two
 * TextViews held as final fields. bind looks up the four ids in the order icon, item_checker,
 * item_name, item_publish, and the first absent one aborts binding with that id's resource name in
 * the exception. The inflate overloads create the view tree and then rely on bind for this check.
 */
package com.quavonex.teacher.databinding;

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

import com.quavonex.teacher.R;

public final class ItemTeacherExamRecordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView itemChecker;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPublish;

  /**
   * Private, so instances come only from bind, after all four views were found.
   */
  private ItemTeacherExamRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull ImageView itemChecker, @NonNull TextView itemName,
      @NonNull TextView itemPublish) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemChecker = itemChecker;
    this.itemName = itemName;
    this.itemPublish = itemPublish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherExamRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherExamRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the parent is used for layout params only. With
    // attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.item_teacher_exam_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherExamRecordsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be named in the error.
    int id;
    // The labelled block lets any failed lookup jump past the return straight to the error code
    // after it.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_checker;
      ImageView itemChecker = ViewBindings.findChildViewById(rootView, id);
      if (itemChecker == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_publish;
      TextView itemPublish = ViewBindings.findChildViewById(rootView, id);
      if (itemPublish == null) {
        break missingId;
      }

      return new ItemTeacherExamRecordsBinding((ConstraintLayout) rootView, icon, itemChecker,
          itemName, itemPublish);
    }
    // For example, if icon resolves but item_checker does not, id is R.id.item_checker here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
