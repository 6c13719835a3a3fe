/*
 * Binds the item_published_homework layout: a ConstraintLayout root holding two ImageViews, four
 * TextViews and a MaterialButton, each exposed as a final field. The inflate methods create the
 * view tree and delegate to bind. bind looks up the seven ids one after another and either builds
 * the instance with all of them or throws, naming the first id that is absent. Because the fields
 * are set once in the private constructor, a caller holding an instance can use every field
 * without null checks.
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

public final class ItemPublishedHomeworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialButton itemEdit;

  @NonNull
  public final TextView itemEndTime;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPublishTime;

  @NonNull
  public final TextView itemTextbookName;

  @NonNull
  public final ImageView published;

  /**
   * Private, so that bind, after checking every view, is the only way to create an instance.
   */
  private ItemPublishedHomeworkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull MaterialButton itemEdit, @NonNull TextView itemEndTime, @NonNull TextView itemName,
      @NonNull TextView itemPublishTime, @NonNull TextView itemTextbookName,
      @NonNull ImageView published) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemEdit = itemEdit;
    this.itemEndTime = itemEndTime;
    this.itemName = itemName;
    this.itemPublishTime = itemPublishTime;
    this.itemTextbookName = itemTextbookName;
    this.published = published;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishedHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishedHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching the view itself, so the parent only provides
    // layout params. The explicit addView below handles attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_published_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishedHomeworkBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_edit;
      // The generic lookup returns whatever type the variable asks for. A view with this id that
      // is not a MaterialButton therefore fails with a ClassCastException rather than the
      // missing-view error.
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

      id = R.id.item_textbook_name;
      TextView itemTextbookName = ViewBindings.findChildViewById(rootView, id);
      if (itemTextbookName == null) {
        break missingId;
      }

      id = R.id.published;
      ImageView published = ViewBindings.findChildViewById(rootView, id);
      if (published == null) {
        break missingId;
      }

      return new ItemPublishedHomeworkBinding((ConstraintLayout) rootView, icon, itemEdit,
          itemEndTime, itemName, itemPublishTime, itemTextbookName, published);
    }
    // For instance, if every id up to item_publish_time resolves but item_textbook_name does not,
    // id holds R.id.item_textbook_name here and published is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
