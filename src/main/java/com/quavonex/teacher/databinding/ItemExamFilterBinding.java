/*
 * Holds the two text views of a filter row whose root is a LinearLayout. inflate builds the tree
 * and hands it to bind. bind finds item_filter_name and then item_selected_tag, and throws on the
 * first one that is absent. getRoot returns the LinearLayout that was passed in.
 */
package com.quavonex.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.teacher.R;

public final class ItemExamFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemFilterName;

  @NonNull
  public final TextView itemSelectedTag;

  private ItemExamFilterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemFilterName, @NonNull TextView itemSelectedTag) {
    this.rootView = rootView;
    this.itemFilterName = itemFilterName;
    this.itemSelectedTag = itemSelectedTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching to it; attachment, if requested, happens through
    // addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_exam_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so a break carries the absent id to the error below.
    missingId: {
      id = R.id.item_filter_name;
      TextView itemFilterName = ViewBindings.findChildViewById(rootView, id);
      if (itemFilterName == null) {
        break missingId;
      }

      id = R.id.item_selected_tag;
      TextView itemSelectedTag = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectedTag == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemExamFilterBinding((LinearLayout) rootView, itemFilterName, itemSelectedTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
