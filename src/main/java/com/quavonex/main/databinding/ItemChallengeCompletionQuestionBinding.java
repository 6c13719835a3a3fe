/*
 * Inflates or wraps the item_challenge_completion_question layout: a FrameLayout root containing a
 * background LinearLayout, an editable blank and a tag TextView. The constructor is private, so
 * instances come only from inflate or bind. bind resolves the three children by ID in a fixed
 * order and returns a binding only when all three exist. The first missing child ends the lookup
 * and is reported by resource name in a NullPointerException.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.main.R;

public final class ItemChallengeCompletionQuestionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout itemCompletionQuestionBg;

  /**
   * This is the EditText where the blank is filled in; the binding holds the reference but never
   * reads or writes its text.
   */
  @NonNull
  public final EditText itemCompletionQuestionBlank;

  @NonNull
  public final TextView itemCompletionQuestionTag;

  private ItemChallengeCompletionQuestionBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout itemCompletionQuestionBg,
      @NonNull EditText itemCompletionQuestionBlank, @NonNull TextView itemCompletionQuestionTag) {
    this.rootView = rootView;
    this.itemCompletionQuestionBg = itemCompletionQuestionBg;
    this.itemCompletionQuestionBlank = itemCompletionQuestionBlank;
    this.itemCompletionQuestionTag = itemCompletionQuestionTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChallengeCompletionQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengeCompletionQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes the layout params here. Attachment is left to the addView
    // call, so it happens only when requested, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_challenge_completion_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChallengeCompletionQuestionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to the view that was not found. For example, if bg
    // and blank resolve but tag does not, the message names item_completion_question_tag.
    missingId: {
      id = R.id.item_completion_question_bg;
      LinearLayout itemCompletionQuestionBg = ViewBindings.findChildViewById(rootView, id);
      if (itemCompletionQuestionBg == null) {
        break missingId;
      }

      id = R.id.item_completion_question_blank;
      EditText itemCompletionQuestionBlank = ViewBindings.findChildViewById(rootView, id);
      if (itemCompletionQuestionBlank == null) {
        break missingId;
      }

      id = R.id.item_completion_question_tag;
      TextView itemCompletionQuestionTag = ViewBindings.findChildViewById(rootView, id);
      if (itemCompletionQuestionTag == null) {
        break missingId;
      }

      return new ItemChallengeCompletionQuestionBinding((FrameLayout) rootView,
          itemCompletionQuestionBg, itemCompletionQuestionBlank, itemCompletionQuestionTag);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
