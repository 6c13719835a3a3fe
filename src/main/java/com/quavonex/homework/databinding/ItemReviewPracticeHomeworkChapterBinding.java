/*
 * Binds one item_review_practice_homework_chapter layout, whose ConstraintLayout root holds an
 * icon, a title and a plain View under id line. Both inflate overloads build the tree and delegate
 * to bind. bind checks the children in order and throws with the resource name of the first
 * missing one. The root is exposed twice, through getRoot and as itemHomeworkChapter.
 */
package com.quavonex.homework.databinding;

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

import com.quavonex.homework.R;

public final class ItemReviewPracticeHomeworkChapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemCatalogChapterIcon;

  @NonNull
  public final TextView itemCatalogChapterTitle;

  /**
   * The same object as rootView: bind takes it by casting the root instead of by id lookup, so it
   * can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout itemHomeworkChapter;

  /**
   * Typed as plain View, so a view of any class under id line is accepted without a cast failure.
   */
  @NonNull
  public final View line;

  private ItemReviewPracticeHomeworkChapterBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemReviewPracticeHomeworkChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewPracticeHomeworkChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root and not parent; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_review_practice_homework_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewPracticeHomeworkChapterBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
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

      // This step neither checks for null nor updates id, because the root was passed in non-null;
      // a root that is not a ConstraintLayout fails here with ClassCastException instead of
      // reaching the missing-id path.
      ConstraintLayout itemHomeworkChapter = (ConstraintLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new ItemReviewPracticeHomeworkChapterBinding((ConstraintLayout) rootView,
          itemCatalogChapterIcon, itemCatalogChapterTitle, itemHomeworkChapter, line);
    }
    // id still names the lookup that failed: for example item_catalog_chapter_title when the icon
    // was found but the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
