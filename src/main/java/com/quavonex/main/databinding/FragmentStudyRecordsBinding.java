/*
 * Binds the fragment_study_records layout, a FrameLayout root with emptyView, loadingLayout,
 * recyclerView and tipTextView beneath it, to a typed object. Both inflate methods hand the
 * inflated root to bind. bind looks the four views up by id in a fixed order and creates the
 * binding only after all four are found. At the first missing id it throws a NullPointerException
 * that names it.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.main.R;

public final class FragmentStudyRecordsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tipTextView;

  /**
   * Private, so bind is the only way to get an instance, and it passes each view in field order
   * after the root.
   */
  private FragmentStudyRecordsBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyView,
      @NonNull LinearLayout loadingLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView tipTextView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
    this.tipTextView = tipTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps attachment for the following check, while parent
    // still determines the root's layout params.
    View root = inflater.inflate(R.layout.fragment_study_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyRecordsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id in `id`.
    int id;
    missingId: {
      // If emptyView is absent, the search stops here and the message names emptyView, even if
      // later ids are also missing.
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tipTextView;
      TextView tipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipTextView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast requires the root to be a
      // FrameLayout.
      return new FragmentStudyRecordsBinding((FrameLayout) rootView, emptyView, loadingLayout,
          recyclerView, tipTextView);
    }
    // id still holds the lookup that returned null, and getResourceName turns it into the readable
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
