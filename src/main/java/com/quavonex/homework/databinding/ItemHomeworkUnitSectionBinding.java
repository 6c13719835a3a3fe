/*
 * Wraps one inflated item_homework_unit_section layout and keeps typed references to its
 * ConstraintLayout root and nineteen child views, so callers need no findViewById calls of their
 * own. Both inflate overloads build the view tree and pass it to bind, and bind is also the entry
 * point for a view tree that already exists. bind looks up each required id in a fixed order. On
 * the first id it cannot find, it turns that id into its resource name and throws; otherwise it
 * calls the private constructor, which only stores the references. Every field is final, so a
 * binding never changes after it is built.
 */
package com.quavonex.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quavonex.homework.R;

/**
 * Instances come only from bind, because the constructor is private, and each instance holds
 * exactly one view tree.
 */
public final class ItemHomeworkUnitSectionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot to meet the ViewBinding contract; bind casts the root
   * to this type, so a layout root of any other class fails with ClassCastException before any
   * binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id item_paraphrase; like every public view here it is non-null once construction
   * finishes, because bind throws rather than pass a null along.
   */
  @NonNull
  public final MaterialButton itemParaphrase;

  /**
   * Each of the six ...Finished ImageViews is looked up immediately after the MaterialButton whose
   * name it shares, so a missing button is reported before its image.
   */
  @NonNull
  public final ImageView itemParaphraseFinished;

  @NonNull
  public final MaterialButton itemPlayChapter;

  @NonNull
  public final ImageView itemPlayChapterFinished;

  @NonNull
  public final MaterialButton itemPronunciation;

  @NonNull
  public final ImageView itemPronunciationFinished;

  @NonNull
  public final MaterialButton itemReadChapter;

  @NonNull
  public final ImageView itemReadChapterFinished;

  @NonNull
  public final MaterialButton itemReadParagraph;

  @NonNull
  public final ImageView itemReadParagraphFinished;

  @NonNull
  public final MaterialButton itemReadSentence;

  @NonNull
  public final ImageView itemReadSentenceFinished;

  /**
   * The only TextView in this binding; it is checked after all twelve button and image lookups, so
   * it is reported missing only when those twelve were all found.
   */
  @NonNull
  public final TextView itemSectionName;

  /**
   * The six FrameLayout lookups come last in bind, starting with this one, right after
   * itemSectionName.
   */
  @NonNull
  public final FrameLayout paraphraseLayout;

  @NonNull
  public final FrameLayout playChapterLayout;

  @NonNull
  public final FrameLayout pronunciationLayout;

  @NonNull
  public final FrameLayout readChapterLayout;

  @NonNull
  public final FrameLayout readParagraphLayout;

  @NonNull
  public final FrameLayout readSentenceLayout;

  /**
   * Only assigns fields and does no null checks of its own; it relies on bind having already
   * verified every argument.
   */
  private ItemHomeworkUnitSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton itemParaphrase, @NonNull ImageView itemParaphraseFinished,
      @NonNull MaterialButton itemPlayChapter, @NonNull ImageView itemPlayChapterFinished,
      @NonNull MaterialButton itemPronunciation, @NonNull ImageView itemPronunciationFinished,
      @NonNull MaterialButton itemReadChapter, @NonNull ImageView itemReadChapterFinished,
      @NonNull MaterialButton itemReadParagraph, @NonNull ImageView itemReadParagraphFinished,
      @NonNull MaterialButton itemReadSentence, @NonNull ImageView itemReadSentenceFinished,
      @NonNull TextView itemSectionName, @NonNull FrameLayout paraphraseLayout,
      @NonNull FrameLayout playChapterLayout, @NonNull FrameLayout pronunciationLayout,
      @NonNull FrameLayout readChapterLayout, @NonNull FrameLayout readParagraphLayout,
      @NonNull FrameLayout readSentenceLayout) {
    this.rootView = rootView;
    this.itemParaphrase = itemParaphrase;
    this.itemParaphraseFinished = itemParaphraseFinished;
    this.itemPlayChapter = itemPlayChapter;
    this.itemPlayChapterFinished = itemPlayChapterFinished;
    this.itemPronunciation = itemPronunciation;
    this.itemPronunciationFinished = itemPronunciationFinished;
    this.itemReadChapter = itemReadChapter;
    this.itemReadChapterFinished = itemReadChapterFinished;
    this.itemReadParagraph = itemReadParagraph;
    this.itemReadParagraphFinished = itemReadParagraphFinished;
    this.itemReadSentence = itemReadSentence;
    this.itemReadSentenceFinished = itemReadSentenceFinished;
    this.itemSectionName = itemSectionName;
    this.paraphraseLayout = paraphraseLayout;
    this.playChapterLayout = playChapterLayout;
    this.pronunciationLayout = pronunciationLayout;
    this.readChapterLayout = readChapterLayout;
    this.readParagraphLayout = readParagraphLayout;
    this.readSentenceLayout = readSentenceLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, already cast to ConstraintLayout, on every call.
    return rootView;
  }

  @NonNull
  public static ItemHomeworkUnitSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no parent-derived layout params and stays detached
    // from any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeworkUnitSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from parent
    // without adding the view, and it returns the layout's own root rather than parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.item_homework_unit_section, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent before binding; bind searches only under root,
      // so attaching first does not change which views it finds.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeworkUnitSectionBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id gets reported: if both item_play_chapter and
      // item_section_name are absent, id still holds item_play_chapter when the break runs, so
      // that name appears in the message.
      id = R.id.item_paraphrase;
      // findChildViewById returns null when no view with this id exists under rootView; the
      // assignment to MaterialButton is an unchecked generic cast, so a view of another class
      // under this id throws ClassCastException here.
      MaterialButton itemParaphrase = ViewBindings.findChildViewById(rootView, id);
      if (itemParaphrase == null) {
        break missingId;
      }

      id = R.id.item_paraphrase_finished;
      ImageView itemParaphraseFinished = ViewBindings.findChildViewById(rootView, id);
      if (itemParaphraseFinished == null) {
        break missingId;
      }

      id = R.id.item_play_chapter;
      MaterialButton itemPlayChapter = ViewBindings.findChildViewById(rootView, id);
      if (itemPlayChapter == null) {
        break missingId;
      }

      id = R.id.item_play_chapter_finished;
      ImageView itemPlayChapterFinished = ViewBindings.findChildViewById(rootView, id);
      if (itemPlayChapterFinished == null) {
        break missingId;
      }

      id = R.id.item_pronunciation;
      MaterialButton itemPronunciation = ViewBindings.findChildViewById(rootView, id);
      if (itemPronunciation == null) {
        break missingId;
      }

      id = R.id.item_pronunciation_finished;
      ImageView itemPronunciationFinished = ViewBindings.findChildViewById(rootView, id);
      if (itemPronunciationFinished == null) {
        break missingId;
      }

      id = R.id.item_read_chapter;
      MaterialButton itemReadChapter = ViewBindings.findChildViewById(rootView, id);
      if (itemReadChapter == null) {
        break missingId;
      }

      id = R.id.item_read_chapter_finished;
      ImageView itemReadChapterFinished = ViewBindings.findChildViewById(rootView, id);
      if (itemReadChapterFinished == null) {
        break missingId;
      }

      id = R.id.item_read_paragraph;
      MaterialButton itemReadParagraph = ViewBindings.findChildViewById(rootView, id);
      if (itemReadParagraph == null) {
        break missingId;
      }

      id = R.id.item_read_paragraph_finished;
      ImageView itemReadParagraphFinished = ViewBindings.findChildViewById(rootView, id);
      if (itemReadParagraphFinished == null) {
        break missingId;
      }

      id = R.id.item_read_sentence;
      MaterialButton itemReadSentence = ViewBindings.findChildViewById(rootView, id);
      if (itemReadSentence == null) {
        break missingId;
      }

      id = R.id.item_read_sentence_finished;
      ImageView itemReadSentenceFinished = ViewBindings.findChildViewById(rootView, id);
      if (itemReadSentenceFinished == null) {
        break missingId;
      }

      id = R.id.item_section_name;
      TextView itemSectionName = ViewBindings.findChildViewById(rootView, id);
      if (itemSectionName == null) {
        break missingId;
      }

      id = R.id.paraphrase_layout;
      FrameLayout paraphraseLayout = ViewBindings.findChildViewById(rootView, id);
      if (paraphraseLayout == null) {
        break missingId;
      }

      id = R.id.play_chapter_layout;
      FrameLayout playChapterLayout = ViewBindings.findChildViewById(rootView, id);
      if (playChapterLayout == null) {
        break missingId;
      }

      id = R.id.pronunciation_layout;
      FrameLayout pronunciationLayout = ViewBindings.findChildViewById(rootView, id);
      if (pronunciationLayout == null) {
        break missingId;
      }

      id = R.id.read_chapter_layout;
      FrameLayout readChapterLayout = ViewBindings.findChildViewById(rootView, id);
      if (readChapterLayout == null) {
        break missingId;
      }

      id = R.id.read_paragraph_layout;
      FrameLayout readParagraphLayout = ViewBindings.findChildViewById(rootView, id);
      if (readParagraphLayout == null) {
        break missingId;
      }

      id = R.id.read_sentence_layout;
      FrameLayout readSentenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (readSentenceLayout == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast of rootView throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemHomeworkUnitSectionBinding((ConstraintLayout) rootView, itemParaphrase,
          itemParaphraseFinished, itemPlayChapter, itemPlayChapterFinished, itemPronunciation,
          itemPronunciationFinished, itemReadChapter, itemReadChapterFinished, itemReadParagraph,
          itemReadParagraphFinished, itemReadSentence, itemReadSentenceFinished, itemSectionName,
          paraphraseLayout, playChapterLayout, pronunciationLayout, readChapterLayout,
          readParagraphLayout, readSentenceLayout);
    }
    // Runs only after a break, when id holds the first missing view's id; getResourceName gives
    // the full name, in the form package:id/item_section_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract, and callers never receive
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
