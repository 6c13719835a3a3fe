/*
 * Binds the views of the item_child_choice_question layout to typed, non-null fields so callers
 * can reach them without repeated id lookups. A caller either uses inflate, which inflates the
 * layout and passes the root to bind, or calls bind directly on a view already inflated from that
 * layout. bind looks up each required child by id in a fixed order and builds the object through
 * the private constructor only when every lookup succeeds. The first view that is not found stops
 * the lookups and raises an exception naming it. The fields are final and set once, so a binding
 * always refers to the views under the single root it was built from.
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

public final class ItemChildChoiceQuestionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the incoming view to NestedScrollView
   * before storing it here.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout analysisAudioLayout;

  @NonNull
  public final LinearLayout analysisLayout;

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
  public final TextView originalText;

  @NonNull
  public final FrameLayout playButtonLayout;

  /**
   * Typed as the app's own PlayerViewParent, so the view with this id in the layout must be that
   * class or a subclass, or the assignment in bind fails with a ClassCastException.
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
  public final TextView tvOriginalText;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvQuestionStem;

  private ItemChildChoiceQuestionBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout analysisAudioLayout, @NonNull LinearLayout analysisLayout,
      @NonNull LinearLayout answerResultLayout, @NonNull MaterialButton btnReport,
      @NonNull ImageView ivPlayAudio, @NonNull ImageView ivPlayVideo,
      @NonNull ImageView ivPlayerCover, @NonNull TextView myAnswer, @NonNull TextView originalText,
      @NonNull FrameLayout playButtonLayout, @NonNull PlayerViewParent playerLayout,
      @NonNull SeekBar progress, @NonNull RecyclerView recyclerView, @NonNull TextView tvAnalysis,
      @NonNull TextView tvCorrectAnswer, @NonNull TextView tvDuration,
      @NonNull TextView tvMyAnswer, @NonNull TextView tvOriginalText, @NonNull TextView tvProgress,
      @NonNull TextView tvQuestionStem) {
    this.rootView = rootView;
    this.analysisAudioLayout = analysisAudioLayout;
    this.analysisLayout = analysisLayout;
    this.answerResultLayout = answerResultLayout;
    this.btnReport = btnReport;
    this.ivPlayAudio = ivPlayAudio;
    this.ivPlayVideo = ivPlayVideo;
    this.ivPlayerCover = ivPlayerCover;
    this.myAnswer = myAnswer;
    this.originalText = originalText;
    this.playButtonLayout = playButtonLayout;
    this.playerLayout = playerLayout;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.tvAnalysis = tvAnalysis;
    this.tvCorrectAnswer = tvCorrectAnswer;
    this.tvDuration = tvDuration;
    this.tvMyAnswer = tvMyAnswer;
    this.tvOriginalText = tvOriginalText;
    this.tvProgress = tvProgress;
    this.tvQuestionStem = tvQuestionStem;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Callers add this view to a hierarchy or hand it to an adapter; every public field is a
    // descendant of it.
    return rootView;
  }

  @NonNull
  public static ItemChildChoiceQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildChoiceQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can use it to build the root's
    // layout params, while the returned view stays the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_child_choice_question, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildChoiceQuestionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Every failed check breaks out of this labelled block to the code after it, where id still
    // holds the id that was not found; the return at the end of the block runs only when all
    // twenty lookups succeed.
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

      // This resource id uses underscores while the field is camelCase, so renaming the id in the
      // layout requires changing this line, not just the field.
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

      // The root itself must be a NestedScrollView, or this cast throws ClassCastException even
      // though every child lookup succeeded.
      return new ItemChildChoiceQuestionBinding((NestedScrollView) rootView, analysisAudioLayout,
          analysisLayout, answerResultLayout, btnReport, ivPlayAudio, ivPlayVideo, ivPlayerCover,
          myAnswer, originalText, playButtonLayout, playerLayout, progress, recyclerView, tvAnalysis,
          tvCorrectAnswer, tvDuration, tvMyAnswer, tvOriginalText, tvProgress, tvQuestionStem);
    }
    // getResourceName turns the int id into its full resource name for the message. For example,
    // if btnReport is absent, the first three lookups succeed, id is set to R.id.btnReport, the
    // block is left, and the message names that id; later views are never looked up, so only the
    // first missing view in list order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
