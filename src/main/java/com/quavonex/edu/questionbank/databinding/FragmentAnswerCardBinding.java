/*
 * Holds typed references to the nine required child views of the fragment_answer_card layout, plus
 * its LinearLayout root. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up each child by id and calls the private constructor only when every lookup succeeds, so
 * an existing instance never has a null field. If a child is not found, bind throws at once and
 * names that child's id.
 */
package com.quavonex.edu.questionbank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.edu.questionbank.R;

public final class FragmentAnswerCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout legend;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAnswered;

  @NonNull
  public final TextView tvCorrect;

  @NonNull
  public final TextView tvHalfRight;

  @NonNull
  public final TextView tvIncorrect;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after all nine lookups have returned non-null
   * views.
   */
  private FragmentAnswerCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout legend, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAnswered, @NonNull TextView tvCorrect, @NonNull TextView tvHalfRight,
      @NonNull TextView tvIncorrect, @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.legend = legend;
    this.recyclerView = recyclerView;
    this.tvAnswered = tvAnswered;
    this.tvCorrect = tvCorrect;
    this.tvHalfRight = tvHalfRight;
    this.tvIncorrect = tvIncorrect;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnswerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnswerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent. That root is
    // what bind must receive. parent still supplies layout params, and attaching is left to
    // addView below.
    View root = inflater.inflate(R.layout.fragment_answer_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnswerCardBinding bind(@NonNull View rootView) {
    // Always holds the id of the latest lookup, so after a break it names the view that was not
    // found.
    int id;
    // Every null lookup breaks out of this labeled block to the throw below. The block otherwise
    // ends in return, so the code after it runs only on failure.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.legend;
      LinearLayout legend = ViewBindings.findChildViewById(rootView, id);
      if (legend == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAnswered;
      TextView tvAnswered = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswered == null) {
        break missingId;
      }

      id = R.id.tvCorrect;
      TextView tvCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrect == null) {
        break missingId;
      }

      id = R.id.tvHalfRight;
      TextView tvHalfRight = ViewBindings.findChildViewById(rootView, id);
      if (tvHalfRight == null) {
        break missingId;
      }

      id = R.id.tvIncorrect;
      TextView tvIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvIncorrect == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentAnswerCardBinding((LinearLayout) rootView, ivBack, legend, recyclerView,
          tvAnswered, tvCorrect, tvHalfRight, tvIncorrect, tvSubmit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full resource name of the first missing view. Later views are not
    // checked once one is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
