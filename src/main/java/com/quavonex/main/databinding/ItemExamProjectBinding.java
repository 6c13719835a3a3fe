/*
 * Inflates or wraps the item_exam_project layout, a FrameLayout root holding one TextView,
 * itemProjectName. Either inflate path hands the root to bind, which looks up the child by ID,
 * throws if it is absent and otherwise stores root and child in a holder whose fields stay fixed
 * from then on.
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

public final class ItemExamProjectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemProjectName;

  private ItemExamProjectBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemProjectName) {
    this.rootView = rootView;
    this.itemProjectName = itemProjectName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets default layout parameters and stays outside
    // any hierarchy until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_exam_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamProjectBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.item_project_name;
      TextView itemProjectName = ViewBindings.findChildViewById(rootView, id);
      if (itemProjectName == null) {
        break missingId;
      }

      return new ItemExamProjectBinding((FrameLayout) rootView, itemProjectName);
    }
    // id still holds the ID whose lookup failed, so getResourceName turns it into the full
    // resource name for the message; the failure surfaces as a NullPointerException, not a
    // resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
