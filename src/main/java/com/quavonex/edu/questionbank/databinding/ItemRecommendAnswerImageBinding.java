/*
 * Binds the views of R.layout.item_recommend_answer_image: inflate builds the layout, and bind
 * finds the one ImageView under a ConstraintLayout root, throwing a NullPointerException with the
 * id's name if it is absent. The instance holds only the root and that image view, exposed through
 * getRoot and itemImage.
 */
package com.quavonex.edu.questionbank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.edu.questionbank.R;

/**
 * A view binding class for the layout file {@code R.layout.item_recommend_answer_image}.
 */
@SuppressWarnings({"unchecked", "RedundantSuppression"})
public final class ItemRecommendAnswerImageBinding implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemImage;

  private ItemRecommendAnswerImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemImage) {
    this.rootView = rootView;
    this.itemImage = itemImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendAnswerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendAnswerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives layout params of the parent's type
    // while still returning the item root for bind; addView happens only on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_answer_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendAnswerImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.item_image;
      // With a single lookup, id always holds R.id.item_image when the break is taken.
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast raises ClassCastException.
      return new ItemRecommendAnswerImageBinding((ConstraintLayout) rootView, itemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
