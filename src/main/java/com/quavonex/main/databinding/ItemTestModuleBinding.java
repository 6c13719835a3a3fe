/*
 * Binds the item_test_module layout, exposing a RecyclerView and a title text view under a
 * FrameLayout root. inflate creates the tree and forwards it to bind. bind finds the RecyclerView
 * first and the text view second, and throws naming the first absent one. Setting an adapter or
 * text on the views is left to the caller.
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

public final class ItemTestModuleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView itemExam;

  @NonNull
  public final TextView itemTestName;

  /**
   * Only bind creates instances, and only after both children were found.
   */
  private ItemTestModuleBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView itemExam,
      @NonNull TextView itemTestName) {
    this.rootView = rootView;
    this.itemExam = itemExam;
    this.itemTestName = itemTestName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is detached and its layout params come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Attaching follows if the flag asks for it, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_test_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestModuleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.item_exam;
      RecyclerView itemExam = ViewBindings.findChildViewById(rootView, id);
      if (itemExam == null) {
        break missingId;
      }

      id = R.id.item_test_name;
      TextView itemTestName = ViewBindings.findChildViewById(rootView, id);
      if (itemTestName == null) {
        break missingId;
      }

      // The root has to be a FrameLayout here, unlike the ConstraintLayout-rooted item layouts;
      // otherwise ClassCastException.
      return new ItemTestModuleBinding((FrameLayout) rootView, itemExam, itemTestName);
    }
    // id is left on the lookup that broke out. item_exam is reported if both are missing, since it
    // is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
