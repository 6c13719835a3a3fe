/*
 * Inflates or wraps the item_challenge_question_options layout: a FrameLayout root holding a
 * background LinearLayout plus content and tag TextViews. Both inflate variants end in bind, which
 * finds the three children by ID in order and builds the binding only if all are present. A
 * missing child stops the search and causes a NullPointerException with that child's resource
 * name. A layout mismatch therefore shows up at bind time, not on first use of a field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.main.R;

public final class ItemChallengeQuestionOptionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout itemQuestionOptionsBg;

  @NonNull
  public final TextView itemQuestionOptionsContent;

  @NonNull
  public final TextView itemQuestionOptionsTag;

  private ItemChallengeQuestionOptionsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout itemQuestionOptionsBg,
      @NonNull TextView itemQuestionOptionsContent, @NonNull TextView itemQuestionOptionsTag) {
    this.rootView = rootView;
    this.itemQuestionOptionsBg = itemQuestionOptionsBg;
    this.itemQuestionOptionsContent = itemQuestionOptionsContent;
    this.itemQuestionOptionsTag = itemQuestionOptionsTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChallengeQuestionOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengeQuestionOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below instead of being passed to the inflater, so bind
    // always receives the inflated root itself. A true value with a null parent would fail at
    // addView.
    View root = inflater.inflate(R.layout.item_challenge_question_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChallengeQuestionOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so whichever view is absent is the one named in the exception
    // after this block.
    missingId: {
      id = R.id.item_question_options_bg;
      LinearLayout itemQuestionOptionsBg = ViewBindings.findChildViewById(rootView, id);
      if (itemQuestionOptionsBg == null) {
        break missingId;
      }

      id = R.id.item_question_options_content;
      TextView itemQuestionOptionsContent = ViewBindings.findChildViewById(rootView, id);
      if (itemQuestionOptionsContent == null) {
        break missingId;
      }

      id = R.id.item_question_options_tag;
      TextView itemQuestionOptionsTag = ViewBindings.findChildViewById(rootView, id);
      if (itemQuestionOptionsTag == null) {
        break missingId;
      }

      return new ItemChallengeQuestionOptionsBinding((FrameLayout) rootView, itemQuestionOptionsBg,
          itemQuestionOptionsContent, itemQuestionOptionsTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
