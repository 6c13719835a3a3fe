/*
 * Inflates item_wrong_catalog_section, or wraps one that is already inflated, and exposes its
 * views as typed final fields. These are a ConstraintLayout root, an icon, a title, a wrong-count
 * text, preview and redo MaterialButtons, and the line and space views. Both inflate overloads end
 * in bind, which alone calls the private constructor. bind tries the children in field order and
 * stops at the first absent one, throwing a NullPointerException that names it. itemCatalogSection
 * is the root itself, not a child.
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

public final class ItemWrongCatalogSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemCatalogSection;

  @NonNull
  public final ImageView itemCatalogSectionIcon;

  @NonNull
  public final TextView itemCatalogSectionTitle;

  @NonNull
  public final TextView itemCatalogSectionWrongCount;

  /**
   * This button and the redo button must be MaterialButtons in the layout. A plain Button under
   * either id passes the null check but fails the implicit cast at assignment with
   * ClassCastException.
   */
  @NonNull
  public final MaterialButton itemCatalogSectionWrongPreview;

  @NonNull
  public final MaterialButton itemCatalogSectionWrongRedo;

  @NonNull
  public final View line;

  @NonNull
  public final View space;

  private ItemWrongCatalogSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemCatalogSection, @NonNull ImageView itemCatalogSectionIcon,
      @NonNull TextView itemCatalogSectionTitle,
      @NonNull TextView itemCatalogSectionWrongCount,
      @NonNull MaterialButton itemCatalogSectionWrongPreview,
      @NonNull MaterialButton itemCatalogSectionWrongRedo, @NonNull View line,
      @NonNull View space) {
    this.rootView = rootView;
    this.itemCatalogSection = itemCatalogSection;
    this.itemCatalogSectionIcon = itemCatalogSectionIcon;
    this.itemCatalogSectionTitle = itemCatalogSectionTitle;
    this.itemCatalogSectionWrongCount = itemCatalogSectionWrongCount;
    this.itemCatalogSectionWrongPreview = itemCatalogSectionWrongPreview;
    this.itemCatalogSectionWrongRedo = itemCatalogSectionWrongRedo;
    this.line = line;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWrongCatalogSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: no parent and no attachment, so the root keeps none of a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWrongCatalogSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the inflated layout rather than
    // parent. attachToParent is honoured afterwards by addView.
    View root = inflater.inflate(R.layout.item_wrong_catalog_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWrongCatalogSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a wrong root type surfaces as ClassCastException before any
      // missing-id check.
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

      // Suppose a layout has the icon and title but no count view. The block is left here with id
      // equal to R.id.item_catalog_section_wrong_count, and the preview, redo, line and space
      // lookups never run.
      id = R.id.item_catalog_section_wrong_count;
      TextView itemCatalogSectionWrongCount = ViewBindings.findChildViewById(rootView, id);
      if (itemCatalogSectionWrongCount == null) {
        break missingId;
      }

      id = R.id.item_catalog_section_wrong_preview;
      MaterialButton itemCatalogSectionWrongPreview = ViewBindings.findChildViewById(rootView, id);
      if (itemCatalogSectionWrongPreview == null) {
        break missingId;
      }

      id = R.id.item_catalog_section_wrong_redo;
      MaterialButton itemCatalogSectionWrongRedo = ViewBindings.findChildViewById(rootView, id);
      if (itemCatalogSectionWrongRedo == null) {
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

      // The root view is passed both as rootView for getRoot and as itemCatalogSection.
      return new ItemWrongCatalogSectionBinding((ConstraintLayout) rootView, itemCatalogSection,
          itemCatalogSectionIcon, itemCatalogSectionTitle, itemCatalogSectionWrongCount,
          itemCatalogSectionWrongPreview, itemCatalogSectionWrongRedo, line, space);
    }
    // id holds the last id assigned before the jump, so the resource name in the message is the
    // first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
