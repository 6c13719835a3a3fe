/*
 * Binds the item_review_student_practice_homework_section layout: a ConstraintLayout root, exposed
 * a second time as itemCatalogSection, with six child views found by id beneath it. Its fields
 * match the practice section binding plus one extra ImageView, itemFinished. inflate creates the
 * tree and passes it to bind, which resolves bg, item_action, the icon, the title, item_finished
 * and line in that order and stops at the first that is absent. Only a binding with every view
 * present is ever constructed.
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

public final class ItemReviewStudentPracticeHomeworkSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final TextView itemAction;

  /**
   * Refers to the root view itself, not to a child.
   */
  @NonNull
  public final ConstraintLayout itemCatalogSection;

  @NonNull
  public final ImageView itemCatalogSectionIcon;

  @NonNull
  public final TextView itemCatalogSectionTitle;

  @NonNull
  public final ImageView itemFinished;

  @NonNull
  public final View line;

  private ItemReviewStudentPracticeHomeworkSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bg, @NonNull TextView itemAction,
      @NonNull ConstraintLayout itemCatalogSection,
      @NonNull ImageView itemCatalogSectionIcon, @NonNull TextView itemCatalogSectionTitle,
      @NonNull ImageView itemFinished, @NonNull View line) {
    this.rootView = rootView;
    this.bg = bg;
    this.itemAction = itemAction;
    this.itemCatalogSection = itemCatalogSection;
    this.itemCatalogSectionIcon = itemCatalogSectionIcon;
    this.itemCatalogSectionTitle = itemCatalogSectionTitle;
    this.itemFinished = itemFinished;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewStudentPracticeHomeworkSectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewStudentPracticeHomeworkSectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still shapes the layout params. The addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_review_student_practice_homework_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewStudentPracticeHomeworkSectionBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.item_action;
      TextView itemAction = ViewBindings.findChildViewById(rootView, id);
      if (itemAction == null) {
        break missingId;
      }

      // The child lookup does not inspect the root, so the root is cast to its expected type
      // rather than found by id. A root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout itemCatalogSection = (ConstraintLayout) rootView;

      id = R.id.item_catalog_section_icon;
      ImageView itemCatalogSectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemCatalogSectionIcon == null) {
        break missingId;
      }

      id = R.id.item_catalog_section_title;
      TextView itemCatalogSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemCatalogSectionTitle == null) {
        break missingId;
      }

      // When item_finished is absent, every earlier lookup has already succeeded, so the message
      // names item_finished and line is never looked up.
      id = R.id.item_finished;
      ImageView itemFinished = ViewBindings.findChildViewById(rootView, id);
      if (itemFinished == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // rootView and itemCatalogSection are passed as the same object.
      return new ItemReviewStudentPracticeHomeworkSectionBinding((ConstraintLayout) rootView, bg,
          itemAction, itemCatalogSection, itemCatalogSectionIcon, itemCatalogSectionTitle,
          itemFinished, line);
    }
    // Any break lands here with id still pointing at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
