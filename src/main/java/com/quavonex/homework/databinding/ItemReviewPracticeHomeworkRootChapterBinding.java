/*
 * Binds item_review_practice_homework_root_chapter, a layout whose root is a LinearLayout holding
 * an icon and a title. inflate creates the tree and calls bind. bind finds the two children and
 * reports the first missing one by resource name; otherwise it builds the binding. The root is
 * also exposed as itemHomeworkChapter.
 */
package com.quavonex.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.homework.R;

public final class ItemReviewPracticeHomeworkRootChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemCatalogChapterIcon;

  @NonNull
  public final TextView itemCatalogChapterTitle;

  /**
   * Refers to the same object as rootView; bind gets it by casting the root, not by id lookup, so
   * it is always present.
   */
  @NonNull
  public final LinearLayout itemHomeworkChapter;

  private ItemReviewPracticeHomeworkRootChapterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemCatalogChapterIcon, @NonNull TextView itemCatalogChapterTitle,
      @NonNull LinearLayout itemHomeworkChapter) {
    this.rootView = rootView;
    this.itemCatalogChapterIcon = itemCatalogChapterIcon;
    this.itemCatalogChapterTitle = itemCatalogChapterTitle;
    this.itemHomeworkChapter = itemHomeworkChapter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewPracticeHomeworkRootChapterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewPracticeHomeworkRootChapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, so bind never
    // sees parent; attaching is done separately with addView.
    View root = inflater.inflate(R.layout.item_review_practice_homework_root_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewPracticeHomeworkRootChapterBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_catalog_chapter_icon;
      // Checked before the title, so when both are missing the message names
      // item_catalog_chapter_icon.
      ImageView itemCatalogChapterIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemCatalogChapterIcon == null) {
        break missingId;
      }

      id = R.id.item_catalog_chapter_title;
      TextView itemCatalogChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemCatalogChapterTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout; this step sets no
      // id, so the error path can only report the icon or the title.
      LinearLayout itemHomeworkChapter = (LinearLayout) rootView;

      return new ItemReviewPracticeHomeworkRootChapterBinding((LinearLayout) rootView,
          itemCatalogChapterIcon, itemCatalogChapterTitle, itemHomeworkChapter);
    }
    // id holds item_catalog_chapter_icon or item_catalog_chapter_title, whichever lookup returned
    // null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
