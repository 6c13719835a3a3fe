/*
 * Wraps the downloading layout, rooted in a LinearLayout, and holds nine of its child views in
 * public final fields. Both inflate overloads end in bind, which checks each view in declaration
 * order and throws on the first missing one, naming it by resource name. A binding is only built
 * once all nine are found.
 */
package com.quavonex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.course.R;

public final class ActivityDownloadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnSelectAll;

  @NonNull
  public final FrameLayout btnStartAll;

  @NonNull
  public final FrameLayout btnStopAll;

  @NonNull
  public final CheckBox cbManage;

  @NonNull
  public final LinearLayout controllerLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout manageLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind, with every argument already checked as non-null.
   */
  private ActivityDownloadingBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDelete,
      @NonNull TextView btnSelectAll, @NonNull FrameLayout btnStartAll,
      @NonNull FrameLayout btnStopAll, @NonNull CheckBox cbManage,
      @NonNull LinearLayout controllerLayout, @NonNull ImageView ivBack,
      @NonNull LinearLayout manageLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnSelectAll = btnSelectAll;
    this.btnStartAll = btnStartAll;
    this.btnStopAll = btnStopAll;
    this.cbManage = cbManage;
    this.controllerLayout = controllerLayout;
    this.ivBack = ivBack;
    this.manageLayout = manageLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so it only supplies layout parameters. When
    // attachToParent is true, addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sits inside this labeled block. A null result breaks out to the throw below,
    // while full success returns from within.
    missingId: {
      // Assigning id ahead of each lookup is what lets the error path report the right view. If
      // btnStopAll is missing, the first three lookups pass, the fourth breaks out, and the
      // message carries the resource name for btnStopAll.
      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnSelectAll;
      TextView btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.btnStartAll;
      FrameLayout btnStartAll = ViewBindings.findChildViewById(rootView, id);
      if (btnStartAll == null) {
        break missingId;
      }

      id = R.id.btnStopAll;
      FrameLayout btnStopAll = ViewBindings.findChildViewById(rootView, id);
      if (btnStopAll == null) {
        break missingId;
      }

      id = R.id.cbManage;
      CheckBox cbManage = ViewBindings.findChildViewById(rootView, id);
      if (cbManage == null) {
        break missingId;
      }

      id = R.id.controllerLayout;
      LinearLayout controllerLayout = ViewBindings.findChildViewById(rootView, id);
      if (controllerLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.manageLayout;
      LinearLayout manageLayout = ViewBindings.findChildViewById(rootView, id);
      if (manageLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the layout's root is a different view
      // type.
      return new ActivityDownloadingBinding((LinearLayout) rootView, btnDelete, btnSelectAll,
          btnStartAll, btnStopAll, cbManage, controllerLayout, ivBack, manageLayout, recyclerView);
    }
    // getResourceName converts the last stored id into its readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
