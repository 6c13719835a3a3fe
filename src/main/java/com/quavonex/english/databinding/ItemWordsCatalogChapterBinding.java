/*
 * Binds the catalog chapter layout, whose root is a FrameLayout, to typed view references. inflate
 * builds the item_words_catalog_chapter tree and optionally attaches it before calling bind. bind
 * uses the root itself as the chapter container and looks up an icon, a title and a LinearLayout
 * by id. It returns a binding or throws with the name of the first id that was not found.
 */
package com.quavonex.english.databinding;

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

import com.quavonex.english.R;

public final class ItemWordsCatalogChapterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout itemWordsCatalogChapter;

  @NonNull
  public final ImageView itemWordsCatalogChapterIcon;

  @NonNull
  public final TextView itemWordsCatalogChapterTitle;

  @NonNull
  public final LinearLayout ll;

  private ItemWordsCatalogChapterBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemWordsCatalogChapter,
      @NonNull ImageView itemWordsCatalogChapterIcon,
      @NonNull TextView itemWordsCatalogChapterTitle, @NonNull LinearLayout ll) {
    this.rootView = rootView;
    this.itemWordsCatalogChapter = itemWordsCatalogChapter;
    this.itemWordsCatalogChapterIcon = itemWordsCatalogChapterIcon;
    this.itemWordsCatalogChapterTitle = itemWordsCatalogChapterTitle;
    this.ll = ll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordsCatalogChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordsCatalogChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent only shapes layout params; attachToParent true with a
    // null parent fails in addView.
    View root = inflater.inflate(R.layout.item_words_catalog_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordsCatalogChapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used directly as the chapter container, so this field and rootView refer to
      // the same object and need no lookup. The cast throws ClassCastException if the root is not
      // a FrameLayout.
      FrameLayout itemWordsCatalogChapter = (FrameLayout) rootView;

      // From here on, id is set before each lookup so that a break leaves it naming the view that
      // was missing.
      id = R.id.item_words_catalog_chapter_icon;
      ImageView itemWordsCatalogChapterIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemWordsCatalogChapterIcon == null) {
        break missingId;
      }

      id = R.id.item_words_catalog_chapter_title;
      TextView itemWordsCatalogChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemWordsCatalogChapterTitle == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      // This point is reached only when all three lookups found their views.
      return new ItemWordsCatalogChapterBinding((FrameLayout) rootView, itemWordsCatalogChapter,
          itemWordsCatalogChapterIcon, itemWordsCatalogChapterTitle, ll);
    }
    // Reached only by a break, so id holds the first missing id, which is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
