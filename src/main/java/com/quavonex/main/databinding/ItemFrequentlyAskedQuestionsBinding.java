/*
 * Inflates or wraps the item_frequently_asked_questions layout, a LinearLayout root holding a
 * title TextView and a content TextView. Either inflate path ends in bind, which checks both
 * children by ID and throws at the first that is missing. The holder exposes the two TextViews as
 * final fields that never change after bind.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.main.R;

public final class ItemFrequentlyAskedQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemFaqContent;

  @NonNull
  public final TextView itemFaqTitle;

  /**
   * Constructor parameters follow lookup order, content then title, not the order in which the
   * views appear on screen.
   */
  private ItemFrequentlyAskedQuestionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemFaqContent, @NonNull TextView itemFaqTitle) {
    this.rootView = rootView;
    this.itemFaqContent = itemFaqContent;
    this.itemFaqTitle = itemFaqTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrequentlyAskedQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFrequentlyAskedQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView, because the inflater gets no
    // parent to attach to and the add is done by hand.
    View root = inflater.inflate(R.layout.item_frequently_asked_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFrequentlyAskedQuestionsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // Content is checked before title, so a layout missing both reports item_faq_content, and
      // the title is never searched for.
      id = R.id.item_faq_content;
      TextView itemFaqContent = ViewBindings.findChildViewById(rootView, id);
      if (itemFaqContent == null) {
        break missingId;
      }

      id = R.id.item_faq_title;
      TextView itemFaqTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFaqTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type throws ClassCastException
      // even though both children were found.
      return new ItemFrequentlyAskedQuestionsBinding((LinearLayout) rootView, itemFaqContent,
          itemFaqTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
