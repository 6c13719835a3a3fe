/*
 * Gives typed access to the views of the downloaded-courses layout. The inflate overloads inflate
 * the layout and hand its root to bind. bind looks up each view by id, checking them in the order
 * the fields are declared. It builds the instance only when all of them are present, and otherwise
 * throws with the resource name of the first missing one.
 */
package com.quavonex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quavonex.course.R;

public final class ActivityCourseDownloadedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout aliyunPlayer;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialButton btnSelect;

  /**
   * The find in bind is cast to CheckBox, so the view under this id must be a CheckBox or a
   * subclass of it.
   */
  @NonNull
  public final CheckBox cbManage;

  @NonNull
  public final LinearLayout deleteLayout;

  /**
   * Typed as a plain View, so a view of any type under this id is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final FrameLayout playerLayout;

  @NonNull
  public final FrameLayout polyvPlayer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvInfo;

  /**
   * Reached only from bind, once all eleven child views and the root are known.
   */
  private ActivityCourseDownloadedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout aliyunPlayer, @NonNull MaterialButton btnDelete,
      @NonNull MaterialButton btnSelect, @NonNull CheckBox cbManage,
      @NonNull LinearLayout deleteLayout, @NonNull View line, @NonNull FrameLayout playerLayout,
      @NonNull FrameLayout polyvPlayer, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCourseTitle, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.aliyunPlayer = aliyunPlayer;
    this.btnDelete = btnDelete;
    this.btnSelect = btnSelect;
    this.cbManage = cbManage;
    this.deleteLayout = deleteLayout;
    this.line = line;
    this.playerLayout = playerLayout;
    this.polyvPlayer = polyvPlayer;
    this.recyclerView = recyclerView;
    this.tvCourseTitle = tvCourseTitle;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is created without container layout
    // params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve layout params; attaching is done by hand below so bind
    // always receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_course_downloaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseDownloadedBinding bind(@NonNull View rootView) {
    // Holds the id being searched for, so the code after the labeled block can report which lookup
    // broke out.
    int id;
    missingId: {
      // The first null lookup jumps past the constructor call to the exception, and the remaining
      // ids are not checked.
      id = R.id.aliyunPlayer;
      FrameLayout aliyunPlayer = ViewBindings.findChildViewById(rootView, id);
      if (aliyunPlayer == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      MaterialButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.cbManage;
      CheckBox cbManage = ViewBindings.findChildViewById(rootView, id);
      if (cbManage == null) {
        break missingId;
      }

      id = R.id.deleteLayout;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.playerLayout;
      FrameLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.polyvPlayer;
      FrameLayout polyvPlayer = ViewBindings.findChildViewById(rootView, id);
      if (polyvPlayer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCourseTitle;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top-level element is a ConstraintLayout; any other
      // type throws ClassCastException.
      return new ActivityCourseDownloadedBinding((ConstraintLayout) rootView, aliyunPlayer,
          btnDelete, btnSelect, cbManage, deleteLayout, line, playerLayout, polyvPlayer,
          recyclerView, tvCourseTitle, tvInfo);
    }
    // The resource name has the form package:id/name, for example
    // com.quavonex.course:id/recyclerView, so the exception message shows the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
