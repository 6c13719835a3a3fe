/*
 * Binds the practice-homework chapter item layout. A ConstraintLayout root carries a catalog icon,
 * a catalog title and a line view, and the root is exposed again as itemHomeworkChapter. bind
 * searches for the icon, then the title, then the line, and a missing one throws a
 * NullPointerException that names it. Both inflate overloads finish in that same bind.
 */
package com.quavonex.teacher.databinding;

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

import com.quavonex.teacher.R;

public final class ItemCreatePracticeHomeworkChapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemCatalogChapterIcon;

  @NonNull
  public final TextView itemCatalogChapterTitle;

  @NonNull
  public final ConstraintLayout itemHomeworkChapter;

  @NonNull
  public final View line;

  private ItemCreatePracticeHomeworkChapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemCatalogChapterIcon, @NonNull TextView itemCatalogChapterTitle,
      @NonNull ConstraintLayout itemHomeworkChapter, @NonNull View line) {
    this.rootView = rootView;
    this.itemCatalogChapterIcon = itemCatalogChapterIcon;
    this.itemCatalogChapterTitle = itemCatalogChapterTitle;
    this.itemHomeworkChapter = itemHomeworkChapter;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreatePracticeHomeworkChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreatePracticeHomeworkChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only provides layout params; if attachToParent is true the
    // next step adds the view and parent must not be null.
    View root = inflater.inflate(R.layout.item_create_practice_homework_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreatePracticeHomeworkChapterBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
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

      // Cast between the title and line lookups: a root that is not a ConstraintLayout throws
      // ClassCastException after the first two children are found and before line is checked.
      ConstraintLayout itemHomeworkChapter = (ConstraintLayout) rootView;

      id = R.id.line;
      // No type check applies beyond View, so this fails only when no child has the id.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new ItemCreatePracticeHomeworkChapterBinding((ConstraintLayout) rootView,
          itemCatalogChapterIcon, itemCatalogChapterTitle, itemHomeworkChapter, line);
    }
    // For a layout missing only the line, id is R.id.line here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
