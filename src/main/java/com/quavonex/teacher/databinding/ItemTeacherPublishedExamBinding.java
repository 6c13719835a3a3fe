/*
 * Binds the item_teacher_published_exam layout, a ConstraintLayout holding two ImageViews, an edit
 * MaterialButton and TextViews for the name, publish time and end time. inflate creates the tree
 * and passes it to bind. bind finds each child by id in a fixed order and returns a binding only
 * when every one is present; otherwise it throws, naming the first id it could not find.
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

import com.google.android.material.button.MaterialButton;
import com.quavonex.teacher.R;

public final class ItemTeacherPublishedExamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * icon and published share the ImageView type and are told apart only by their ids.
   */
  @NonNull
  public final ImageView icon;

  /**
   * Typed as MaterialButton, so a view under item_edit that is not one makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final MaterialButton itemEdit;

  @NonNull
  public final TextView itemEndTime;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPublishTime;

  @NonNull
  public final ImageView published;

  /**
   * Three TextView parameters stand next to each other, so swapping them in the call from bind
   * would compile yet put, say, the end time into itemName.
   */
  private ItemTeacherPublishedExamBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull MaterialButton itemEdit, @NonNull TextView itemEndTime, @NonNull TextView itemName,
      @NonNull TextView itemPublishTime, @NonNull ImageView published) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemEdit = itemEdit;
    this.itemEndTime = itemEndTime;
    this.itemName = itemName;
    this.itemPublishTime = itemPublishTime;
    this.published = published;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherPublishedExamBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherPublishedExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; with true LayoutInflater returns the
    // parent, and bind would cast the wrong view.
    View root = inflater.inflate(R.layout.item_teacher_published_exam, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherPublishedExamBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // icon is checked first and published last, so when several views are missing, the one
      // earliest in this sequence is the one reported.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_edit;
      // The result type is inferred from this variable, so a view with this id but a different
      // class throws ClassCastException here rather than yielding null.
      MaterialButton itemEdit = ViewBindings.findChildViewById(rootView, id);
      if (itemEdit == null) {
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

      id = R.id.published;
      ImageView published = ViewBindings.findChildViewById(rootView, id);
      if (published == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; the cast requires the layout's root element to
      // be a ConstraintLayout.
      return new ItemTeacherPublishedExamBinding((ConstraintLayout) rootView, icon, itemEdit,
          itemEndTime, itemName, itemPublishTime, published);
    }
    // Runs only after a break, with id holding the failed lookup's id, whose resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
