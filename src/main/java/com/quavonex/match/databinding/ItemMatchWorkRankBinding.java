/*
 * Gives typed access to the views of the item_match_work_rank layout, a LinearLayout root holding
 * three TextViews. inflate builds the tree, adds it to the parent only on request, and passes the
 * root to bind. bind looks up item_author, item_school and item_work in that order and throws a
 * NullPointerException naming the first one absent.
 */
package com.quavonex.match.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.match.R;

public final class ItemMatchWorkRankBinding implements ViewBinding {
  /**
   * bind casts the supplied root to LinearLayout, so a root of any other type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemAuthor;

  @NonNull
  public final TextView itemSchool;

  @NonNull
  public final TextView itemWork;

  private ItemMatchWorkRankBinding(@NonNull LinearLayout rootView, @NonNull TextView itemAuthor,
      @NonNull TextView itemSchool, @NonNull TextView itemWork) {
    this.rootView = rootView;
    this.itemAuthor = itemAuthor;
    this.itemSchool = itemSchool;
    this.itemWork = itemWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchWorkRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchWorkRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent so that its layout params apply, but not attached, so the inflated
    // root rather than the parent is returned. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_match_work_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchWorkRankBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The search looks under the given root, so bind must receive the root of this layout rather
      // than one of its children.
      id = R.id.item_author;
      TextView itemAuthor = ViewBindings.findChildViewById(rootView, id);
      if (itemAuthor == null) {
        break missingId;
      }

      id = R.id.item_school;
      TextView itemSchool = ViewBindings.findChildViewById(rootView, id);
      if (itemSchool == null) {
        break missingId;
      }

      id = R.id.item_work;
      TextView itemWork = ViewBindings.findChildViewById(rootView, id);
      if (itemWork == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; a failed one jumps past this line to the
      // error below.
      return new ItemMatchWorkRankBinding((LinearLayout) rootView, itemAuthor, itemSchool,
          itemWork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
