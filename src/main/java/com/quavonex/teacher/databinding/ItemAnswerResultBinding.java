/*
 * Inflates the answer-result item layout and binds its single TextView, item_answer_card_number,
 * under a FrameLayout root. Callers either inflate, which ends in bind, or call bind on a view
 * they already hold. A missing text view stops the bind with a NullPointerException that carries
 * the resource name.
 */
package com.quavonex.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.teacher.R;

public final class ItemAnswerResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemAnswerCardNumber;

  private ItemAnswerResultBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemAnswerCardNumber) {
    this.rootView = rootView;
    this.itemAnswerCardNumber = itemAnswerCardNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; when attachToParent is true the view is added by hand just below, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_answer_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerResultBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.item_answer_card_number;
      TextView itemAnswerCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemAnswerCardNumber == null) {
        break missingId;
      }

      // Succeeds only when the inflated root is a FrameLayout; otherwise the cast throws
      // ClassCastException.
      return new ItemAnswerResultBinding((FrameLayout) rootView, itemAnswerCardNumber);
    }
    // getResourceName turns the numeric id that failed into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
