/*
 * Wraps the fragment_word_catalog layout, a LinearLayout root holding a TextView, an ImageView, a
 * RecyclerView and another TextView, in one object with a field per child. inflate creates the
 * tree and hands its root to bind, which resolves all four children before building the instance,
 * so every public field is non-null.
 */
package com.quavonex.english.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.english.R;

public final class FragmentWordCatalogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  private FragmentWordCatalogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnStart,
      @NonNull ImageView ivBack, @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the caller receives a detached root to attach
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_word_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordCatalogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // btnStart is held as a TextView, so a view of an unrelated type under this id throws
      // ClassCastException at this assignment.
      id = R.id.btnStart;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // If the last lookup, tvTitle, succeeds, all four views were found and the root is cast to
      // LinearLayout. Any other root type throws ClassCastException.
      return new FragmentWordCatalogBinding((LinearLayout) rootView, btnStart, ivBack, recyclerView,
          tvTitle);
    }
    // Reached only through a break, with id holding the first absent view. For a missing ivBack,
    // the message names that id and recyclerView is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
