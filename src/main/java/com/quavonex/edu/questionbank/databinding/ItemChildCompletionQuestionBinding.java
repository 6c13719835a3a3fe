/*
 * Binds the views of the item_child_completion_question layout to typed, non-null fields, in the
 * same manner as the choice-question binding. inflate inflates the layout, optionally attaches it
 * to a parent, and passes the root to bind. bind resolves twenty-two required children by id in
 * declaration order and calls the private constructor only when all are present. A missing view
 * aborts binding with an exception that names its resource id. Every field is assigned once, so
 * each binding is tied to one inflated root.
 */
package com.quavonex.edu.questionbank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quavonex.edu.questionbank.R;
import com.quavonex.edu.questionbank.view.PlayerViewParent;

/**
 * Instances exist only through inflate or bind; callers read the public fields directly instead of
 * calling findViewById.
 */
public final class ItemChildCompletionQuestionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout analysisAudioLayout;

  @NonNull
  public final LinearLayout analysisLayout;

  @NonNull
  public final TextView answer;

  /**
   * Declared as ConstraintLayout here, so the view with id answer_result_layout in this layout
   * must be a ConstraintLayout; a different view class causes a ClassCastException during bind.
   */
  @NonNull
  public final ConstraintLayout answerResultLayout;

  @NonNull
  public final RecyclerView answerResultRecyclerView;

  @NonNull
  public final MaterialButton btnReport;

  @NonNull
  public final ImageView ivPlayAudio;

  @NonNull
  public final ImageView ivPlayVideo;

  @NonNull
  public final ImageView ivPlayerCover;

  @NonNull
  public final LinearLayout markLayout;

  @NonNull
  public final TextView originalText;

  @NonNull
  public final FrameLayout playButtonLayout;

  /**
   * Typed as the app's PlayerViewParent; the view carrying this id in the layout must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final PlayerViewParent playerLayout;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAnalysis;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMyAnswerIsCorrect;

  @NonNull
  public final TextView tvMyAnswerIsIncorrect;

  @NonNull
  public final TextView tvOriginalText;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvQuestionStem;

  /**
   * Reached only from bind after all lookups have returned non-null views; argument order must
   * match the call at the end of bind, since several parameters share the same type and a swap
   * would not be caught at compile time.
   */
  private ItemChildCompletionQuestionBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout analysisAudioLayout, @NonNull LinearLayout analysisLayout,
      @NonNull TextView answer, @NonNull ConstraintLayout answerResultLayout,
      @NonNull RecyclerView answerResultRecyclerView, @NonNull MaterialButton btnReport,
      @NonNull ImageView ivPlayAudio, @NonNull ImageView ivPlayVideo,
      @NonNull ImageView ivPlayerCover, @NonNull LinearLayout markLayout,
      @NonNull TextView originalText, @NonNull FrameLayout playButtonLayout,
      @NonNull PlayerViewParent playerLayout, @NonNull SeekBar progress,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAnalysis,
      @NonNull TextView tvDuration, @NonNull TextView tvMyAnswerIsCorrect,
      @NonNull TextView tvMyAnswerIsIncorrect, @NonNull TextView tvOriginalText,
      @NonNull TextView tvProgress, @NonNull TextView tvQuestionStem) {
    this.rootView = rootView;
    this.analysisAudioLayout = analysisAudioLayout;
    this.analysisLayout = analysisLayout;
    this.answer = answer;
    this.answerResultLayout = answerResultLayout;
    this.answerResultRecyclerView = answerResultRecyclerView;
    this.btnReport = btnReport;
    this.ivPlayAudio = ivPlayAudio;
    this.ivPlayVideo = ivPlayVideo;
    this.ivPlayerCover = ivPlayerCover;
    this.markLayout = markLayout;
    this.originalText = originalText;
    this.playButtonLayout = playButtonLayout;
    this.playerLayout = playerLayout;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.tvAnalysis = tvAnalysis;
    this.tvDuration = tvDuration;
    this.tvMyAnswerIsCorrect = tvMyAnswerIsCorrect;
    this.tvMyAnswerIsIncorrect = tvMyAnswerIsIncorrect;
    this.tvOriginalText = tvOriginalText;
    this.tvProgress = tvProgress;
    this.tvQuestionStem = tvQuestionStem;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView that bind cast and stored; all public fields are views found
    // beneath it.
    return rootView;
  }

  @NonNull
  public static ItemChildCompletionQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params, which suits callers that
    // attach the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildCompletionQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false at this call, so the inflater returns the layout's root instead
    // of the parent; the parent still supplies layout params when it is non-null.
    View root = inflater.inflate(R.layout.item_child_completion_question, parent, false);
    // A true attachToParent requires a non-null parent, since the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildCompletionQuestionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the return and lands on the error path with id
    // still set to the last id tried; only a run in which all twenty-two views are found reaches
    // the constructor.
    missingId: {
      id = R.id.analysisAudioLayout;
      ConstraintLayout analysisAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (analysisAudioLayout == null) {
        break missingId;
      }

      id = R.id.analysisLayout;
      LinearLayout analysisLayout = ViewBindings.findChildViewById(rootView, id);
      if (analysisLayout == null) {
        break missingId;
      }

      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      // The resource ids answer_result_layout and answer_result_recycler_view are written with
      // underscores, unlike their camelCase fields; renaming them in the layout requires matching
      // changes here.
      id = R.id.answer_result_layout;
      ConstraintLayout answerResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerResultLayout == null) {
        break missingId;
      }

      id = R.id.answer_result_recycler_view;
      RecyclerView answerResultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (answerResultRecyclerView == null) {
        break missingId;
      }

      id = R.id.btnReport;
      MaterialButton btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.ivPlayAudio;
      ImageView ivPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAudio == null) {
        break missingId;
      }

      id = R.id.ivPlayVideo;
      ImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideo == null) {
        break missingId;
      }

      id = R.id.ivPlayerCover;
      ImageView ivPlayerCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerCover == null) {
        break missingId;
      }

      id = R.id.markLayout;
      LinearLayout markLayout = ViewBindings.findChildViewById(rootView, id);
      if (markLayout == null) {
        break missingId;
      }

      id = R.id.originalText;
      TextView originalText = ViewBindings.findChildViewById(rootView, id);
      if (originalText == null) {
        break missingId;
      }

      id = R.id.playButtonLayout;
      FrameLayout playButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (playButtonLayout == null) {
        break missingId;
      }

      id = R.id.playerLayout;
      // findChildViewById is generic, so the result is cast to PlayerViewParent on assignment; a
      // view of another class under this id throws ClassCastException rather than taking the
      // missing-view path.
      PlayerViewParent playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAnalysis;
      TextView tvAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalysis == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvMyAnswerIsCorrect;
      TextView tvMyAnswerIsCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAnswerIsCorrect == null) {
        break missingId;
      }

      id = R.id.tvMyAnswerIsIncorrect;
      TextView tvMyAnswerIsIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAnswerIsIncorrect == null) {
        break missingId;
      }

      id = R.id.tvOriginalText;
      TextView tvOriginalText = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalText == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvQuestionStem;
      TextView tvQuestionStem = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionStem == null) {
        break missingId;
      }

      // rootView must itself be a NestedScrollView; otherwise this cast throws even when every
      // child was found.
      return new ItemChildCompletionQuestionBinding((NestedScrollView) rootView,
          analysisAudioLayout, analysisLayout, answer, answerResultLayout, answerResultRecyclerView,
          btnReport, ivPlayAudio, ivPlayVideo, ivPlayerCover, markLayout, originalText,
          playButtonLayout, playerLayout, progress, recyclerView, tvAnalysis, tvDuration,
          tvMyAnswerIsCorrect, tvMyAnswerIsIncorrect, tvOriginalText, tvProgress, tvQuestionStem);
    }
    // Converts the failing id into its full resource name. For example, if markLayout is absent,
    // the nine lookups before it succeed, id becomes R.id.markLayout, and the message names it; no
    // later views are checked, so a layout missing several views reports only the earliest one in
    // this order.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name, so callers cannot
    // distinguish it by type from other null errors, only by message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
