/*
 * Binds the views of R.layout.popup_window_question_bank: inflate builds the layout, and bind
 * resolves categoryRecyclerView and projectRecyclerView under a LinearLayout root. The binding
 * only stores these references and sets no adapters or layout managers on them. bind checks
 * categoryRecyclerView before projectRecyclerView and throws on the first one that is absent.
 */
package com.quavonex.edu.questionbank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.edu.questionbank.R;

/**
 * A view binding class for the layout file {@code R.layout.popup_window_question_bank}.
 */
@SuppressWarnings({"unchecked", "RedundantSuppression"})
public final class PopupWindowQuestionBankBinding implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final RecyclerView projectRecyclerView;

  // Private; bind passes both lists only after confirming that neither is null.
  private PopupWindowQuestionBankBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView categoryRecyclerView, @NonNull RecyclerView projectRecyclerView) {
    this.rootView = rootView;
    this.categoryRecyclerView = categoryRecyclerView;
    this.projectRecyclerView = projectRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowQuestionBankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied, and the caller decides
    // where the returned view is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowQuestionBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_window_question_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowQuestionBankBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.categoryRecyclerView;
      RecyclerView categoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecyclerView == null) {
        break missingId;
      }

      // Reached only when the category list was found; if both are missing, the error names
      // categoryRecyclerView.
      id = R.id.projectRecyclerView;
      RecyclerView projectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (projectRecyclerView == null) {
        break missingId;
      }

      return new PopupWindowQuestionBankBinding((LinearLayout) rootView, categoryRecyclerView,
          projectRecyclerView);
    }
    // getResourceName gives the package:id/name string used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
