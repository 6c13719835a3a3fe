/*
 * Binds the practice-homework root-chapter item layout: a LinearLayout root with a catalog icon
 * ImageView and a catalog title TextView. The root is also exposed as itemHomeworkChapter. bind
 * checks the icon, then the title, and throws a NullPointerException naming the first one missing.
 * The inflate overloads end in the same bind, so a fresh view and an existing one get the same
 * checks.
 */
package com.quavonex.teacher.databinding;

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

import com.quavonex.teacher.R;

public final class ItemCreatePracticeHomeworkRootChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemCatalogChapterIcon;

  @NonNull
  public final TextView itemCatalogChapterTitle;

  @NonNull
  public final LinearLayout itemHomeworkChapter;

  private ItemCreatePracticeHomeworkRootChapterBinding(@NonNull LinearLayout rootView,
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
  public static ItemCreatePracticeHomeworkRootChapterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreatePracticeHomeworkRootChapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; when attachToParent is true the addView below needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_create_practice_homework_root_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreatePracticeHomeworkRootChapterBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // Shares the catalog icon and title ids with ItemCreatePracticeHomeworkChapterBinding,
      // though this layout has a LinearLayout root and no line view.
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

      // A root of any other type throws ClassCastException here, after both children were found.
      LinearLayout itemHomeworkChapter = (LinearLayout) rootView;

      return new ItemCreatePracticeHomeworkRootChapterBinding((LinearLayout) rootView,
          itemCatalogChapterIcon, itemCatalogChapterTitle, itemHomeworkChapter);
    }
    // id is the icon id if the icon was missing, otherwise the title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
