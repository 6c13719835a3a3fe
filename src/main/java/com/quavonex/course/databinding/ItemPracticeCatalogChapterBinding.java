/*
 * Inflates item_practice_catalog_chapter, or wraps one that is already inflated, and exposes its
 * views as typed final fields. Both inflate overloads end in bind, the only caller of the private
 * constructor. The root ConstraintLayout is also exposed as itemCatalogChapter, so that field and
 * getRoot give the same view. bind checks the icon, title and line children in that order and
 * throws a NullPointerException naming the first one that is missing.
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

public final class ItemPracticeCatalogChapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemCatalogChapter;

  @NonNull
  public final ImageView itemCatalogChapterIcon;

  @NonNull
  public final TextView itemCatalogChapterTitle;

  /**
   * Typed as plain View, so bind accepts any view class that has R.id.line.
   */
  @NonNull
  public final View line;

  private ItemPracticeCatalogChapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemCatalogChapter, @NonNull ImageView itemCatalogChapterIcon,
      @NonNull TextView itemCatalogChapterTitle, @NonNull View line) {
    this.rootView = rootView;
    this.itemCatalogChapter = itemCatalogChapter;
    this.itemCatalogChapterIcon = itemCatalogChapterIcon;
    this.itemCatalogChapterTitle = itemCatalogChapterTitle;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPracticeCatalogChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPracticeCatalogChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_practice_catalog_chapter, parent, false);
    // attachToParent true with a null parent throws at addView. The one-argument inflate never
    // takes this branch because it passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPracticeCatalogChapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root of another type raises ClassCastException before any id is
      // checked.
      ConstraintLayout itemCatalogChapter = (ConstraintLayout) rootView;

      id = R.id.item_catalog_chapter_icon;
      ImageView itemCatalogChapterIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemCatalogChapterIcon == null) {
        break missingId;
      }

      id = R.id.item_catalog_chapter_title;
      TextView itemCatalogChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemCatalogChapterTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new ItemPracticeCatalogChapterBinding((ConstraintLayout) rootView, itemCatalogChapter,
          itemCatalogChapterIcon, itemCatalogChapterTitle, line);
    }
    // For a layout without the line view, id is R.id.line at this point, and the message ends in
    // the entry name line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
