/*
 * Inflates or wraps the item_combine_question_type layout. Its LinearLayout root holds a count
 * EditText, difficulty and type TextViews, and add and subtract ImageViews. bind resolves these
 * five children by ID in order and creates the binding only when every one is found. Otherwise it
 * throws a NullPointerException with the first missing resource name. Compared with
 * ItemCombineQuestionType2Binding, it holds a difficulty TextView where that class holds a second
 * input EditText.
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

public final class ItemCombineQuestionTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCount;

  @NonNull
  public final TextView itemQuestionDifficulty;

  @NonNull
  public final TextView itemQuestionType;

  @NonNull
  public final ImageView ivAddCount;

  @NonNull
  public final ImageView ivSubtractCount;

  private ItemCombineQuestionTypeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCount, @NonNull TextView itemQuestionDifficulty,
      @NonNull TextView itemQuestionType, @NonNull ImageView ivAddCount,
      @NonNull ImageView ivSubtractCount) {
    this.rootView = rootView;
    this.etCount = etCount;
    this.itemQuestionDifficulty = itemQuestionDifficulty;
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
  public static ItemCombineQuestionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached and with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCombineQuestionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the item root rather than parent. addView attaches it
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_combine_question_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCombineQuestionTypeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns any failed lookup into a jump to the throw, with id left on the
    // missing view. For example, if et_count resolves but item_question_difficulty does not, the
    // message names item_question_difficulty.
    missingId: {
      id = R.id.et_count;
      EditText etCount = ViewBindings.findChildViewById(rootView, id);
      if (etCount == null) {
        break missingId;
      }

      id = R.id.item_question_difficulty;
      TextView itemQuestionDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (itemQuestionDifficulty == null) {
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

      return new ItemCombineQuestionTypeBinding((LinearLayout) rootView, etCount,
          itemQuestionDifficulty, itemQuestionType, ivAddCount, ivSubtractCount);
    }
    // getResourceName renders the numeric ID as package:type/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
