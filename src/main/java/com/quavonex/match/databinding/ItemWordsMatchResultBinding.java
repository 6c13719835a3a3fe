/*
 * Gives typed access to the single TextView of the item_words_match_result layout, whose root is a
 * FrameLayout. inflate builds and optionally attaches the tree, then bind finds the TextView or
 * throws a NullPointerException naming its id.
 */
package com.quavonex.match.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.match.R;

public final class ItemWordsMatchResultBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so any other root type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemIndex;

  private ItemWordsMatchResultBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemIndex) {
    this.rootView = rootView;
    this.itemIndex = itemIndex;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordsMatchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordsMatchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the inflated root is always returned; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_words_match_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordsMatchResultBinding bind(@NonNull View rootView) {
    // id is kept outside the labeled block so that a break still knows which lookup failed.
    int id;
    missingId: {
      id = R.id.item_index;
      TextView itemIndex = ViewBindings.findChildViewById(rootView, id);
      if (itemIndex == null) {
        break missingId;
      }

      // Reached only when item_index was found under the root.
      return new ItemWordsMatchResultBinding((FrameLayout) rootView, itemIndex);
    }
    // Runs after the break and turns the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
