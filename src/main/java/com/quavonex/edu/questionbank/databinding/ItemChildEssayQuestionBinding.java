/*
 * Binds the views of R.layout.item_child_essay_question. inflate builds the view tree and passes
 * it to bind, which looks up 27 child views by id and hands them, along with the NestedScrollView
 * root, to the private constructor. The instance exposes each child as a final public field and
 * the root through getRoot, so callers reach the views without their own findViewById calls. bind
 * is the only way to get an instance, and it throws rather than return a partial one, so every
 * binding that exists has all fields set. Nothing changes after construction.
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

/**
 * A view binding class for the layout file {@code R.layout.item_child_essay_question}.
 */
@SuppressWarnings({"unchecked", "RedundantSuppression"})
public final class ItemChildEssayQuestionBinding implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  private final NestedScrollView rootView;

  // Every public view field is final, set once by the constructor, and non-null, because bind
  // throws before construction if any lookup fails.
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
  public final TextView originalText;

  @NonNull
  public final FrameLayout playButtonLayout;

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
  public final TextView tvOriginalText;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvQuestionStem;

  @NonNull
  public final TextView tvRecommendAnswer;

  // Private, so bind is the only caller; it stores views that bind has already checked for null,
  // in the same order as the field declarations.
  private ItemChildEssayQuestionBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout analysisAudioLayout, @NonNull LinearLayout analysisLayout,
      @NonNull TextView answer, @NonNull MaterialButton btnReport, @NonNull EditText etInput,
      @NonNull LinearLayout inputLayout, @NonNull ImageView ivPlayAudio,
      @NonNull ImageView ivPlayVideo, @NonNull ImageView ivPlayerCover,
      @NonNull LinearLayout markLayout, @NonNull TextView originalText,
      @NonNull FrameLayout playButtonLayout, @NonNull PlayerViewParent playerLayout,
      @NonNull SeekBar progress, @NonNull RecyclerView recommendAnswerImage,
      @NonNull LinearLayout recommendAnswerLayout, @NonNull RecyclerView recommendAnswerTab,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAnalysis, @NonNull TextView tvCounter,
      @NonNull TextView tvDuration, @NonNull TextView tvMyAnswerIsCorrect,
      @NonNull TextView tvMyAnswerIsIncorrect, @NonNull TextView tvOriginalText,
      @NonNull TextView tvProgress, @NonNull TextView tvQuestionStem,
      @NonNull TextView tvRecommendAnswer) {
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
    this.originalText = originalText;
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
    this.tvOriginalText = tvOriginalText;
    this.tvProgress = tvProgress;
    this.tvQuestionStem = tvQuestionStem;
    this.tvRecommendAnswer = tvRecommendAnswer;
  }

  // Returns the same NestedScrollView object that bind was given, which is either the view inflate
  // produced or the view a caller passed to bind.
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  // Inflates with no parent, so the root's layout_ attributes are not turned into layout params
  // and the result is left unattached.
  @NonNull
  public static ItemChildEssayQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // Passing parent lets the inflater build layout params of the parent's type; attachToRoot stays
  // false so inflate returns the layout's own root rather than parent, which bind needs for its
  // cast.
  @NonNull
  public static ItemChildEssayQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_child_essay_question, parent, false);
    if (attachToParent) {
      // Adding the view by hand after inflating gives the same result as attachToRoot true; this
      // path needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // bind runs after the optional addView, so if bind throws, the root has already been added to
    // parent.
    return bind(root);
  }

  // Checks each id in declaration order and stops at the first absent one, so later ids are never
  // looked up; the root must also be a NestedScrollView for the final cast.
  @NonNull
  public static ItemChildEssayQuestionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The labeled block exits only in two ways: through the return at its end, once all 27 lookups
    // succeed, or through a break, which falls through to the throw below.
    missingId: {
      id = R.id.analysisAudioLayout;
      // findChildViewById searches below rootView and returns null when no view has the id, and
      // that null is what triggers the break.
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

      // Example: if markLayout is absent, the nine lookups above succeed, id still holds
      // R.id.markLayout at the break, and the message names markLayout even if views after it are
      // also absent.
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
      // The lookup is generic, so a view with this id but of another class fails with
      // ClassCastException at this assignment instead of taking the break.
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

      id = R.id.tvRecommendAnswer;
      TextView tvRecommendAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendAnswer == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a NestedScrollView; any other root type
      // raises ClassCastException here instead of the missing-view exception.
      return new ItemChildEssayQuestionBinding((NestedScrollView) rootView, analysisAudioLayout,
          analysisLayout, answer, btnReport, etInput, inputLayout, ivPlayAudio, ivPlayVideo,
          ivPlayerCover, markLayout, originalText, playButtonLayout, playerLayout, progress,
          recommendAnswerImage, recommendAnswerLayout, recommendAnswerTab, recyclerView, tvAnalysis,
          tvCounter, tvDuration, tvMyAnswerIsCorrect, tvMyAnswerIsIncorrect, tvOriginalText,
          tvProgress, tvQuestionStem, tvRecommendAnswer);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull contract of bind and of every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
