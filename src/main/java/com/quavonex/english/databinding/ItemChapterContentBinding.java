/*
 * Wraps the item_chapter_content layout, a LinearLayout root holding two WebViews, in one object
 * with a field per WebView. inflate creates the tree and hands its root to bind, which resolves
 * both children before building the instance.
 */
package com.quavonex.english.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.english.R;

public final class ItemChapterContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names come from the layout ids by dropping underscores and capitalizing each following
   * word, so item_chapter_content_origin becomes itemChapterContentOrigin.
   */
  @NonNull
  public final WebView itemChapterContentOrigin;

  @NonNull
  public final WebView itemChapterContentTranslate;

  private ItemChapterContentBinding(@NonNull LinearLayout rootView,
      @NonNull WebView itemChapterContentOrigin, @NonNull WebView itemChapterContentTranslate) {
    this.rootView = rootView;
    this.itemChapterContentOrigin = itemChapterContentOrigin;
    this.itemChapterContentTranslate = itemChapterContentTranslate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChapterContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChapterContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the root itself, which bind needs.
    // Attaching, when asked, is done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chapter_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChapterContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If the origin WebView is missing, the block exits here and the translate WebView is never
      // looked up.
      id = R.id.item_chapter_content_origin;
      WebView itemChapterContentOrigin = ViewBindings.findChildViewById(rootView, id);
      if (itemChapterContentOrigin == null) {
        break missingId;
      }

      id = R.id.item_chapter_content_translate;
      WebView itemChapterContentTranslate = ViewBindings.findChildViewById(rootView, id);
      if (itemChapterContentTranslate == null) {
        break missingId;
      }

      return new ItemChapterContentBinding((LinearLayout) rootView, itemChapterContentOrigin,
          itemChapterContentTranslate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
