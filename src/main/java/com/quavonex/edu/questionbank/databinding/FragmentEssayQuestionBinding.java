/*
 * Holds typed, final references to the child views of the essay-question layout, whose root is a
 * NestedScrollView. The inflate overloads build the tree from R.layout.fragment_essay_question and
 * hand its root to bind. Bind finds each child by id and passes them to the private constructor,
 * so bind is the only way an instance is created. Once built, no field is null or reassigned, so
 * code holding the binding can read the fields without checks. A layout lacking any looked-up id
 * makes bind throw rather than return a partial binding.
 */
package com.quavonex.edu.questionbank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class FragmentEssayQuestionBinding implements ViewBinding {
  /**
   * Kept private and typed as NestedScrollView; callers reach it through getRoot, which returns
   * this same object.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout analysisAudioLayout;

  @NonNull
  public final LinearLayout analysisLayout;

  @NonNull
  public final TextView answer;

  @NonNull
  public final MaterialButton btnReport;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final ImageView ivPlayAudio;

  @NonNull
  public final ImageView ivPlayVideo;

  @NonNull
  public final ImageView ivPlayerCover;

  @NonNull
  public final LinearLayout markLayout;

  @NonNull
  public final FrameLayout playButtonLayout;

  /**
   * Typed as the project's own PlayerViewParent, so the layout must declare that class under this
   * id; otherwise bind's assignment fails with a ClassCastException, not the missing-view
   * exception.
   */
  @NonNull
  public final PlayerViewParent playerLayout;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final RecyclerView recommendAnswerImage;

  @NonNull
  public final LinearLayout recommendAnswerLayout;

  @NonNull
  public final RecyclerView recommendAnswerTab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAnalysis;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvDuration;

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

  @NonNull
  public final TextView tvRecommendAnswer;

  /**
   * Private, so instances come only from bind, which calls it after every lookup has returned
   * non-null. The parameter order must match that call exactly, since many neighbours share a type
   * (tvAnalysis, tvCounter and tvDuration are all TextViews) and a swap would still compile.
   */
  private FragmentEssayQuestionBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout analysisAudioLayout, @NonNull LinearLayout analysisLayout,
      @NonNull TextView answer, @NonNull MaterialButton btnReport, @NonNull EditText etInput,
      @NonNull LinearLayout inputLayout, @NonNull ImageView ivPlayAudio,
      @NonNull ImageView ivPlayVideo, @NonNull ImageView ivPlayerCover,
      @NonNull LinearLayout markLayout, @NonNull FrameLayout playButtonLayout,
      @NonNull PlayerViewParent playerLayout, @NonNull SeekBar progress,
      @NonNull RecyclerView recommendAnswerImage, @NonNull LinearLayout recommendAnswerLayout,
      @NonNull RecyclerView recommendAnswerTab, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAnalysis, @NonNull TextView tvCounter, @NonNull TextView tvDuration,
      @NonNull TextView tvMyAnswerIsCorrect, @NonNull TextView tvMyAnswerIsIncorrect,
      @NonNull TextView tvProgress, @NonNull TextView tvQuestionStem,
      @NonNull TextView tvQuestionType, @NonNull TextView tvRecommendAnswer) {
    this.rootView = rootView;
    this.analysisAudioLayout = analysisAudioLayout;
    this.analysisLayout = analysisLayout;
    this.answer = answer;
    this.btnReport = btnReport;
    this.etInput = etInput;
    this.inputLayout = inputLayout;
    this.ivPlayAudio = ivPlayAudio;
    this.ivPlayVideo = ivPlayVideo;
    this.ivPlayerCover = ivPlayerCover;
    this.markLayout = markLayout;
    this.playButtonLayout = playButtonLayout;
    this.playerLayout = playerLayout;
    this.progress = progress;
    this.recommendAnswerImage = recommendAnswerImage;
    this.recommendAnswerLayout = recommendAnswerLayout;
    this.recommendAnswerTab = recommendAnswerTab;
    this.recyclerView = recyclerView;
    this.tvAnalysis = tvAnalysis;
    this.tvCounter = tvCounter;
    this.tvDuration = tvDuration;
    this.tvMyAnswerIsCorrect = tvMyAnswerIsCorrect;
    this.tvMyAnswerIsIncorrect = tvMyAnswerIsIncorrect;
    this.tvProgress = tvProgress;
    this.tvQuestionStem = tvQuestionStem;
    this.tvQuestionType = tvQuestionType;
    this.tvRecommendAnswer = tvRecommendAnswer;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to NestedScrollView, so callers can use
   * scrolling methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes have
   * nothing to build LayoutParams from and are not applied.
   */
  @NonNull
  public static FragmentEssayQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is only valid with attachToParent false; with true, the addView call below is
   * made on null and throws a NullPointerException.
   */
  @NonNull
  public static FragmentEssayQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, because attaching there would make inflate return parent
    // instead of the new layout root. Parent is still used to build the root's LayoutParams, and
    // attaching is done by hand so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_essay_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view tree that already exists; rootView must be a NestedScrollView with all the ids
   * below among its descendants, or the lookups or the final cast fail.
   */
  @NonNull
  public static FragmentEssayQuestionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported below.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw after it; only a pass
    // through all lookups reaches the return inside. Because id is set before each lookup, after a
    // break it still holds the id that was not found.
    missingId: {
      id = R.id.analysisAudioLayout;
      // ViewBindings.findChildViewById searches the descendants of rootView, and assigning to the
      // declared type casts the result, so a view of the wrong class under this id raises
      // ClassCastException here.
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

      id = R.id.btnReport;
      MaterialButton btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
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
      PlayerViewParent playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recommendAnswerImage;
      RecyclerView recommendAnswerImage = ViewBindings.findChildViewById(rootView, id);
      if (recommendAnswerImage == null) {
        break missingId;
      }

      id = R.id.recommendAnswerLayout;
      LinearLayout recommendAnswerLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendAnswerLayout == null) {
        break missingId;
      }

      id = R.id.recommendAnswerTab;
      RecyclerView recommendAnswerTab = ViewBindings.findChildViewById(rootView, id);
      if (recommendAnswerTab == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several ids are absent only the first is reported;
      // if tvAnalysis and tvCounter were both missing, the break happens here and the message
      // names tvAnalysis.
      id = R.id.tvAnalysis;
      TextView tvAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalysis == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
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

      id = R.id.tvRecommendAnswer;
      TextView tvRecommendAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendAnswer == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed, so a root that is not a NestedScrollView
      // throws ClassCastException even though every child was found.
      return new FragmentEssayQuestionBinding((NestedScrollView) rootView, analysisAudioLayout,
          analysisLayout, answer, btnReport, etInput, inputLayout, ivPlayAudio, ivPlayVideo,
          ivPlayerCover, markLayout, playButtonLayout, playerLayout, progress, recommendAnswerImage,
          recommendAnswerLayout, recommendAnswerTab, recyclerView, tvAnalysis, tvCounter, tvDuration,
          tvMyAnswerIsCorrect, tvMyAnswerIsIncorrect, tvProgress, tvQuestionStem, tvQuestionType,
          tvRecommendAnswer);
    }
    // Converts the int id into its "package:type/entry" resource name, e.g. a string ending in
    // ":id/tvRecommendAnswer" when the last lookup failed, so the message names the view instead
    // of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the non-null guarantee on every field; binding an
    // incomplete layout fails here at bind time, not later on first use of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
