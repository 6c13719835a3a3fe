/*
 * Binds the fragment_pronunciation layout: a stop-recording image, score and wave containers, and
 * six text views for word, paraphrase, score, playback, recording and speaking, under a
 * ConstraintLayout root. inflate creates the views and passes them to bind, which may also be
 * called directly on a tree the caller already has. bind looks up all nine children in the order
 * the fields are declared and stops at the first one it cannot find, throwing with that child's
 * resource name. Because of that check, every public field of a returned binding refers to a live
 * view in the same tree as getRoot.
 */
package com.quavonex.english.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.english.R;

public final class FragmentPronunciationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStopRecording;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvRecording;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSpeaking;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final TextView tvWordParaphrase;

  @NonNull
  public final LinearLayout waveLayout;

  private FragmentPronunciationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStopRecording, @NonNull LinearLayout scoreLayout,
      @NonNull TextView tvPlay, @NonNull TextView tvRecording, @NonNull TextView tvScore,
      @NonNull TextView tvSpeaking, @NonNull TextView tvWord, @NonNull TextView tvWordParaphrase,
      @NonNull LinearLayout waveLayout) {
    this.rootView = rootView;
    this.ivStopRecording = ivStopRecording;
    this.scoreLayout = scoreLayout;
    this.tvPlay = tvPlay;
    this.tvRecording = tvRecording;
    this.tvScore = tvScore;
    this.tvSpeaking = tvSpeaking;
    this.tvWord = tvWord;
    this.tvWordParaphrase = tvWordParaphrase;
    this.waveLayout = waveLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPronunciationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes are not resolved against any container, and
    // the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPronunciationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; parent only supplies layout params, and addView does the
    // attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pronunciation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPronunciationBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to the child being searched; e.g. a missing tvScore stops here with R.id.tvScore, and the
    // four later lookups are skipped.
    missingId: {
      id = R.id.ivStopRecording;
      ImageView ivStopRecording = ViewBindings.findChildViewById(rootView, id);
      if (ivStopRecording == null) {
        break missingId;
      }

      id = R.id.scoreLayout;
      LinearLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.tvPlay;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tvRecording;
      TextView tvRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvRecording == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvSpeaking;
      TextView tvSpeaking = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeaking == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.tvWordParaphrase;
      TextView tvWordParaphrase = ViewBindings.findChildViewById(rootView, id);
      if (tvWordParaphrase == null) {
        break missingId;
      }

      id = R.id.waveLayout;
      LinearLayout waveLayout = ViewBindings.findChildViewById(rootView, id);
      if (waveLayout == null) {
        break missingId;
      }

      // The root is cast only once all nine children are present; a root other than a
      // ConstraintLayout throws ClassCastException at this point.
      return new FragmentPronunciationBinding((ConstraintLayout) rootView, ivStopRecording,
          scoreLayout, tvPlay, tvRecording, tvScore, tvSpeaking, tvWord, tvWordParaphrase,
          waveLayout);
    }
    // Reached only through a break, so id always names the first missing child, and
    // getResourceName converts it into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
