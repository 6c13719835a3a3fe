/*
 * Binds the item_textbook_subject layout to its single cover image. bind does one lookup and
 * throws straight away when it fails, without a labeled block. inflate creates the tree and
 * forwards it to bind.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavonex.main.R;

public final class ItemTextbookSubjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView itemSubjectCover;

  /**
   * Private; bind builds the instance only after the cover has been found.
   */
  private ItemTextbookSubjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView itemSubjectCover) {
    this.rootView = rootView;
    this.itemSubjectCover = itemSubjectCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextbookSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root whose layout params are not derived from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextbookSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_textbook_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextbookSubjectBinding bind(@NonNull View rootView) {
    int id = R.id.item_subject_cover;
    ShapeableImageView itemSubjectCover = ViewBindings.findChildViewById(rootView, id);
    if (itemSubjectCover == null) {
      // item_subject_cover is the only ID checked, so the message always names it.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
    return new ItemTextbookSubjectBinding((ConstraintLayout) rootView, itemSubjectCover);
  }
}
