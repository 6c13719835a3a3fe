/*
 * Binds the fragment_reading_chapter_result layout under a LinearLayout root: four sliders with
 * matching score text views, an XRadarView inside its own FrameLayout, and text views for
 * duration, summary and total score. inflate creates the view tree and hands it to bind, and bind
 * may also be called alone on a tree the caller already inflated. bind looks up all thirteen
 * children in the order the fields are declared and throws on the first one it cannot find, so a
 * returned binding has every field set. Each field is final and assigned once in the private
 * constructor, so the binding stays tied to one tree.
 */
package com.quavonex.english.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.quavonex.english.R;
import com.orzangleli.radar.XRadarView;

public final class FragmentReadingChapterResultBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, whose narrowed return type lets callers use the
   * LinearLayout without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Slider accuracyScoreSlider;

  @NonNull
  public final Slider fluencyScoreSlider;

  @NonNull
  public final Slider integrityScoreSlider;

  @NonNull
  public final XRadarView radarView;

  /**
   * Held separately from radarView and required in its own right, so a layout that kept radarView
   * but dropped this container would still fail in bind.
   */
  @NonNull
  public final FrameLayout radarViewParent;

  @NonNull
  public final Slider standardScoreSlider;

  @NonNull
  public final TextView tvAccuracyScore;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFluencyScore;

  @NonNull
  public final TextView tvIntegrityScore;

  @NonNull
  public final TextView tvStandardScore;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTotalScore;

  private FragmentReadingChapterResultBinding(@NonNull LinearLayout rootView,
      @NonNull Slider accuracyScoreSlider, @NonNull Slider fluencyScoreSlider,
      @NonNull Slider integrityScoreSlider, @NonNull XRadarView radarView,
      @NonNull FrameLayout radarViewParent, @NonNull Slider standardScoreSlider,
      @NonNull TextView tvAccuracyScore, @NonNull TextView tvDuration,
      @NonNull TextView tvFluencyScore, @NonNull TextView tvIntegrityScore,
      @NonNull TextView tvStandardScore, @NonNull TextView tvSummary,
      @NonNull TextView tvTotalScore) {
    this.rootView = rootView;
    this.accuracyScoreSlider = accuracyScoreSlider;
    this.fluencyScoreSlider = fluencyScoreSlider;
    this.integrityScoreSlider = integrityScoreSlider;
    this.radarView = radarView;
    this.radarViewParent = radarViewParent;
    this.standardScoreSlider = standardScoreSlider;
    this.tvAccuracyScore = tvAccuracyScore;
    this.tvDuration = tvDuration;
    this.tvFluencyScore = tvFluencyScore;
    this.tvIntegrityScore = tvIntegrityScore;
    this.tvStandardScore = tvStandardScore;
    this.tvSummary = tvSummary;
    this.tvTotalScore = tvTotalScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadingChapterResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container and the view
    // is not attached, so the caller adds getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadingChapterResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; parent only supplies layout params, and addView
    // below attaches when asked, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_reading_chapter_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadingChapterResultBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set just before its lookup, and any break leaves the labelled block with that id;
    // e.g. if radarView is missing, the error names radarView, and the nine lookups after it, from
    // radarViewParent on, are never run.
    missingId: {
      id = R.id.accuracyScoreSlider;
      Slider accuracyScoreSlider = ViewBindings.findChildViewById(rootView, id);
      if (accuracyScoreSlider == null) {
        break missingId;
      }

      id = R.id.fluencyScoreSlider;
      Slider fluencyScoreSlider = ViewBindings.findChildViewById(rootView, id);
      if (fluencyScoreSlider == null) {
        break missingId;
      }

      id = R.id.integrityScoreSlider;
      Slider integrityScoreSlider = ViewBindings.findChildViewById(rootView, id);
      if (integrityScoreSlider == null) {
        break missingId;
      }

      id = R.id.radarView;
      XRadarView radarView = ViewBindings.findChildViewById(rootView, id);
      if (radarView == null) {
        break missingId;
      }

      id = R.id.radarViewParent;
      FrameLayout radarViewParent = ViewBindings.findChildViewById(rootView, id);
      if (radarViewParent == null) {
        break missingId;
      }

      id = R.id.standardScoreSlider;
      Slider standardScoreSlider = ViewBindings.findChildViewById(rootView, id);
      if (standardScoreSlider == null) {
        break missingId;
      }

      id = R.id.tvAccuracyScore;
      TextView tvAccuracyScore = ViewBindings.findChildViewById(rootView, id);
      if (tvAccuracyScore == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvFluencyScore;
      TextView tvFluencyScore = ViewBindings.findChildViewById(rootView, id);
      if (tvFluencyScore == null) {
        break missingId;
      }

      id = R.id.tvIntegrityScore;
      TextView tvIntegrityScore = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegrityScore == null) {
        break missingId;
      }

      id = R.id.tvStandardScore;
      TextView tvStandardScore = ViewBindings.findChildViewById(rootView, id);
      if (tvStandardScore == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvTotalScore;
      TextView tvTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScore == null) {
        break missingId;
      }

      // All thirteen children are present by this point; only now is the root cast, so a root that
      // is not a LinearLayout throws ClassCastException instead of a missing-view error.
      return new FragmentReadingChapterResultBinding((LinearLayout) rootView, accuracyScoreSlider,
          fluencyScoreSlider, integrityScoreSlider, radarView, radarViewParent, standardScoreSlider,
          tvAccuracyScore, tvDuration, tvFluencyScore, tvIntegrityScore, tvStandardScore,
          tvSummary, tvTotalScore);
    }
    // Only a break reaches here, so id names exactly one missing child, and getResourceName gives
    // its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
