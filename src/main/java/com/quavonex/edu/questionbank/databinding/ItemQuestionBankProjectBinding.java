/*
 * Binds the views of R.layout.item_question_bank_project: inflate builds the layout, and bind
 * resolves its divider and name views under a FrameLayout root, throwing if either id is absent.
 * An instance holds only these three final references, so callers work on the fields directly.
 */
package com.quavonex.edu.questionbank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.edu.questionbank.R;

/**
 * A view binding class for the layout file {@code R.layout.item_question_bank_project}.
 */
@SuppressWarnings({"unchecked", "RedundantSuppression"})
public final class ItemQuestionBankProjectBinding implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  private final FrameLayout rootView;

  // Typed as plain View, so any view class carrying this id is accepted without a cast failure.
  @NonNull
  public final View itemProjectDivider;

  @NonNull
  public final TextView itemProjectName;

  private ItemQuestionBankProjectBinding(@NonNull FrameLayout rootView,
      @NonNull View itemProjectDivider, @NonNull TextView itemProjectName) {
    this.rootView = rootView;
    this.itemProjectDivider = itemProjectDivider;
    this.itemProjectName = itemProjectName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionBankProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionBankProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root, which bind casts to
    // FrameLayout; attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_question_bank_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionBankProjectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The divider is looked up first, so if both ids are absent the message names the divider.
      id = R.id.item_project_divider;
      View itemProjectDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemProjectDivider == null) {
        break missingId;
      }

      id = R.id.item_project_name;
      TextView itemProjectName = ViewBindings.findChildViewById(rootView, id);
      if (itemProjectName == null) {
        break missingId;
      }

      // A root that is not a FrameLayout raises ClassCastException here.
      return new ItemQuestionBankProjectBinding((FrameLayout) rootView, itemProjectDivider,
          itemProjectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
