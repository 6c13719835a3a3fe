/*
 * Binds the fragment_question_exercise layout, a ConstraintLayout root with three FrameLayout
 * children, so callers can hold each child as a field. inflate passes the freshly inflated root to
 * bind. bind checks the three ids in order and either returns a binding with all three views
 * filled or throws a NullPointerException naming the first id it could not find.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.main.R;

public final class FragmentQuestionExerciseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout combination;

  @NonNull
  public final FrameLayout doExercise;

  @NonNull
  public final FrameLayout wrongCollection;

  private FragmentQuestionExerciseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout combination, @NonNull FrameLayout doExercise,
      @NonNull FrameLayout wrongCollection) {
    this.rootView = rootView;
    this.combination = combination;
    this.doExercise = doExercise;
    this.wrongCollection = wrongCollection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView separately keeps attachment under
    // attachToParent's control, while parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_question_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionExerciseBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id in `id`.
    int id;
    missingId: {
      // The order of checks decides which id is reported. With both doExercise and wrongCollection
      // absent, the break happens at doExercise, and only that id appears in the message.
      id = R.id.combination;
      FrameLayout combination = ViewBindings.findChildViewById(rootView, id);
      if (combination == null) {
        break missingId;
      }

      id = R.id.doExercise;
      FrameLayout doExercise = ViewBindings.findChildViewById(rootView, id);
      if (doExercise == null) {
        break missingId;
      }

      id = R.id.wrongCollection;
      FrameLayout wrongCollection = ViewBindings.findChildViewById(rootView, id);
      if (wrongCollection == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout, which getRoot then returns
      // without further checks.
      return new FragmentQuestionExerciseBinding((ConstraintLayout) rootView, combination,
          doExercise, wrongCollection);
    }
    // This runs only after a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
