/*
 * Wraps the download manager layout, rooted in a LinearLayout, and holds ten of its child views in
 * public final fields for the caller to use. Inflating goes through inflate, which always ends in
 * bind. bind looks each view up in a fixed order, stops at the first one that is absent and throws
 * with that view's resource name, so a returned binding never has a null field.
 */
package com.quavonex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.course.R;

public final class ActivityDownloadManagerBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout downloadingLayout;

  @NonNull
  public final ProgressBar downloadingProgress;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvDownloadedSize;

  @NonNull
  public final TextView tvDownloadingCount;

  @NonNull
  public final TextView tvDownloadingStatus;

  @NonNull
  public final TextView tvDownloadingTitle;

  /**
   * Private, so instances only come from bind after every view has been checked.
   */
  private ActivityDownloadManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout downloadingLayout, @NonNull ProgressBar downloadingProgress,
      @NonNull ImageView iv, @NonNull ImageView ivBack, @NonNull RecyclerView recyclerView,
      @NonNull TextView tv, @NonNull TextView tvDownloadedSize,
      @NonNull TextView tvDownloadingCount, @NonNull TextView tvDownloadingStatus,
      @NonNull TextView tvDownloadingTitle) {
    this.rootView = rootView;
    this.downloadingLayout = downloadingLayout;
    this.downloadingProgress = downloadingProgress;
    this.iv = iv;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tv = tv;
    this.tvDownloadedSize = tvDownloadedSize;
    this.tvDownloadingCount = tvDownloadingCount;
    this.tvDownloadingStatus = tvDownloadingStatus;
    this.tvDownloadingTitle = tvDownloadingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it generate layout parameters for the root without attaching
    // it. The attach happens below, and only when asked.
    View root = inflater.inflate(R.layout.activity_download_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block holds every lookup. Any missing view breaks out of it to the error path
    // below, while success returns from inside.
    missingId: {
      // Each step stores the id before its lookup, so on a break id still names the view that
      // failed. For example, if only tvDownloadingCount is absent, the seven lookups before it
      // succeed and the message names tvDownloadingCount.
      id = R.id.downloadingLayout;
      ConstraintLayout downloadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadingLayout == null) {
        break missingId;
      }

      id = R.id.downloadingProgress;
      ProgressBar downloadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadingProgress == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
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

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvDownloadedSize;
      TextView tvDownloadedSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadedSize == null) {
        break missingId;
      }

      id = R.id.tvDownloadingCount;
      TextView tvDownloadingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadingCount == null) {
        break missingId;
      }

      id = R.id.tvDownloadingStatus;
      TextView tvDownloadingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadingStatus == null) {
        break missingId;
      }

      id = R.id.tvDownloadingTitle;
      TextView tvDownloadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadingTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the layout's root is
      // another type.
      return new ActivityDownloadManagerBinding((LinearLayout) rootView, downloadingLayout,
          downloadingProgress, iv, ivBack, recyclerView, tv, tvDownloadedSize, tvDownloadingCount,
          tvDownloadingStatus, tvDownloadingTitle);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
