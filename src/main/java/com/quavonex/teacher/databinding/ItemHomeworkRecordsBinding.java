/*
 * Binds the five views of the item_homework_records layout to typed fields under a
 * ConstraintLayout root. Callers can inflate the layout through either inflate method, and both
 * end in bind, or they can pass a view they already hold straight to bind. bind resolves every
 * child id in a fixed order and either returns a complete binding or throws, so a constructed
 * instance never lacks a view.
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

public final class ItemHomeworkRecordsBinding implements ViewBinding {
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

  @NonNull
  public final TextView itemTextbookName;

  private ItemHomeworkRecordsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView itemChecker, @NonNull TextView itemName, @NonNull TextView itemPublish,
      @NonNull TextView itemTextbookName) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemChecker = itemChecker;
    this.itemName = itemName;
    this.itemPublish = itemPublish;
    this.itemTextbookName = itemTextbookName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeworkRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent builds layout params for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeworkRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout params. Attaching
    // happens separately below, and a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_homework_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeworkRecordsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be named in the error.
    int id;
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

      id = R.id.item_textbook_name;
      TextView itemTextbookName = ViewBindings.findChildViewById(rootView, id);
      if (itemTextbookName == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new ItemHomeworkRecordsBinding((ConstraintLayout) rootView, icon, itemChecker,
          itemName, itemPublish, itemTextbookName);
    }
    // Any break lands here. For example, if item_name is absent, id still holds R.id.item_name, so
    // that name goes into the message and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
