/*
 * Binds the second practice-homework section item layout. A ConstraintLayout root carries bg,
 * circle and line views, an action TextView, and a catalog section icon and title; the root is
 * exposed again as itemCatalogSection. bind checks bg, circle, item_action, the root cast, the
 * icon, the title and line in that order. The first id not found is named in a
 * NullPointerException. bg, circle and line are typed only as View, so any widget under those ids
 * is accepted.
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

public final class ItemCreatePracticeHomeworkSection2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final View circle;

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

  private ItemCreatePracticeHomeworkSection2Binding(@NonNull ConstraintLayout rootView,
      @NonNull View bg, @NonNull View circle, @NonNull TextView itemAction,
      @NonNull ConstraintLayout itemCatalogSection, @NonNull ImageView itemCatalogSectionIcon,
      @NonNull TextView itemCatalogSectionTitle, @NonNull View line) {
    this.rootView = rootView;
    this.bg = bg;
    this.circle = circle;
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
  public static ItemCreatePracticeHomeworkSection2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreatePracticeHomeworkSection2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only provides layout params; attachment below requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_create_practice_homework_section2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreatePracticeHomeworkSection2Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bg;
      // Plain View lookup: fails only when the id is absent, never on widget type.
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.item_action;
      // A view with this id that is not a TextView throws ClassCastException at this assignment
      // rather than reaching the missing-id exit.
      TextView itemAction = ViewBindings.findChildViewById(rootView, id);
      if (itemAction == null) {
        break missingId;
      }

      // The root is cast after bg, circle and item_action are found and before the icon; a wrong
      // root type throws ClassCastException at this point.
      ConstraintLayout itemCatalogSection = (ConstraintLayout) rootView;

      id = R.id.item_catalog_section_icon;
      // If bg, circle and item_action exist but this icon does not, the message names
      // item_catalog_section_icon and the title and line are never searched.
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
      // Last lookup; reaching the constructor means all six children were found.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new ItemCreatePracticeHomeworkSection2Binding((ConstraintLayout) rootView, bg, circle,
          itemAction, itemCatalogSection, itemCatalogSectionIcon, itemCatalogSectionTitle, line);
    }
    // id holds the id of the first lookup in the order above that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
