/*
 * Binds the row inflated from item_homework_catalog_section_review, exposing a circle, seven
 * TextViews, three LinearLayouts, and the ConstraintLayout root under two names. Both inflate
 * overloads end in bind, which resolves the eleven children by id in order and throws a
 * NullPointerException naming the first one that is absent. The field types are fixed, so this
 * layout must declare each looked-up id on a view of the matching type under its root, or bind
 * fails at run time.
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

public final class ItemHomeworkCatalogSectionReviewBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout view;

  @NonNull
  public final LinearLayout wordsLayout;

  private ItemHomeworkCatalogSectionReviewBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemHomeworkCatalogSectionReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent there are no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeworkCatalogSectionReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; a true attachToParent adds the root afterward through addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_homework_catalog_section_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeworkCatalogSectionReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so the failing one is still held in it after a break.
    missingId: {
      id = R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      // The root fills this field by cast, not by lookup, because findChildViewById skips rootView
      // itself; no id is set for it, so it can never be reported as missing.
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
      // The lookup result is assigned to LinearLayout, so a child with this id of another type
      // throws ClassCastException here.
      LinearLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.words_layout;
      LinearLayout wordsLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordsLayout == null) {
        break missingId;
      }

      // Both rootView and itemHomeworkSection receive the same cast root, so getRoot and that
      // field are interchangeable.
      return new ItemHomeworkCatalogSectionReviewBinding((ConstraintLayout) rootView, circle,
          itemHomeworkSection, itemParaphrase, itemPlayChapter, itemPronunciation, itemReadChapter,
          itemReadParagraph, itemReadSentence, itemSectionName, readingLayout, view, wordsLayout);
    }
    // For example, when circle resolves but item_paraphrase is absent, id is R.id.item_paraphrase
    // here, the message names it, and no later child was searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
