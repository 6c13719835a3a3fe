/*
 * Binds the class-group item layout: a FrameLayout root holding a single TextView,
 * item_group_name. inflate always goes through bind, which fails with a NullPointerException
 * naming the id when the text view is absent.
 */
package com.quavonex.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.teacher.R;

public final class ItemClassGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemGroupName;

  private ItemClassGroupBinding(@NonNull FrameLayout rootView, @NonNull TextView itemGroupName) {
    this.rootView = rootView;
    this.itemGroupName = itemGroupName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the addView below runs just when attachToParent is true
    // and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_class_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassGroupBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.item_group_name;
      TextView itemGroupName = ViewBindings.findChildViewById(rootView, id);
      if (itemGroupName == null) {
        break missingId;
      }

      // Requires the root itself to be a FrameLayout, otherwise the cast throws
      // ClassCastException.
      return new ItemClassGroupBinding((FrameLayout) rootView, itemGroupName);
    }
    // The only id that can reach here is R.id.item_group_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
