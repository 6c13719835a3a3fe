/*
 * Inflates or wraps the item_combine_question_type_2 layout. Its LinearLayout root holds two
 * EditTexts (a count and an input), a question-type TextView, and add and subtract ImageViews.
 * bind resolves the five children by ID in a fixed order and returns the binding only when all
 * exist. The first missing child stops the lookups and is named in a NullPointerException. The
 * binding holds views only and sets no listeners, so nothing here links the add and subtract icons
 * to etCount.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.main.R;

public final class ItemCombineQuestionType2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Editable count field; this binding neither parses nor bounds its text.
   */
  @NonNull
  public final EditText etCount;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView itemQuestionType;

  @NonNull
  public final ImageView ivAddCount;

  @NonNull
  public final ImageView ivSubtractCount;

  private ItemCombineQuestionType2Binding(@NonNull LinearLayout rootView,
      @NonNull EditText etCount, @NonNull EditText input, @NonNull TextView itemQuestionType,
      @NonNull ImageView ivAddCount, @NonNull ImageView ivSubtractCount) {
    this.rootView = rootView;
    this.etCount = etCount;
    this.input = input;
    this.itemQuestionType = itemQuestionType;
    this.ivAddCount = ivAddCount;
    this.ivSubtractCount = ivSubtractCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCombineQuestionType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCombineQuestionType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the item root, not parent, is returned for bind. The optional
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_combine_question_type_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCombineQuestionType2Binding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so a break leaves id on the failed view. With
    // et_count and input present but item_question_type missing, the message reports
    // item_question_type.
    missingId: {
      id = R.id.et_count;
      EditText etCount = ViewBindings.findChildViewById(rootView, id);
      if (etCount == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.item_question_type;
      TextView itemQuestionType = ViewBindings.findChildViewById(rootView, id);
      if (itemQuestionType == null) {
        break missingId;
      }

      id = R.id.iv_add_count;
      ImageView ivAddCount = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCount == null) {
        break missingId;
      }

      id = R.id.iv_subtract_count;
      ImageView ivSubtractCount = ViewBindings.findChildViewById(rootView, id);
      if (ivSubtractCount == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemCombineQuestionType2Binding((LinearLayout) rootView, etCount, input,
          itemQuestionType, ivAddCount, ivSubtractCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
