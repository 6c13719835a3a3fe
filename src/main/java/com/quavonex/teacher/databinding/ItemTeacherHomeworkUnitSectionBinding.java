/*
 * Binds the item_teacher_homework_unit_section layout, which has a section name plus six
 * FrameLayout containers and six ImageViews whose names pair them as paraphrase, play chapter,
 * pronunciation, read chapter, read paragraph and read sentence. inflate creates the tree and
 * passes it to bind. bind resolves all thirteen children one by one in a fixed order and stores
 * them with the ConstraintLayout root. The first failed lookup stops the sequence and becomes the
 * error message, so a binding either has every field set or is never built.
 */
package com.quavonex.teacher.databinding;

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

import com.quavonex.teacher.R;

public final class ItemTeacherHomeworkUnitSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of the six ImageView fields shares its name stem with one of the FrameLayout fields
   * below, for example itemParaphraseFinished with paraphraseLayout.
   */
  @NonNull
  public final ImageView itemParaphraseFinished;

  @NonNull
  public final ImageView itemPlayChapterFinished;

  @NonNull
  public final ImageView itemPronunciationFinished;

  @NonNull
  public final ImageView itemReadChapterFinished;

  @NonNull
  public final ImageView itemReadParagraphFinished;

  @NonNull
  public final ImageView itemReadSentenceFinished;

  @NonNull
  public final TextView itemSectionName;

  /**
   * The six FrameLayout fields follow the same stem order as the six ImageView fields above them.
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
   * Six ImageView and six FrameLayout parameters sit side by side with equal types, so the
   * argument order in bind must match this list exactly; swapping any two of the same type still
   * compiles but binds the wrong view to a field.
   */
  private ItemTeacherHomeworkUnitSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemParaphraseFinished, @NonNull ImageView itemPlayChapterFinished,
      @NonNull ImageView itemPronunciationFinished, @NonNull ImageView itemReadChapterFinished,
      @NonNull ImageView itemReadParagraphFinished, @NonNull ImageView itemReadSentenceFinished,
      @NonNull TextView itemSectionName, @NonNull FrameLayout paraphraseLayout,
      @NonNull FrameLayout playChapterLayout, @NonNull FrameLayout pronunciationLayout,
      @NonNull FrameLayout readChapterLayout, @NonNull FrameLayout readParagraphLayout,
      @NonNull FrameLayout readSentenceLayout) {
    this.rootView = rootView;
    this.itemParaphraseFinished = itemParaphraseFinished;
    this.itemPlayChapterFinished = itemPlayChapterFinished;
    this.itemPronunciationFinished = itemPronunciationFinished;
    this.itemReadChapterFinished = itemReadChapterFinished;
    this.itemReadParagraphFinished = itemReadParagraphFinished;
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
    return rootView;
  }

  @NonNull
  public static ItemTeacherHomeworkUnitSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; nothing is attached and the root's layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherHomeworkUnitSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root, which bind needs in order to search its
    // children and cast it; attaching is left to the step below.
    View root = inflater.inflate(R.layout.item_teacher_homework_unit_section, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherHomeworkUnitSectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Lookups run in declaration order and the first miss ends the block. For example, if both
    // paraphrase_layout and read_sentence_layout are absent, the error names paraphrase_layout,
    // because its lookup runs first and breaks before the later one is tried.
    missingId: {
      id = R.id.item_paraphrase_finished;
      // findChildViewById returns null when rootView has no matching descendant; a view found
      // under this id but of another type throws ClassCastException on assignment instead.
      ImageView itemParaphraseFinished = ViewBindings.findChildViewById(rootView, id);
      if (itemParaphraseFinished == null) {
        break missingId;
      }

      id = R.id.item_play_chapter_finished;
      ImageView itemPlayChapterFinished = ViewBindings.findChildViewById(rootView, id);
      if (itemPlayChapterFinished == null) {
        break missingId;
      }

      id = R.id.item_pronunciation_finished;
      ImageView itemPronunciationFinished = ViewBindings.findChildViewById(rootView, id);
      if (itemPronunciationFinished == null) {
        break missingId;
      }

      id = R.id.item_read_chapter_finished;
      ImageView itemReadChapterFinished = ViewBindings.findChildViewById(rootView, id);
      if (itemReadChapterFinished == null) {
        break missingId;
      }

      id = R.id.item_read_paragraph_finished;
      ImageView itemReadParagraphFinished = ViewBindings.findChildViewById(rootView, id);
      if (itemReadParagraphFinished == null) {
        break missingId;
      }

      id = R.id.item_read_sentence_finished;
      ImageView itemReadSentenceFinished = ViewBindings.findChildViewById(rootView, id);
      if (itemReadSentenceFinished == null) {
        break missingId;
      }

      // The section name is the only TextView, and it is checked after all six ImageViews and
      // before any FrameLayout.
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

      // Reached only when all thirteen lookups succeeded. The cast requires the layout's root
      // element to be a ConstraintLayout.
      return new ItemTeacherHomeworkUnitSectionBinding((ConstraintLayout) rootView,
          itemParaphraseFinished, itemPlayChapterFinished, itemPronunciationFinished,
          itemReadChapterFinished, itemReadParagraphFinished, itemReadSentenceFinished,
          itemSectionName, paraphraseLayout, playChapterLayout, pronunciationLayout,
          readChapterLayout, readParagraphLayout, readSentenceLayout);
    }
    // id still holds the id whose lookup returned null; getResourceName turns it into a readable
    // name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
