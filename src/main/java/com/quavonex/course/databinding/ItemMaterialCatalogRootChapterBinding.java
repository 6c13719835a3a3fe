/*
 * Inflates the item_material_catalog_root_chapter layout, or wraps one that is already inflated,
 * and exposes its views as typed final fields. Both inflate overloads finish in bind, the only
 * caller of the private constructor. bind looks up the icon, title and ll children by id. The root
 * FrameLayout doubles as itemCatalogRootChapter, so that field and getRoot return the same view. A
 * missing child ends binding with a NullPointerException that carries the child's resource name.
 */
package com.quavonex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.course.R;

public final class ItemMaterialCatalogRootChapterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemCatalogChapterIcon;

  @NonNull
  public final TextView itemCatalogChapterTitle;

  @NonNull
  public final FrameLayout itemCatalogRootChapter;

  @NonNull
  public final LinearLayout ll;

  private ItemMaterialCatalogRootChapterBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemCatalogChapterIcon, @NonNull TextView itemCatalogChapterTitle,
      @NonNull FrameLayout itemCatalogRootChapter, @NonNull LinearLayout ll) {
    this.rootView = rootView;
    this.itemCatalogChapterIcon = itemCatalogChapterIcon;
    this.itemCatalogChapterTitle = itemCatalogChapterTitle;
    this.itemCatalogRootChapter = itemCatalogRootChapter;
    this.ll = ll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialCatalogRootChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialCatalogRootChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater would return parent instead of the
    // inflated layout, and bind needs the inflated layout as its root. The layout is added to
    // parent by hand afterwards.
    View root = inflater.inflate(R.layout.item_material_catalog_root_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialCatalogRootChapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // This cast runs only after the icon and title lookups succeed. A layout missing either of
      // those reports the missing id even if its root is not a FrameLayout.
      FrameLayout itemCatalogRootChapter = (FrameLayout) rootView;

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      return new ItemMaterialCatalogRootChapterBinding((FrameLayout) rootView,
          itemCatalogChapterIcon, itemCatalogChapterTitle, itemCatalogRootChapter, ll);
    }
    // getResourceName gives the id in package:type/entry form. For example, when the title is
    // missing, the message ends in the entry item_catalog_chapter_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
