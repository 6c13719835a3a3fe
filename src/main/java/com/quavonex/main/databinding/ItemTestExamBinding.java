/*
 * Binds the item_test_exam layout, whose FrameLayout root holds one text view. With a single
 * child, bind does one lookup and throws at once if it is missing, so no labeled block is needed.
 * inflate builds the tree and calls bind.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.main.R;

public final class ItemTestExamBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvExam;

  private ItemTestExamBinding(@NonNull FrameLayout rootView, @NonNull TextView tvExam) {
    this.rootView = rootView;
    this.tvExam = tvExam;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestExamBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater. A null parent with attachToParent true
    // makes addView throw.
    View root = inflater.inflate(R.layout.item_test_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestExamBinding bind(@NonNull View rootView) {
    int id = R.id.tv_exam;
    TextView tvExam = ViewBindings.findChildViewById(rootView, id);
    if (tvExam == null) {
      // The message carries the resource name of tv_exam, the only ID that can be missing here.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Assumes the layout's root is a FrameLayout; a different root type throws ClassCastException.
    return new ItemTestExamBinding((FrameLayout) rootView, tvExam);
  }
}
