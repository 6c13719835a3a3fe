/*
 * Inflates item_practice_catalog_section, or wraps one that is already inflated, and exposes its
 * views as typed final fields. These are a ConstraintLayout root, an icon, a title, practice and
 * review MaterialButtons, a practice-state text, and the line and space views. Both inflate
 * overloads reach bind, the only caller of the private constructor. bind checks each child in a
 * fixed order and stops at the first absent one with a NullPointerException naming its id.
 * itemCatalogSection is the root itself, so that field and getRoot return one view.
 */
package com.quavonex.course.databinding;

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
import com.quavonex.course.R;

public final class ItemPracticeCatalogSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemCatalogSection;

  @NonNull
  public final ImageView itemCatalogSectionIcon;

  /**
   * Bound from R.id.item_catalog_section_practice. If that id belongs to a view that is not a
   * MaterialButton, bind fails with ClassCastException instead of the missing-id error.
   */
  @NonNull
  public final MaterialButton itemCatalogSectionPractice;

  @NonNull
  public final TextView itemCatalogSectionPracticeState;

  @NonNull
  public final MaterialButton itemCatalogSectionReview;

  @NonNull
  public final TextView itemCatalogSectionTitle;

  @NonNull
  public final View line;

  /**
   * Plain View type, so a view of any class carrying R.id.space satisfies bind.
   */
  @NonNull
  public final View space;

  /**
   * Private and reached only through bind, so every field is non-null once an instance exists.
   */
  private ItemPracticeCatalogSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemCatalogSection, @NonNull ImageView itemCatalogSectionIcon,
      @NonNull MaterialButton itemCatalogSectionPractice,
      @NonNull TextView itemCatalogSectionPracticeState,
      @NonNull MaterialButton itemCatalogSectionReview, @NonNull TextView itemCatalogSectionTitle,
      @NonNull View line, @NonNull View space) {
    this.rootView = rootView;
    this.itemCatalogSection = itemCatalogSection;
    this.itemCatalogSectionIcon = itemCatalogSectionIcon;
    this.itemCatalogSectionPractice = itemCatalogSectionPractice;
    this.itemCatalogSectionPracticeState = itemCatalogSectionPracticeState;
    this.itemCatalogSectionReview = itemCatalogSectionReview;
    this.itemCatalogSectionTitle = itemCatalogSectionTitle;
    this.line = line;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPracticeCatalogSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPracticeCatalogSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated layout, not parent, becomes the root handed to bind, because attachToRoot is
    // always false here.
    View root = inflater.inflate(R.layout.item_practice_catalog_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPracticeCatalogSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout raises ClassCastException
      // before any child is checked.
      ConstraintLayout itemCatalogSection = (ConstraintLayout) rootView;

      id = R.id.item_catalog_section_icon;
      ImageView itemCatalogSectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemCatalogSectionIcon == null) {
        break missingId;
      }

      // Because the block is left at the first failure, a layout missing both buttons gets a
      // message naming only the practice id. The review lookup never runs.
      id = R.id.item_catalog_section_practice;
      MaterialButton itemCatalogSectionPractice = ViewBindings.findChildViewById(rootView, id);
      if (itemCatalogSectionPractice == null) {
        break missingId;
      }

      id = R.id.item_catalog_section_practice_state;
      TextView itemCatalogSectionPracticeState = ViewBindings.findChildViewById(rootView, id);
      if (itemCatalogSectionPracticeState == null) {
        break missingId;
      }

      id = R.id.item_catalog_section_review;
      MaterialButton itemCatalogSectionReview = ViewBindings.findChildViewById(rootView, id);
      if (itemCatalogSectionReview == null) {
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

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView for getRoot and once as itemCatalogSection.
      return new ItemPracticeCatalogSectionBinding((ConstraintLayout) rootView, itemCatalogSection,
          itemCatalogSectionIcon, itemCatalogSectionPractice, itemCatalogSectionPracticeState,
          itemCatalogSectionReview, itemCatalogSectionTitle, line, space);
    }
    // getResourceName turns the saved int id back into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
