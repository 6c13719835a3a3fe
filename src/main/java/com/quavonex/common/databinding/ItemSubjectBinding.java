/*
 * Binds the single-text subject item layout to a typed field, with a FrameLayout root. Both
 * inflate overloads end in bind, which finds the one required text view by ID. If it is absent,
 * bind throws an exception naming it.
 */
package com.quavonex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.common.R;

public final class ItemSubjectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemSubjectName;

  private ItemSubjectBinding(@NonNull FrameLayout rootView, @NonNull TextView itemSubjectName) {
    this.rootView = rootView;
    this.itemSubjectName = itemSubjectName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand, so the root that reaches bind is the
    // item layout itself.
    View root = inflater.inflate(R.layout.item_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubjectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The ID is kept in id so that the exception below can name it if the lookup fails.
      id = R.id.item_subject_name;
      TextView itemSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (itemSubjectName == null) {
        break missingId;
      }

      // The cast requires the item layout's top element to be a FrameLayout.
      return new ItemSubjectBinding((FrameLayout) rootView, itemSubjectName);
    }
    // Builds the message from the resource name, not the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
