/*
 * Inflates or wraps the item_combine layout. Its ConstraintLayout root holds an icon, TextViews
 * for name, review and time, a question-type LinearLayout and a plain View called line. bind looks
 * up the six children by ID in field order and builds the binding only after all are found. The
 * first missing child stops the chain and its resource name goes into a NullPointerException, so
 * every public field of a returned binding refers to a view in that layout.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.main.R;

public final class ItemCombineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final LinearLayout itemQuestionType;

  @NonNull
  public final TextView itemReview;

  @NonNull
  public final TextView itemTime;

  /**
   * This field is typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View line;

  private ItemCombineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView itemName, @NonNull LinearLayout itemQuestionType,
      @NonNull TextView itemReview, @NonNull TextView itemTime, @NonNull View line) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemName = itemName;
    this.itemQuestionType = itemQuestionType;
    this.itemReview = itemReview;
    this.itemTime = itemTime;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCombineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCombineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false yields the item root with the parent's layout params.
    // addView below attaches it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_combine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCombineBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups share one id variable, and each assignment comes before its lookup. On a break,
    // id holds the view that failed: a layout that has icon through item_review but lacks
    // item_time reports item_time.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_question_type;
      LinearLayout itemQuestionType = ViewBindings.findChildViewById(rootView, id);
      if (itemQuestionType == null) {
        break missingId;
      }

      id = R.id.item_review;
      TextView itemReview = ViewBindings.findChildViewById(rootView, id);
      if (itemReview == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new ItemCombineBinding((ConstraintLayout) rootView, icon, itemName, itemQuestionType,
          itemReview, itemTime, line);
    }
    // Resources.getResourceName converts the numeric ID to its package:type/name text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
