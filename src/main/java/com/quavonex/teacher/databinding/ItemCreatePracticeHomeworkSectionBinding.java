/*
 * Wraps one inflated row layout and exposes six of its views as typed final fields, so callers do
 * not have to repeat findViewById. Either inflate overload builds the view tree and passes it to
 * bind. bind looks up each child by id and stops at the first one that is absent; otherwise it
 * calls the private constructor. getRoot returns the same root every time, and the fields never
 * change after construction.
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

public final class ItemCreatePracticeHomeworkSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final TextView itemAction;

  @NonNull
  public final ConstraintLayout itemCatalogSection;

  @NonNull
  public final ImageView itemCatalogSectionIcon;

  @NonNull
  public final TextView itemCatalogSectionTitle;

  @NonNull
  public final View line;

  private ItemCreatePracticeHomeworkSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bg, @NonNull TextView itemAction, @NonNull ConstraintLayout itemCatalogSection,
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
  public static ItemCreatePracticeHomeworkSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreatePracticeHomeworkSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the inflater uses parent only to build layout params;
    // the check below does any attaching.
    View root = inflater.inflate(R.layout.item_create_practice_homework_section, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreatePracticeHomeworkSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so a break out of this block leaves the
    // code below the exact child that was absent.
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

      // findChildViewById searches only below rootView, so the root itself fills this field by
      // cast; a root that is not a ConstraintLayout throws ClassCastException.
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new ItemCreatePracticeHomeworkSectionBinding((ConstraintLayout) rootView, bg,
          itemAction, itemCatalogSection, itemCatalogSectionIcon, itemCatalogSectionTitle, line);
    }
    // Reached only by a break. If bg and item_action are found but item_catalog_section_icon is
    // not, id equals R.id.item_catalog_section_icon here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
