/*
 * Binds the class-group records item layout. The root is a ClipFrameLayout holding a content
 * ConstraintLayout, an icon, a delete TextView, edit and review MaterialButtons, a group-name
 * TextView and a time TextView. bind looks up the seven children one by one in a fixed order and
 * stops at the first one missing. That child's resource name goes into a NullPointerException.
 * inflate funnels into the same bind, so both paths enforce the same layout contract.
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
import com.quavonex.common.view.ClipFrameLayout;
import com.quavonex.teacher.R;

public final class ItemClassGroupRecordsBinding implements ViewBinding {
  @NonNull
  private final ClipFrameLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView itemDelete;

  @NonNull
  public final MaterialButton itemEdit;

  @NonNull
  public final TextView itemGroupName;

  @NonNull
  public final MaterialButton itemReview;

  @NonNull
  public final TextView itemTime;

  private ItemClassGroupRecordsBinding(@NonNull ClipFrameLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView icon, @NonNull TextView itemDelete,
      @NonNull MaterialButton itemEdit, @NonNull TextView itemGroupName,
      @NonNull MaterialButton itemReview, @NonNull TextView itemTime) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
    this.itemDelete = itemDelete;
    this.itemEdit = itemEdit;
    this.itemGroupName = itemGroupName;
    this.itemReview = itemReview;
    this.itemTime = itemTime;
  }

  @Override
  @NonNull
  public ClipFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassGroupRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassGroupRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only contributes layout params; attaching is done by the explicit
    // addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_class_group_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassGroupRecordsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookup order is content, icon, item_delete, item_edit, item_group_name, item_review,
      // item_time; for example, if item_edit is missing the message names item_edit and the last
      // three are never searched.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_delete;
      TextView itemDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.item_edit;
      // The lookup is generic, so a view with this id that is not a MaterialButton fails with
      // ClassCastException at this assignment instead of taking the missing-id path.
      MaterialButton itemEdit = ViewBindings.findChildViewById(rootView, id);
      if (itemEdit == null) {
        break missingId;
      }

      id = R.id.item_group_name;
      TextView itemGroupName = ViewBindings.findChildViewById(rootView, id);
      if (itemGroupName == null) {
        break missingId;
      }

      id = R.id.item_review;
      // Like item_edit, this must be a MaterialButton; a plain Button under this id would fail the
      // cast.
      MaterialButton itemReview = ViewBindings.findChildViewById(rootView, id);
      if (itemReview == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      // The root must be a ClipFrameLayout; it is cast only after all seven children are found, so
      // a wrong root type shows up last.
      return new ItemClassGroupRecordsBinding((ClipFrameLayout) rootView, content, icon, itemDelete,
          itemEdit, itemGroupName, itemReview, itemTime);
    }
    // id still holds the id assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
