/*
 * Binds one item_student_unfinished_homework layout: a ConstraintLayout root with an icon, four
 * TextViews and a MaterialButton under id item_jump. The inflate overloads inflate the layout
 * detached, add it to parent if requested, and then call bind. bind checks each id in a fixed
 * order and either throws with the first missing id's resource name or builds the binding. The
 * instance keeps the references as final fields.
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

public final class ItemStudentUnfinishedHomeworkBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts to ConstraintLayout, so a layout whose root has another
   * class cannot be bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView itemEndTime;

  /**
   * The only MaterialButton here, checked third; a view of another class under item_jump throws
   * ClassCastException at its assignment in bind.
   */
  @NonNull
  public final MaterialButton itemJump;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPublishTime;

  @NonNull
  public final TextView itemTextbookName;

  /**
   * Only copies its arguments into the fields; it is private, so bind's null checks cover every
   * caller.
   */
  private ItemStudentUnfinishedHomeworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView itemEndTime, @NonNull MaterialButton itemJump,
      @NonNull TextView itemName, @NonNull TextView itemPublishTime,
      @NonNull TextView itemTextbookName) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemEndTime = itemEndTime;
    this.itemJump = itemJump;
    this.itemName = itemName;
    this.itemPublishTime = itemPublishTime;
    this.itemTextbookName = itemTextbookName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentUnfinishedHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentUnfinishedHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item root itself; with true it would return
    // parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.item_student_unfinished_homework, parent, false);
    if (attachToParent) {
      // Attaches the root as the last child of parent; bind still searches only under root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentUnfinishedHomeworkBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in this order, so with both icon and item_jump absent the message names icon.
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

      id = R.id.item_jump;
      // Returns null if no view under rootView has this id, which breaks out with id set to
      // item_jump.
      MaterialButton itemJump = ViewBindings.findChildViewById(rootView, id);
      if (itemJump == null) {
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

      id = R.id.item_textbook_name;
      TextView itemTextbookName = ViewBindings.findChildViewById(rootView, id);
      if (itemTextbookName == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded; the final cast of rootView can still throw
      // ClassCastException.
      return new ItemStudentUnfinishedHomeworkBinding((ConstraintLayout) rootView, icon,
          itemEndTime, itemJump, itemName, itemPublishTime, itemTextbookName);
    }
    // Turns the id of the first missing view into its full name, such as
    // package:id/item_publish_time when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
