/*
 * Binds the activity_test_exercise layout, whose LinearLayout root holds a TitleBar, three
 * FrameLayout and three RecyclerView children named for assistant book, exam and textbook, and six
 * TextViews. inflate builds the tree from the layout resource and passes its root to bind. bind
 * resolves thirteen child ids in a fixed order and returns a binding only when every one is found;
 * otherwise it throws, naming the first missing id. The public fields and getRoot then give
 * callers direct typed access to those views with no further lookups.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.common.view.TitleBar;
import com.quavonex.main.R;

/**
 * Every field is final and non-null because bind constructs an instance only after all thirteen
 * lookups succeed.
 */
public final class ActivityTestExerciseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout assistantBookLayout;

  @NonNull
  public final RecyclerView assistantBookList;

  @NonNull
  public final FrameLayout examLayout;

  @NonNull
  public final RecyclerView examList;

  @NonNull
  public final FrameLayout textbookLayout;

  @NonNull
  public final RecyclerView textbookList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCombination;

  @NonNull
  public final TextView tvDoExercise;

  @NonNull
  public final TextView tvMoreAssistantBook;

  @NonNull
  public final TextView tvMoreExam;

  @NonNull
  public final TextView tvMoreTextbook;

  @NonNull
  public final TextView tvWrongCollection;

  /**
   * Takes the root plus thirteen views in the same order bind resolves them; it is private, so
   * instances come only through bind.
   */
  private ActivityTestExerciseBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout assistantBookLayout, @NonNull RecyclerView assistantBookList,
      @NonNull FrameLayout examLayout, @NonNull RecyclerView examList,
      @NonNull FrameLayout textbookLayout, @NonNull RecyclerView textbookList,
      @NonNull TitleBar titleBar, @NonNull TextView tvCombination, @NonNull TextView tvDoExercise,
      @NonNull TextView tvMoreAssistantBook, @NonNull TextView tvMoreExam,
      @NonNull TextView tvMoreTextbook, @NonNull TextView tvWrongCollection) {
    this.rootView = rootView;
    this.assistantBookLayout = assistantBookLayout;
    this.assistantBookList = assistantBookList;
    this.examLayout = examLayout;
    this.examList = examList;
    this.textbookLayout = textbookLayout;
    this.textbookList = textbookList;
    this.titleBar = titleBar;
    this.tvCombination = tvCombination;
    this.tvDoExercise = tvDoExercise;
    this.tvMoreAssistantBook = tvMoreAssistantBook;
    this.tvMoreExam = tvMoreExam;
    this.tvMoreTextbook = tvMoreTextbook;
    this.tvWrongCollection = tvWrongCollection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with a null parent and no attaching, so the root carries no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the root of the layout itself, not parent, comes back
    // and reaches bind. Attaching is done by hand below, and a true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_test_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestExerciseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first miss. For example, if examList and
      // titleBar were both absent, only R.id.examList reaches the exception.
      id = R.id.assistantBookLayout;
      FrameLayout assistantBookLayout = ViewBindings.findChildViewById(rootView, id);
      if (assistantBookLayout == null) {
        break missingId;
      }

      id = R.id.assistantBookList;
      RecyclerView assistantBookList = ViewBindings.findChildViewById(rootView, id);
      if (assistantBookList == null) {
        break missingId;
      }

      id = R.id.examLayout;
      FrameLayout examLayout = ViewBindings.findChildViewById(rootView, id);
      if (examLayout == null) {
        break missingId;
      }

      id = R.id.examList;
      RecyclerView examList = ViewBindings.findChildViewById(rootView, id);
      if (examList == null) {
        break missingId;
      }

      id = R.id.textbookLayout;
      FrameLayout textbookLayout = ViewBindings.findChildViewById(rootView, id);
      if (textbookLayout == null) {
        break missingId;
      }

      id = R.id.textbookList;
      RecyclerView textbookList = ViewBindings.findChildViewById(rootView, id);
      if (textbookList == null) {
        break missingId;
      }

      // TitleBar comes from com.quavonex.common.view. The assignment is an unchecked cast, so a
      // different view type under R.id.titleBar fails here with a ClassCastException.
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCombination;
      TextView tvCombination = ViewBindings.findChildViewById(rootView, id);
      if (tvCombination == null) {
        break missingId;
      }

      id = R.id.tvDoExercise;
      TextView tvDoExercise = ViewBindings.findChildViewById(rootView, id);
      if (tvDoExercise == null) {
        break missingId;
      }

      id = R.id.tvMoreAssistantBook;
      TextView tvMoreAssistantBook = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreAssistantBook == null) {
        break missingId;
      }

      id = R.id.tvMoreExam;
      TextView tvMoreExam = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreExam == null) {
        break missingId;
      }

      id = R.id.tvMoreTextbook;
      TextView tvMoreTextbook = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTextbook == null) {
        break missingId;
      }

      id = R.id.tvWrongCollection;
      TextView tvWrongCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongCollection == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; another root type throws
      // ClassCastException instead of the missing-view exception.
      return new ActivityTestExerciseBinding((LinearLayout) rootView, assistantBookLayout,
          assistantBookList, examLayout, examList, textbookLayout, textbookList, titleBar,
          tvCombination, tvDoExercise, tvMoreAssistantBook, tvMoreExam, tvMoreTextbook,
          tvWrongCollection);
    }
    // getResourceName gives the package:type/entry form, so a missing tvMoreExam yields a message
    // ending in id/tvMoreExam.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
