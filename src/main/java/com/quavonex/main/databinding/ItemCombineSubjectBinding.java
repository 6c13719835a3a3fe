/*
 * Inflates or wraps the item_combine_subject layout, a FrameLayout root with a single TextView for
 * the subject name. bind finds that view by ID and builds the binding. Otherwise it throws a
 * NullPointerException naming item_subject_name.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.main.R;

public final class ItemCombineSubjectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemSubjectName;

  private ItemCombineSubjectBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemSubjectName) {
    this.rootView = rootView;
    this.itemSubjectName = itemSubjectName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCombineSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCombineSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the inflater returns this item's root for bind. The addView below
    // attaches it when requested and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_combine_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCombineSubjectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_subject_name;
      TextView itemSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (itemSubjectName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemCombineSubjectBinding((FrameLayout) rootView, itemSubjectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
