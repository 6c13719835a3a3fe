/*
 * Keeps direct references to the five child views of the item_study_records layout, so a caller
 * can fill in a row without repeating ID lookups. Both inflate overloads build the view tree and
 * pass it to bind. bind can also wrap a tree that was inflated elsewhere. bind finds every child
 * by ID and stops at the first one that is absent, so a finished instance always has all its
 * fields set.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.quavonex.main.R;

public final class ItemStudyRecordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton itemContinueStudy;

  @NonNull
  public final TextView itemStudyProgress;

  @NonNull
  public final ShapeableImageView itemTextbookCover;

  @NonNull
  public final TextView itemTextbookName;

  @NonNull
  public final TextView tv;

  /**
   * Private, so bind is the only path to an instance and all five view fields are known to be
   * non-null.
   */
  private ItemStudyRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton itemContinueStudy, @NonNull TextView itemStudyProgress,
      @NonNull ShapeableImageView itemTextbookCover, @NonNull TextView itemTextbookName,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.itemContinueStudy = itemContinueStudy;
    this.itemStudyProgress = itemStudyProgress;
    this.itemTextbookCover = itemTextbookCover;
    this.itemTextbookName = itemTextbookName;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params are computed from it. Attaching happens
    // by hand below. When attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.item_study_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyRecordsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.item_continue_study;
      MaterialButton itemContinueStudy = ViewBindings.findChildViewById(rootView, id);
      if (itemContinueStudy == null) {
        break missingId;
      }

      id = R.id.item_study_progress;
      TextView itemStudyProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemStudyProgress == null) {
        break missingId;
      }

      id = R.id.item_textbook_cover;
      ShapeableImageView itemTextbookCover = ViewBindings.findChildViewById(rootView, id);
      if (itemTextbookCover == null) {
        break missingId;
      }

      id = R.id.item_textbook_name;
      TextView itemTextbookName = ViewBindings.findChildViewById(rootView, id);
      if (itemTextbookName == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemStudyRecordsBinding((ConstraintLayout) rootView, itemContinueStudy,
          itemStudyProgress, itemTextbookCover, itemTextbookName, tv);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null. For
    // example, if item_study_progress and tv are both absent, the message names
    // item_study_progress because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
