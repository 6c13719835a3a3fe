/*
 * Inflates the activity_history_exam_paper layout and binds three child views, a RecyclerView, a
 * SmartRefreshLayout and a TextView, into final fields beside the LinearLayout root. Both inflate
 * overloads end in bind, which returns a fully filled instance or throws.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityHistoryExamPaperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvWrongCollection;

  private ActivityHistoryExamPaperBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvWrongCollection) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvWrongCollection = tvWrongCollection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryExamPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryExamPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_history_exam_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryExamPaperBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run recyclerView, then refreshLayout, then tvWrongCollection, and id keeps the ID
    // being searched. So if refreshLayout is absent, the exception names refreshLayout and
    // tvWrongCollection is never looked up.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvWrongCollection;
      TextView tvWrongCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongCollection == null) {
        break missingId;
      }

      // Reached only when all three views exist; the cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new ActivityHistoryExamPaperBinding((LinearLayout) rootView, recyclerView,
          refreshLayout, tvWrongCollection);
    }
    // Turns the saved id into its resource name, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
