/*
 * Binds the fragment_read_paragraph layout, whose NestedScrollView root holds a finish button and
 * a RecyclerView. inflate creates the views and passes them to bind, which may also be called on
 * an existing tree. bind throws on the first missing child, so a returned binding has both fields
 * set.
 */
package com.quavonex.english.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quavonex.english.R;

public final class FragmentReadParagraphBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnFinish;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentReadParagraphBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnFinish, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadParagraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadParagraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and addView attaches on
    // request, so a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_read_paragraph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadParagraphBinding bind(@NonNull View rootView) {
    int id;
    // btnFinish is checked before recyclerView; if both are absent the message names btnFinish
    // alone, since the break skips the second lookup.
    missingId: {
      id = R.id.btnFinish;
      MaterialButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after both children are found; any other root
      // type throws ClassCastException here.
      return new FragmentReadParagraphBinding((NestedScrollView) rootView, btnFinish, recyclerView);
    }
    // id holds the lookup that failed, and getResourceName makes it readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
