/*
 * Binds the fragment_completion_question layout to twenty typed public fields and a private
 * NestedScrollView root. Screen code uses them for the question stem, answer result list, mark
 * area, analysis section, report button and player controls. inflate builds the view tree and
 * passes it to bind. bind finds each child by id in a fixed order and builds the instance through
 * the private constructor only when every lookup succeeds. The first missing id ends the lookups
 * with a NullPointerException that names it, so a returned binding has every field set.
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

public final class FragmentCompletionQuestionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout analysisAudioLayout;

  @NonNull
  public final LinearLayout analysisLayout;

  @NonNull
  public final TextView answer;

  /**
   * Typed as a RecyclerView here. The choice-question binding maps the same answer_result_layout
   * id to a LinearLayout, so the field's type depends on which binding class holds it.
   */
  @NonNull
  public final RecyclerView answerResultLayout;

  @NonNull
  public final MaterialButton btnReport;

  @NonNull
  public final ImageView ivPlayAudio;

  @NonNull
  public final ImageView ivPlayVideo;

  @NonNull
  public final ImageView ivPlayerCover;

  /**
   * Found as a LinearLayout. It has no counterpart in the choice-question binding, which has
   * myAnswer and tvCorrectAnswer instead.
   */
  @NonNull
  public final LinearLayout markLayout;

  @NonNull
  public final FrameLayout playButtonLayout;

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

  /**
   * Paired with tvMyAnswerIsIncorrect below. Both are required, so the layout must contain both
   * text views even if a screen shows only one of them.
   */
  @NonNull
  public final TextView tvMyAnswerIsCorrect;

  @NonNull
  public final TextView tvMyAnswerIsIncorrect;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvQuestionStem;

  @NonNull
  public final TextView tvQuestionType;

  /**
   * Private, so instances exist only after bind has found all twenty views. Callers can then use
   * each field without null checks.
   */
  private FragmentCompletionQuestionBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout analysisAudioLayout, @NonNull LinearLayout analysisLayout,
      @NonNull TextView answer, @NonNull RecyclerView answerResultLayout,
      @NonNull MaterialButton btnReport, @NonNull ImageView ivPlayAudio,
      @NonNull ImageView ivPlayVideo, @NonNull ImageView ivPlayerCover,
      @NonNull LinearLayout markLayout, @NonNull FrameLayout playButtonLayout,
      @NonNull PlayerViewParent playerLayout, @NonNull SeekBar progress,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAnalysis,
      @NonNull TextView tvDuration, @NonNull TextView tvMyAnswerIsCorrect,
      @NonNull TextView tvMyAnswerIsIncorrect, @NonNull TextView tvProgress,
      @NonNull TextView tvQuestionStem, @NonNull TextView tvQuestionType) {
    this.rootView = rootView;
    this.analysisAudioLayout = analysisAudioLayout;
    this.analysisLayout = analysisLayout;
    this.answer = answer;
    this.answerResultLayout = answerResultLayout;
    this.btnReport = btnReport;
    this.ivPlayAudio = ivPlayAudio;
    this.ivPlayVideo = ivPlayVideo;
    this.ivPlayerCover = ivPlayerCover;
    this.markLayout = markLayout;
    this.playButtonLayout = playButtonLayout;
    this.playerLayout = playerLayout;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.tvAnalysis = tvAnalysis;
    this.tvDuration = tvDuration;
    this.tvMyAnswerIsCorrect = tvMyAnswerIsCorrect;
    this.tvMyAnswerIsIncorrect = tvMyAnswerIsIncorrect;
    this.tvProgress = tvProgress;
    this.tvQuestionStem = tvQuestionStem;
    this.tvQuestionType = tvQuestionType;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompletionQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false. The root is built without container layout params
    // and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompletionQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, which bind expects. Passing
    // true would return parent instead.
    View root = inflater.inflate(R.layout.fragment_completion_question, parent, false);
    if (attachToParent) {
      // Adding the root to parent here, rather than in inflate, lets the same root reach bind
      // whichever value attachToParent has.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompletionQuestionBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so a break leaves it naming the view that was not
    // found.
    int id;
    // Any lookup that returns null jumps out of this labeled block. Success returns from inside
    // it, so control reaches the throw only on failure.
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

      id = R.id.answer_result_layout;
      // findChildViewById is generic, so the RecyclerView type is taken from this local. A view of
      // another class under answer_result_layout fails with ClassCastException here.
      RecyclerView answerResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerResultLayout == null) {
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

      id = R.id.playButtonLayout;
      FrameLayout playButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (playButtonLayout == null) {
        break missingId;
      }

      id = R.id.playerLayout;
      // Looked up as the project's PlayerViewParent. The layout must declare that class or a
      // subclass for this id.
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

      id = R.id.tvQuestionType;
      TextView tvQuestionType = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView. Otherwise it throws
      // ClassCastException after all children were found.
      return new FragmentCompletionQuestionBinding((NestedScrollView) rootView, analysisAudioLayout,
          analysisLayout, answer, answerResultLayout, btnReport, ivPlayAudio, ivPlayVideo,
          ivPlayerCover, markLayout, playButtonLayout, playerLayout, progress, recyclerView,
          tvAnalysis, tvDuration, tvMyAnswerIsCorrect, tvMyAnswerIsIncorrect, tvProgress,
          tvQuestionStem, tvQuestionType);
    }
    // getResourceName turns the integer id back into its full resource name. For example, with
    // markLayout and tvProgress both missing, the lookups stop at markLayout and only it appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
