/*
 * Gives typed access to the views of the item_catalog_root_chapter layout. Both inflate methods
 * build the layout and pass its root to bind, which looks up each required child by id and hands
 * them to the private constructor; bind also works on a root inflated elsewhere. The FrameLayout
 * root is stored twice, as getRoot and as itemCatalogRootChapter.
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

public final class ItemCatalogRootChapterBinding implements ViewBinding {
  /**
   * Same object as itemCatalogRootChapter, since bind passes the cast root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemCatalogChapterIcon;

  @NonNull
  public final ImageView itemCatalogChapterLiving;

  @NonNull
  public final TextView itemCatalogChapterNodeCount;

  @NonNull
  public final TextView itemCatalogChapterTitle;

  @NonNull
  public final FrameLayout itemCatalogRootChapter;

  @NonNull
  public final TextView itemCatalogSectionStatus;

  @NonNull
  public final LinearLayout ll;

  /**
   * Private, so every instance comes from bind after each view was found non-null.
   */
  private ItemCatalogRootChapterBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemCatalogChapterIcon, @NonNull ImageView itemCatalogChapterLiving,
      @NonNull TextView itemCatalogChapterNodeCount, @NonNull TextView itemCatalogChapterTitle,
      @NonNull FrameLayout itemCatalogRootChapter, @NonNull TextView itemCatalogSectionStatus,
      @NonNull LinearLayout ll) {
    this.rootView = rootView;
    this.itemCatalogChapterIcon = itemCatalogChapterIcon;
    this.itemCatalogChapterLiving = itemCatalogChapterLiving;
    this.itemCatalogChapterNodeCount = itemCatalogChapterNodeCount;
    this.itemCatalogChapterTitle = itemCatalogChapterTitle;
    this.itemCatalogRootChapter = itemCatalogRootChapter;
    this.itemCatalogSectionStatus = itemCatalogSectionStatus;
    this.ll = ll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogRootChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater builds no layout params for the root, so its layout_
    // attributes in the XML are ignored until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogRootChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_catalog_root_chapter, parent, false);
    // Asking to attach with a null parent throws NullPointerException at addView, so attaching
    // requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogRootChapterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // id always holds the last id tried, so the error names the first missing view: if the icon is
    // found but item_catalog_chapter_living is not, the break leaves id at
    // R.id.item_catalog_chapter_living.
    missingId: {
      id = R.id.item_catalog_chapter_icon;
      ImageView itemCatalogChapterIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemCatalogChapterIcon == null) {
        break missingId;
      }

      id = R.id.item_catalog_chapter_living;
      ImageView itemCatalogChapterLiving = ViewBindings.findChildViewById(rootView, id);
      if (itemCatalogChapterLiving == null) {
        break missingId;
      }

      id = R.id.item_catalog_chapter_node_count;
      TextView itemCatalogChapterNodeCount = ViewBindings.findChildViewById(rootView, id);
      if (itemCatalogChapterNodeCount == null) {
        break missingId;
      }

      id = R.id.item_catalog_chapter_title;
      TextView itemCatalogChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemCatalogChapterTitle == null) {
        break missingId;
      }

      // The root is reused rather than looked up; a root that is not a FrameLayout throws
      // ClassCastException here, but only after the four views above were found.
      FrameLayout itemCatalogRootChapter = (FrameLayout) rootView;

      id = R.id.item_catalog_section_status;
      TextView itemCatalogSectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemCatalogSectionStatus == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      return new ItemCatalogRootChapterBinding((FrameLayout) rootView, itemCatalogChapterIcon,
          itemCatalogChapterLiving, itemCatalogChapterNodeCount, itemCatalogChapterTitle,
          itemCatalogRootChapter, itemCatalogSectionStatus, ll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
