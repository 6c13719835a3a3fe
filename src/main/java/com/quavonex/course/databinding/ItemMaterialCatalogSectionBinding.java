/*
 * Inflates item_material_catalog_section, or wraps a copy that is already inflated, and exposes
 * its views as typed final fields under a ConstraintLayout root. Both inflate overloads delegate
 * to bind, which alone calls the private constructor. bind checks bg, the section icon, the
 * section title and line in that order. itemCatalogSection is the root itself, cast between the bg
 * and icon lookups. A missing child yields a NullPointerException naming its id.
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

import com.quavonex.course.R;

public final class ItemMaterialCatalogSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  /**
   * Not a child view: bind fills this field from the root view, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout itemCatalogSection;

  @NonNull
  public final ImageView itemCatalogSectionIcon;

  @NonNull
  public final TextView itemCatalogSectionTitle;

  @NonNull
  public final View line;

  private ItemMaterialCatalogSectionBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull ConstraintLayout itemCatalogSection, @NonNull ImageView itemCatalogSectionIcon,
      @NonNull TextView itemCatalogSectionTitle, @NonNull View line) {
    this.rootView = rootView;
    this.bg = bg;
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
  public static ItemMaterialCatalogSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialCatalogSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_material_catalog_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialCatalogSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg;
      // findChildViewById is typed by the variable it is assigned to, so a view with the right id
      // but the wrong class fails at the assignment with ClassCastException. For bg the target is
      // plain View, so any view class is accepted.
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout is detected only once bg has been found. If bg is
      // absent, the missing-id error is thrown first.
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

      return new ItemMaterialCatalogSectionBinding((ConstraintLayout) rootView, bg,
          itemCatalogSection, itemCatalogSectionIcon, itemCatalogSectionTitle, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
