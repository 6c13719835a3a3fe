/*
 * Wraps the item_word_learning_choice layout, a LinearLayout root holding two TextViews, in one
 * object with a field per TextView. inflate creates the tree and passes its root to bind, which
 * resolves both before calling the private constructor.
 */
package com.quavonex.english.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.english.R;

public final class ItemWordLearningChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemChoiceContent;

  @NonNull
  public final TextView itemChoiceTag;

  private ItemWordLearningChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemChoiceContent, @NonNull TextView itemChoiceTag) {
    this.rootView = rootView;
    this.itemChoiceContent = itemChoiceContent;
    this.itemChoiceTag = itemChoiceTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordLearningChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form of inflate with a null parent and no attaching, so the caller decides where the
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordLearningChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the LinearLayout root itself. With attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_word_learning_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordLearningChoiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_choice_content;
      TextView itemChoiceContent = ViewBindings.findChildViewById(rootView, id);
      if (itemChoiceContent == null) {
        break missingId;
      }

      // Reached only when item_choice_content was found. A missing item_choice_tag leaves id set
      // to it for the error below.
      id = R.id.item_choice_tag;
      TextView itemChoiceTag = ViewBindings.findChildViewById(rootView, id);
      if (itemChoiceTag == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root type throws ClassCastException.
      return new ItemWordLearningChoiceBinding((LinearLayout) rootView, itemChoiceContent,
          itemChoiceTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
