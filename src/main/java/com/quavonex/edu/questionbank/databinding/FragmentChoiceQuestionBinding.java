/*
 * Binds the fragment_choice_question layout to twenty typed public fields and a private
 * NestedScrollView root. Screen code then reads views such as the question stem, answer texts,
 * analysis section, report button and media controls without calling findViewById. Both inflate
 * overloads create the tree and hand it to bind. bind resolves each id in a fixed order and calls
 * the private constructor only when all twenty are found. A missing view stops the lookups at once
 * and raises NullPointerException naming that id, so a constructed binding never holds a null
 * field.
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

public final class FragmentChoiceQuestionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout analysisAudioLayout;

  @NonNull
  public final LinearLayout analysisLayout;

  @NonNull
  public final TextView answer;

  /**
   * A LinearLayout in this layout. The completion-question binding maps the same
   * answer_result_layout id to a RecyclerView, so code shared between the two screens cannot treat
   * this field as one type.
   */
  @NonNull
  public final LinearLayout answerResultLayout;

  @NonNull
  public final MaterialButton btnReport;

  @NonNull
  public final ImageView ivPlayAudio;

  @NonNull
  public final ImageView ivPlayVideo;

  @NonNull
  public final ImageView ivPlayerCover;

  @NonNull
  public final TextView myAnswer;

  @NonNull
  public final FrameLayout playButtonLayout;

  /**
   * Looked up under the project's own PlayerViewParent type. The view with this id in the layout
   * must be that class or a subclass.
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
  public final TextView tvCorrectAnswer;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMyAnswer;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvQuestionStem;

  @NonNull
  public final TextView tvQuestionType;

  /**
   * Private, so every instance comes from bind, and all twenty references have already been found
   * non-null.
   */
  private FragmentChoiceQuestionBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout analysisAudioLayout, @NonNull LinearLayout analysisLayout,
      @NonNull TextView answer, @NonNull LinearLayout answerResultLayout,
      @NonNull MaterialButton btnReport, @NonNull ImageView ivPlayAudio,
      @NonNull ImageView ivPlayVideo, @NonNull ImageView ivPlayerCover, @NonNull TextView myAnswer,
      @NonNull FrameLayout playButtonLayout, @NonNull PlayerViewParent playerLayout,
      @NonNull SeekBar progress, @NonNull RecyclerView recyclerView, @NonNull TextView tvAnalysis,
      @NonNull TextView tvCorrectAnswer, @NonNull TextView tvDuration, @NonNull TextView tvMyAnswer,
      @NonNull TextView tvProgress, @NonNull TextView tvQuestionStem,
      @NonNull TextView tvQuestionType) {
    this.rootView = rootView;
    this.analysisAudioLayout = analysisAudioLayout;
    this.analysisLayout = analysisLayout;
    this.answer = answer;
    this.answerResultLayout = answerResultLayout;
    this.btnReport = btnReport;
    this.ivPlayAudio = ivPlayAudio;
    this.ivPlayVideo = ivPlayVideo;
    this.ivPlayerCover = ivPlayerCover;
    this.myAnswer = myAnswer;
    this.playButtonLayout = playButtonLayout;
    this.playerLayout = playerLayout;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.tvAnalysis = tvAnalysis;
    this.tvCorrectAnswer = tvCorrectAnswer;
    this.tvDuration = tvDuration;
    this.tvMyAnswer = tvMyAnswer;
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
  public static FragmentChoiceQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the root is neither attached nor given container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChoiceQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root instead of parent. parent only shapes layout
    // params here.
    View root = inflater.inflate(R.layout.fragment_choice_question, parent, false);
    if (attachToParent) {
      // Attaching is done here, after inflating, so the root handed to bind is the inflated layout
      // root. This holds whether or not it is attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChoiceQuestionBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup fails it still holds that view's id for the
    // error message.
    int id;
    // Each failed lookup breaks out of this block. Reaching the code after it means a required
    // view was missing.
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

      // The resource id is answer_result_layout, while the local and field use answerResultLayout.
      id = R.id.answer_result_layout;
      LinearLayout answerResultLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.myAnswer;
      TextView myAnswer = ViewBindings.findChildViewById(rootView, id);
      if (myAnswer == null) {
        break missingId;
      }

      id = R.id.playButtonLayout;
      FrameLayout playButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (playButtonLayout == null) {
        break missingId;
      }

      id = R.id.playerLayout;
      // findChildViewById is generic, so its result type comes from this local's declared type. A
      // view of another class under this id throws ClassCastException at this assignment, not a
      // null result.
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

      id = R.id.tvCorrectAnswer;
      TextView tvCorrectAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectAnswer == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvMyAnswer;
      TextView tvMyAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAnswer == null) {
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

      // The root is cast to NestedScrollView. A layout whose root is another type fails here even
      // after all twenty children were found.
      return new FragmentChoiceQuestionBinding((NestedScrollView) rootView, analysisAudioLayout,
          analysisLayout, answer, answerResultLayout, btnReport, ivPlayAudio, ivPlayVideo,
          ivPlayerCover, myAnswer, playButtonLayout, playerLayout, progress, recyclerView,
          tvAnalysis, tvCorrectAnswer, tvDuration, tvMyAnswer, tvProgress, tvQuestionStem,
          tvQuestionType);
    }
    // Lookups run top to bottom and stop at the first null. If both btnReport and tvQuestionType
    // were missing, the message would name only btnReport.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
