/*
 * Binds the views of R.layout.item_recommend_answer_tab: inflate builds the layout, and bind finds
 * its single TextView under a FrameLayout root. Instances are created only through bind, which
 * throws with the id's resource name when the TextView is missing, so itemTab is never null on an
 * instance.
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
 * A view binding class for the layout file {@code R.layout.item_recommend_answer_tab}.
 */
@SuppressWarnings({"unchecked", "RedundantSuppression"})
public final class ItemRecommendAnswerTabBinding implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemTab;

  private ItemRecommendAnswerTabBinding(@NonNull FrameLayout rootView, @NonNull TextView itemTab) {
    this.rootView = rootView;
    this.itemTab = itemTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendAnswerTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendAnswerTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate(inflater) reaches here with a null parent and false, so no layout params are derived
    // and nothing is attached.
    View root = inflater.inflate(R.layout.item_recommend_answer_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendAnswerTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.item_tab;
      // A view with this id that is not a TextView fails with ClassCastException at this
      // assignment rather than taking the break.
      TextView itemTab = ViewBindings.findChildViewById(rootView, id);
      if (itemTab == null) {
        break missingId;
      }

      return new ItemRecommendAnswerTabBinding((FrameLayout) rootView, itemTab);
    }
    // Reached only through the break, with id equal to R.id.item_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
