/*
 * Inflates the item_material_catalog_chapter layout, or wraps one that is already inflated, and
 * exposes its views as typed final fields. Both inflate overloads end in bind, which is the only
 * caller of the private constructor, so an instance exists only after every id check has passed.
 * bind looks up the icon, title, line and ll children in that order and stops at the first one
 * that is absent. The root FrameLayout is stored twice, privately for getRoot and publicly as
 * itemCatalogChapter.
 */
package com.quavonex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.course.R;

public final class ItemMaterialCatalogChapterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind fills both from one cast of the root view.
   */
  @NonNull
  public final FrameLayout itemCatalogChapter;

  @NonNull
  public final ImageView itemCatalogChapterIcon;

  @NonNull
  public final TextView itemCatalogChapterTitle;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout ll;

  private ItemMaterialCatalogChapterBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemCatalogChapter, @NonNull ImageView itemCatalogChapterIcon,
      @NonNull TextView itemCatalogChapterTitle, @NonNull View line,
      @NonNull ConstraintLayout ll) {
    this.rootView = rootView;
    this.itemCatalogChapter = itemCatalogChapter;
    this.itemCatalogChapterIcon = itemCatalogChapterIcon;
    this.itemCatalogChapterTitle = itemCatalogChapterTitle;
    this.line = line;
    this.ll = ll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialCatalogChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater give the root layout params from that container even when it
   * is not attached. A true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static ItemMaterialCatalogChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_material_catalog_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialCatalogChapterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps out of this labeled block to the error path. There, id still holds
    // the value set just before that lookup, so the message names the first missing view.
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than with a missing-id error.
      FrameLayout itemCatalogChapter = (FrameLayout) rootView;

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

      id = R.id.ll;
      ConstraintLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      return new ItemMaterialCatalogChapterBinding((FrameLayout) rootView, itemCatalogChapter,
          itemCatalogChapterIcon, itemCatalogChapterTitle, line, ll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
