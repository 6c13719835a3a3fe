/*
 * Inflates or wraps the item_exam_project_category layout, a FrameLayout root with one TextView,
 * itemProjectCategoryName. inflate builds the view tree and passes it to bind, and bind can also
 * be called alone on a tree that already exists. Holders come only from bind, which returns one
 * after the single child lookup succeeds.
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

public final class ItemExamProjectCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemProjectCategoryName;

  private ItemExamProjectCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemProjectCategoryName) {
    this.rootView = rootView;
    this.itemProjectCategoryName = itemProjectCategoryName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamProjectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamProjectCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; attaching, if requested, happens in the next step,
    // so bind sees the same root in both cases.
    View root = inflater.inflate(R.layout.item_exam_project_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamProjectCategoryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.item_project_category_name;
      TextView itemProjectCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (itemProjectCategoryName == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; a root of another type passes the child
      // lookup and then throws ClassCastException here.
      return new ItemExamProjectCategoryBinding((FrameLayout) rootView, itemProjectCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
