/*
 * Binds the item_review_practice_homework_section layout, whose ConstraintLayout root is also
 * exposed as itemCatalogSection besides being the binding's root. Of the six fields, five are
 * child views found by id in bind, and itemCatalogSection is taken from the root without a lookup.
 * The inflate methods create the tree and delegate to bind, which throws with the resource name of
 * the first absent id.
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

public final class ItemReviewPracticeHomeworkSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final TextView itemAction;

  /**
   * The same object as rootView, stored again under its own field name.
   */
  @NonNull
  public final ConstraintLayout itemCatalogSection;

  @NonNull
  public final ImageView itemCatalogSectionIcon;

  @NonNull
  public final TextView itemCatalogSectionTitle;

  @NonNull
  public final View line;

  private ItemReviewPracticeHomeworkSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bg, @NonNull TextView itemAction,
      @NonNull ConstraintLayout itemCatalogSection,
      @NonNull ImageView itemCatalogSectionIcon, @NonNull TextView itemCatalogSectionTitle,
      @NonNull View line) {
    this.rootView = rootView;
    this.bg = bg;
    this.itemAction = itemAction;
    this.itemCatalogSection = itemCatalogSection;
    this.itemCatalogSectionIcon = itemCatalogSectionIcon;
    this.itemCatalogSectionTitle = itemCatalogSectionTitle;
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
    // The parent supplies layout params only. Attaching happens just below when requested, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_review_practice_homework_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewPracticeHomeworkSectionBinding bind(@NonNull View rootView) {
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

      // ViewBindings.findChildViewById searches the root's children and their descendants, never
      // the root itself. The root's own view is therefore obtained by casting instead of by id, so
      // no missing-view check is needed here.
      ConstraintLayout itemCatalogSection = (ConstraintLayout) rootView;

      // The cast above never touches id, so if this lookup fails, id holds
      // R.id.item_catalog_section_icon.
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new ItemReviewPracticeHomeworkSectionBinding((ConstraintLayout) rootView, bg,
          itemAction, itemCatalogSection, itemCatalogSectionIcon, itemCatalogSectionTitle, line);
    }
    // For example, a layout that lacks line but has every other id still reaches here, with id
    // equal to R.id.line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
