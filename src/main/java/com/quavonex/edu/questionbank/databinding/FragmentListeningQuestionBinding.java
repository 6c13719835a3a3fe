/*
 * Holds typed, final references to the child views of the listening-question layout, whose root is
 * a FrameLayout with a DragLayout, a TabLayout and a ViewPager2 among its descendants. Inflate
 * builds the tree from R.layout.fragment_listening_question and calls bind. Bind looks up each id
 * in turn and constructs the binding only when all are found; otherwise it throws, naming the
 * first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quavonex.edu.questionbank.R;
import com.quavonex.edu.questionbank.view.DragLayout;

public final class FragmentListeningQuestionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomDrawer;

  @NonNull
  public final ConstraintLayout controllerLayout;

  @NonNull
  public final FrameLayout dragBar;

  /**
   * Typed as the project's DragLayout; a view of another class under R.id.dragLayout makes bind's
   * assignment throw ClassCastException.
   */
  @NonNull
  public final DragLayout dragLayout;

  @NonNull
  public final ImageView ivPlayAudio;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvQuestionStem;

  @NonNull
  public final TextView tvQuestionType;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, with all twelve children non-null; parameter order must match that call,
   * as tvDuration, tvProgress, tvQuestionStem and tvQuestionType share the TextView type and would
   * compile in any order.
   */
  private FragmentListeningQuestionBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomDrawer, @NonNull ConstraintLayout controllerLayout,
      @NonNull FrameLayout dragBar, @NonNull DragLayout dragLayout, @NonNull ImageView ivPlayAudio,
      @NonNull SeekBar progress, @NonNull TabLayout tabLayout, @NonNull TextView tvDuration,
      @NonNull TextView tvProgress, @NonNull TextView tvQuestionStem,
      @NonNull TextView tvQuestionType, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomDrawer = bottomDrawer;
    this.controllerLayout = controllerLayout;
    this.dragBar = dragBar;
    this.dragLayout = dragLayout;
    this.ivPlayAudio = ivPlayAudio;
    this.progress = progress;
    this.tabLayout = tabLayout;
    this.tvDuration = tvDuration;
    this.tvProgress = tvProgress;
    this.tvQuestionStem = tvQuestionStem;
    this.tvQuestionType = tvQuestionType;
    this.viewPager = viewPager;
  }

  /**
   * Returns the FrameLayout root itself, typed more narrowly than the View that ViewBinding
   * requires.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListeningQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListeningQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off even when it is requested, so the returned view is the layout
    // root rather than parent. Parent, if any, only supplies LayoutParams, and a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_listening_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListeningQuestionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported below.
    int id;
    // Id always holds the id being checked, so a break leaves the failing one for the message;
    // e.g. if only viewPager is absent, every earlier lookup succeeds and the message names
    // viewPager.
    missingId: {
      id = R.id.bottomDrawer;
      LinearLayout bottomDrawer = ViewBindings.findChildViewById(rootView, id);
      if (bottomDrawer == null) {
        break missingId;
      }

      id = R.id.controllerLayout;
      ConstraintLayout controllerLayout = ViewBindings.findChildViewById(rootView, id);
      if (controllerLayout == null) {
        break missingId;
      }

      id = R.id.dragBar;
      FrameLayout dragBar = ViewBindings.findChildViewById(rootView, id);
      if (dragBar == null) {
        break missingId;
      }

      id = R.id.dragLayout;
      DragLayout dragLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLayout == null) {
        break missingId;
      }

      id = R.id.ivPlayAudio;
      ImageView ivPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAudio == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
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

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a FrameLayout throws ClassCastException
      // only after all twelve lookups pass.
      return new FragmentListeningQuestionBinding((FrameLayout) rootView, bottomDrawer,
          controllerLayout, dragBar, dragLayout, ivPlayAudio, progress, tabLayout, tvDuration,
          tvProgress, tvQuestionStem, tvQuestionType, viewPager);
    }
    // getResourceName turns the numeric id into a "package:id/name" string so the exception names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
