/*
 * Binds a question-setting row under a LinearLayout root: two EditTexts for count and score, and
 * three TextViews for difficulty, type and total count. inflate creates the tree, and bind
 * resolves the five children in a fixed order, throwing on the first one that is absent. On
 * success the private constructor stores them. The fields are final, so callers change the views'
 * content through these references but cannot replace the views.
 */
package com.quavonex.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.teacher.R;

public final class ItemExamQuestionSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as EditText, so bind's lookup for item_question_count is assigned straight to this type;
   * a different widget under that id throws ClassCastException at the assignment.
   */
  @NonNull
  public final EditText itemQuestionCount;

  @NonNull
  public final TextView itemQuestionDifficulty;

  @NonNull
  public final EditText itemQuestionScore;

  @NonNull
  public final TextView itemQuestionType;

  @NonNull
  public final TextView itemTotalCount;

  private ItemExamQuestionSettingBinding(@NonNull LinearLayout rootView,
      @NonNull EditText itemQuestionCount, @NonNull TextView itemQuestionDifficulty,
      @NonNull EditText itemQuestionScore, @NonNull TextView itemQuestionType,
      @NonNull TextView itemTotalCount) {
    this.rootView = rootView;
    this.itemQuestionCount = itemQuestionCount;
    this.itemQuestionDifficulty = itemQuestionDifficulty;
    this.itemQuestionScore = itemQuestionScore;
    this.itemQuestionType = itemQuestionType;
    this.itemTotalCount = itemTotalCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamQuestionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamQuestionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false stops the inflater from attaching the root; the addView below does that
    // only when asked, and only with a non-null parent.
    View root = inflater.inflate(R.layout.item_exam_question_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamQuestionSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. If item_question_count and item_question_difficulty are found
    // but item_question_score is not, id is R.id.item_question_score at the break, the exception
    // names it, and later ids are never checked.
    missingId: {
      id = R.id.item_question_count;
      EditText itemQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (itemQuestionCount == null) {
        break missingId;
      }

      id = R.id.item_question_difficulty;
      TextView itemQuestionDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (itemQuestionDifficulty == null) {
        break missingId;
      }

      id = R.id.item_question_score;
      EditText itemQuestionScore = ViewBindings.findChildViewById(rootView, id);
      if (itemQuestionScore == null) {
        break missingId;
      }

      id = R.id.item_question_type;
      TextView itemQuestionType = ViewBindings.findChildViewById(rootView, id);
      if (itemQuestionType == null) {
        break missingId;
      }

      id = R.id.item_total_count;
      TextView itemTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (itemTotalCount == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the root cast requires a LinearLayout.
      return new ItemExamQuestionSettingBinding((LinearLayout) rootView, itemQuestionCount,
          itemQuestionDifficulty, itemQuestionScore, itemQuestionType, itemTotalCount);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
