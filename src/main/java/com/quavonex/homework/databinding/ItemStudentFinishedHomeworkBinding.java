/*
 * Binds one item_student_finished_homework layout, a ConstraintLayout root with an icon, four
 * TextViews and a MaterialButton under id item_review. Either inflate overload inflates the layout
 * with attachToRoot false, attaches it only when asked, and calls bind. bind resolves the six ids
 * in a fixed order; the first miss ends the search and throws with that id's resource name, so
 * callers get either a full binding or an exception.
 */
package com.quavonex.homework.databinding;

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
import com.quavonex.homework.R;

public final class ItemStudentFinishedHomeworkBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts to this type only after every child was found, so a wrong root
   * class surfaces last, as ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView itemEndTime;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPublishTime;

  /**
   * The only MaterialButton in this layout, checked fifth; an ImageView or other class under
   * item_review throws ClassCastException at the assignment in bind.
   */
  @NonNull
  public final MaterialButton itemReview;

  @NonNull
  public final TextView itemTextbookName;

  /**
   * Stores the references unchanged and does no checking; every argument has already passed the
   * null checks in bind.
   */
  private ItemStudentFinishedHomeworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView itemEndTime, @NonNull TextView itemName,
      @NonNull TextView itemPublishTime, @NonNull MaterialButton itemReview,
      @NonNull TextView itemTextbookName) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemEndTime = itemEndTime;
    this.itemName = itemName;
    this.itemPublishTime = itemPublishTime;
    this.itemReview = itemReview;
    this.itemTextbookName = itemTextbookName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentFinishedHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root stays detached and gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentFinishedHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the item root, not parent, so bind searches
    // the right tree.
    View root = inflater.inflate(R.layout.item_student_finished_homework, parent, false);
    if (attachToParent) {
      // Attaches before binding; this does not affect the lookups, which search only under root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentFinishedHomeworkBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      // The first check: if icon is missing, the message names icon even when every other view is
      // missing too.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_end_time;
      TextView itemEndTime = ViewBindings.findChildViewById(rootView, id);
      if (itemEndTime == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_publish_time;
      TextView itemPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (itemPublishTime == null) {
        break missingId;
      }

      id = R.id.item_review;
      // findChildViewById returns null when nothing under rootView has this id, which sends
      // control to the throw with id set to item_review.
      MaterialButton itemReview = ViewBindings.findChildViewById(rootView, id);
      if (itemReview == null) {
        break missingId;
      }

      id = R.id.item_textbook_name;
      TextView itemTextbookName = ViewBindings.findChildViewById(rootView, id);
      if (itemTextbookName == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new ItemStudentFinishedHomeworkBinding((ConstraintLayout) rootView, icon, itemEndTime,
          itemName, itemPublishTime, itemReview, itemTextbookName);
    }
    // id holds the first missing id, so a tree lacking only item_textbook_name yields a message
    // ending in id/item_textbook_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
