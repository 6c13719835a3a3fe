/*
 * Binds a catalog section row whose ConstraintLayout root holds a circle, seven TextViews
 * including the section name, and three LinearLayouts. inflate builds the row, and bind resolves
 * eleven children by id in a fixed order, reporting the first one that is absent. On success the
 * private constructor stores them together with the root. The root is exposed both by getRoot and
 * as itemHomeworkSection.
 */
package com.quavonex.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.teacher.R;

public final class ItemHomeworkCatalogSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View circle;

  @NonNull
  public final ConstraintLayout itemHomeworkSection;

  @NonNull
  public final TextView itemParaphrase;

  @NonNull
  public final TextView itemPlayChapter;

  @NonNull
  public final TextView itemPronunciation;

  @NonNull
  public final TextView itemReadChapter;

  @NonNull
  public final TextView itemReadParagraph;

  @NonNull
  public final TextView itemReadSentence;

  @NonNull
  public final TextView itemSectionName;

  @NonNull
  public final LinearLayout readingLayout;

  /**
   * bind assigns the lookup of R.id.view to LinearLayout, so the child with that id must be one,
   * or a ClassCastException follows.
   */
  @NonNull
  public final LinearLayout view;

  @NonNull
  public final LinearLayout wordsLayout;

  private ItemHomeworkCatalogSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View circle, @NonNull ConstraintLayout itemHomeworkSection,
      @NonNull TextView itemParaphrase, @NonNull TextView itemPlayChapter,
      @NonNull TextView itemPronunciation, @NonNull TextView itemReadChapter,
      @NonNull TextView itemReadParagraph, @NonNull TextView itemReadSentence,
      @NonNull TextView itemSectionName, @NonNull LinearLayout readingLayout,
      @NonNull LinearLayout view, @NonNull LinearLayout wordsLayout) {
    this.rootView = rootView;
    this.circle = circle;
    this.itemHomeworkSection = itemHomeworkSection;
    this.itemParaphrase = itemParaphrase;
    this.itemPlayChapter = itemPlayChapter;
    this.itemPronunciation = itemPronunciation;
    this.itemReadChapter = itemReadChapter;
    this.itemReadParagraph = itemReadParagraph;
    this.itemReadSentence = itemReadSentence;
    this.itemSectionName = itemSectionName;
    this.readingLayout = readingLayout;
    this.view = view;
    this.wordsLayout = wordsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeworkCatalogSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeworkCatalogSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params; attachment happens
    // through addView when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_homework_catalog_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeworkCatalogSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eleven lookups follow, each setting id first; the first null result breaks out with that id
    // still set.
    missingId: {
      id = R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      // No lookup here: the root is this field, because findChildViewById searches only
      // descendants; the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout itemHomeworkSection = (ConstraintLayout) rootView;

      id = R.id.item_paraphrase;
      TextView itemParaphrase = ViewBindings.findChildViewById(rootView, id);
      if (itemParaphrase == null) {
        break missingId;
      }

      id = R.id.item_play_chapter;
      TextView itemPlayChapter = ViewBindings.findChildViewById(rootView, id);
      if (itemPlayChapter == null) {
        break missingId;
      }

      id = R.id.item_pronunciation;
      TextView itemPronunciation = ViewBindings.findChildViewById(rootView, id);
      if (itemPronunciation == null) {
        break missingId;
      }

      id = R.id.item_read_chapter;
      TextView itemReadChapter = ViewBindings.findChildViewById(rootView, id);
      if (itemReadChapter == null) {
        break missingId;
      }

      id = R.id.item_read_paragraph;
      TextView itemReadParagraph = ViewBindings.findChildViewById(rootView, id);
      if (itemReadParagraph == null) {
        break missingId;
      }

      id = R.id.item_read_sentence;
      TextView itemReadSentence = ViewBindings.findChildViewById(rootView, id);
      if (itemReadSentence == null) {
        break missingId;
      }

      id = R.id.item_section_name;
      TextView itemSectionName = ViewBindings.findChildViewById(rootView, id);
      if (itemSectionName == null) {
        break missingId;
      }

      id = R.id.reading_layout;
      LinearLayout readingLayout = ViewBindings.findChildViewById(rootView, id);
      if (readingLayout == null) {
        break missingId;
      }

      id = R.id.view;
      LinearLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.words_layout;
      LinearLayout wordsLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordsLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; the same root object is passed as
      // both rootView and itemHomeworkSection.
      return new ItemHomeworkCatalogSectionBinding((ConstraintLayout) rootView, circle,
          itemHomeworkSection, itemParaphrase, itemPlayChapter, itemPronunciation, itemReadChapter,
          itemReadParagraph, itemReadSentence, itemSectionName, readingLayout, view, wordsLayout);
    }
    // For example, if the first eight lookups succeed and reading_layout is absent, id holds
    // R.id.reading_layout, getResourceName gives its full name, and the NullPointerException names
    // it; view and words_layout are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
