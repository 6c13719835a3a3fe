/*
 * Holds the item_homework_student_state layout's ConstraintLayout root and its three TextViews.
 * inflate creates the view tree and hands it to bind, while bind alone can wrap a view the caller
 * already has. Either way, all three ids are resolved before any instance exists.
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

public final class ItemHomeworkStudentStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemCheck;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemState;

  private ItemHomeworkStudentStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemCheck, @NonNull TextView itemName, @NonNull TextView itemState) {
    this.rootView = rootView;
    this.itemCheck = itemCheck;
    this.itemName = itemName;
    this.itemState = itemState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeworkStudentStateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root attributes are not turned into layout params, and the view
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeworkStudentStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_homework_student_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeworkStudentStateBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent the error names the first of
      // them, starting with item_check.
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

      id = R.id.item_state;
      TextView itemState = ViewBindings.findChildViewById(rootView, id);
      if (itemState == null) {
        break missingId;
      }

      // Only a fully resolved set reaches the constructor, and the root cast fails if the layout's
      // root is not a ConstraintLayout.
      return new ItemHomeworkStudentStateBinding((ConstraintLayout) rootView, itemCheck, itemName,
          itemState);
    }
    // getResourceName turns the saved id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
