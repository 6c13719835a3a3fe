/*
 * Binds one item_review_practice_homework_section layout: a ConstraintLayout root with six
 * required children, two of them typed only as View. The inflate overloads inflate the layout
 * without attaching it, attach it to parent on request, and then call bind. bind looks up each id
 * in order, aborts on the first miss with that id's resource name, and otherwise passes every
 * reference to the private constructor. The root doubles as itemCatalogSection.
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

import com.quavonex.homework.R;

public final class ItemReviewPracticeHomeworkSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up as a plain View, like line, so its lookup never fails on the view's class.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final TextView itemAction;

  /**
   * The same object as rootView, obtained by a cast in bind rather than a lookup, so it can never
   * be the missing view.
   */
  @NonNull
  public final ConstraintLayout itemCatalogSection;

  @NonNull
  public final ImageView itemCatalogSectionIcon;

  @NonNull
  public final TextView itemCatalogSectionTitle;

  /**
   * Looked up fifth; a missing item_finished is reported only if bg, item_action, the icon and the
   * title were all found.
   */
  @NonNull
  public final ImageView itemFinished;

  @NonNull
  public final View line;

  private ItemReviewPracticeHomeworkSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bg, @NonNull TextView itemAction,
      @NonNull ConstraintLayout itemCatalogSection, @NonNull ImageView itemCatalogSectionIcon,
      @NonNull TextView itemCatalogSectionTitle, @NonNull ImageView itemFinished,
      @NonNull View line) {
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
  public static ItemReviewPracticeHomeworkSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewPracticeHomeworkSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; because attachToRoot is false, bind receives the
    // item's own root.
    View root = inflater.inflate(R.layout.item_review_practice_homework_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewPracticeHomeworkSectionBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      // The order here fixes the message: with both bg and line absent, id is still bg when the
      // break runs.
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

      // Sits between two lookups but leaves id unchanged; a non-ConstraintLayout root throws
      // ClassCastException here, not the missing-view exception.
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

      // Reached only after all six children were found; rootView is cast a second time and is the
      // same object as itemCatalogSection.
      return new ItemReviewPracticeHomeworkSectionBinding((ConstraintLayout) rootView, bg,
          itemAction, itemCatalogSection, itemCatalogSectionIcon, itemCatalogSectionTitle,
          itemFinished, line);
    }
    // Converts the last id assigned before the break into a name of the form
    // package:id/item_finished.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
