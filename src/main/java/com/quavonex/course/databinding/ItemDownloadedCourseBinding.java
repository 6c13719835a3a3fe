/*
 * Gives typed access to the views of the item_downloaded_course layout. The inflate overloads
 * inflate the ConstraintLayout root and call bind, which finds six named children in order and
 * builds the binding only when all exist, otherwise throwing a NullPointerException that names the
 * first absent id. The root has no public field of its own and is reached only through getRoot.
 */
package com.quavonex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavonex.course.R;

public final class ItemDownloadedCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * bind requires a view of this class under R.id.guideline, so removing the guideline from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * A Material ShapeableImageView rather than a plain ImageView, so the layout must use that class
   * under this id or the assignment in bind fails.
   */
  @NonNull
  public final ShapeableImageView itemDownloadedCourseCover;

  @NonNull
  public final TextView itemDownloadedCourseName;

  @NonNull
  public final TextView itemDownloadedCourseSectionCount;

  @NonNull
  public final TextView itemDownloadedCourseVideoSize;

  private ItemDownloadedCourseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull Guideline guideline, @NonNull ShapeableImageView itemDownloadedCourseCover,
      @NonNull TextView itemDownloadedCourseName,
      @NonNull TextView itemDownloadedCourseSectionCount,
      @NonNull TextView itemDownloadedCourseVideoSize) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.guideline = guideline;
    this.itemDownloadedCourseCover = itemDownloadedCourseCover;
    this.itemDownloadedCourseName = itemDownloadedCourseName;
    this.itemDownloadedCourseSectionCount = itemDownloadedCourseSectionCount;
    this.itemDownloadedCourseVideoSize = itemDownloadedCourseVideoSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadedCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadedCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout root itself; passing true would
    // return the parent instead, so attaching is done separately and bind still receives the item
    // root.
    View root = inflater.inflate(R.layout.item_downloaded_course, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; a null one throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadedCourseBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Only found views get past each check; for example, with arrow and guideline present but the
    // cover absent, id is R.id.item_downloaded_course_cover at the break and the message names it.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.item_downloaded_course_cover;
      ShapeableImageView itemDownloadedCourseCover = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadedCourseCover == null) {
        break missingId;
      }

      id = R.id.item_downloaded_course_name;
      TextView itemDownloadedCourseName = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadedCourseName == null) {
        break missingId;
      }

      id = R.id.item_downloaded_course_section_count;
      TextView itemDownloadedCourseSectionCount = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadedCourseSectionCount == null) {
        break missingId;
      }

      id = R.id.item_downloaded_course_video_size;
      TextView itemDownloadedCourseVideoSize = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadedCourseVideoSize == null) {
        break missingId;
      }

      // The root cast happens only here, after all six lookups, so a wrong root type surfaces as
      // ClassCastException only when every child exists.
      return new ItemDownloadedCourseBinding((ConstraintLayout) rootView, arrow, guideline,
          itemDownloadedCourseCover, itemDownloadedCourseName, itemDownloadedCourseSectionCount,
          itemDownloadedCourseVideoSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
