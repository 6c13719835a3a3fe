/*
 * Wraps the fragment_reading_words_result layout, a ConstraintLayout root holding an ArcSeekBar
 * and three TextViews, in one object with a field per child. Either inflate overload creates the
 * views and hands the new root to bind, and a caller holding an already inflated root can call
 * bind directly. bind finds every child before calling the private constructor, so an instance
 * exists only when all four were found.
 */
package com.quavonex.english.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.king.view.arcseekbar.ArcSeekBar;
import com.quavonex.english.R;

public final class FragmentReadingWordsResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ArcSeekBar progressBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvScore;

  private FragmentReadingWordsResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArcSeekBar progressBar, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadingWordsResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and false, so the root is created without parent layout params and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadingWordsResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root rather than
    // the parent, while the parent still supplies layout params. attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_reading_words_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadingWordsResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the error: if tv1 is found but tv2 is not, id holds R.id.tv2 at the
      // break and tvScore is never searched.
      id = R.id.progressBar;
      ArcSeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      return new FragmentReadingWordsResultBinding((ConstraintLayout) rootView, progressBar, tv1,
          tv2, tvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
