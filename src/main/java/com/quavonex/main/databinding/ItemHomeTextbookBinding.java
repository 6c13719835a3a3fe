/*
 * Inflates or wraps the item_home_textbook layout, a FrameLayout root with a subject TextView, a
 * more TextView and a RecyclerView. bind looks up the three children in the order more, list,
 * subject and throws at the first missing ID. The returned holder exposes all three views, with
 * the RecyclerView left for the caller to fill with an adapter and layout manager.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.main.R;

public final class ItemHomeTextbookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemMore;

  /**
   * Typed as RecyclerView, so a view with the item_textbook ID of another class throws
   * ClassCastException during bind.
   */
  @NonNull
  public final RecyclerView itemTextbook;

  @NonNull
  public final TextView itemTextbookSubject;

  private ItemHomeTextbookBinding(@NonNull FrameLayout rootView, @NonNull TextView itemMore,
      @NonNull RecyclerView itemTextbook, @NonNull TextView itemTextbookSubject) {
    this.rootView = rootView;
    this.itemMore = itemMore;
    this.itemTextbook = itemTextbook;
    this.itemTextbookSubject = itemTextbookSubject;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTextbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTextbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the flag below adds the view, which needs a non-null parent when
    // it is true.
    View root = inflater.inflate(R.layout.item_home_textbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTextbookBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // Lookup order is more, textbook list, subject. If both item_more and item_textbook_subject
      // are missing, only item_more is reported.
      id = R.id.item_more;
      TextView itemMore = ViewBindings.findChildViewById(rootView, id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.item_textbook;
      RecyclerView itemTextbook = ViewBindings.findChildViewById(rootView, id);
      if (itemTextbook == null) {
        break missingId;
      }

      id = R.id.item_textbook_subject;
      TextView itemTextbookSubject = ViewBindings.findChildViewById(rootView, id);
      if (itemTextbookSubject == null) {
        break missingId;
      }

      // All three lookups succeeded to reach here, so the holder's fields are non-null; only the
      // FrameLayout cast can still throw.
      return new ItemHomeTextbookBinding((FrameLayout) rootView, itemMore, itemTextbook,
          itemTextbookSubject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
