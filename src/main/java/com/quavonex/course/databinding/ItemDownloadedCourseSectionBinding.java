/*
 * Gives typed access to the views of the item_downloaded_course_section layout, with its
 * ConstraintLayout root exposed as getRoot and as downloadedCourseSection. The inflate overloads
 * inflate the layout and pass the root to bind, which resolves the check box and three TextViews
 * in order and throws a NullPointerException naming the first one absent.
 */
package com.quavonex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.course.R;

public final class ItemDownloadedCourseSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout downloadedCourseSection;

  /**
   * Typed as CheckBox, so the layout must provide that class or a subclass under this id for bind
   * to succeed.
   */
  @NonNull
  public final CheckBox itemDownloadedCourseCheckBox;

  @NonNull
  public final TextView itemDownloadedCourseSectionDuration;

  @NonNull
  public final TextView itemDownloadedCourseSectionName;

  @NonNull
  public final TextView itemDownloadedCourseSectionSize;

  /**
   * Private; bind is the only caller and passes the root twice.
   */
  private ItemDownloadedCourseSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout downloadedCourseSection,
      @NonNull CheckBox itemDownloadedCourseCheckBox,
      @NonNull TextView itemDownloadedCourseSectionDuration,
      @NonNull TextView itemDownloadedCourseSectionName,
      @NonNull TextView itemDownloadedCourseSectionSize) {
    this.rootView = rootView;
    this.downloadedCourseSection = downloadedCourseSection;
    this.itemDownloadedCourseCheckBox = itemDownloadedCourseCheckBox;
    this.itemDownloadedCourseSectionDuration = itemDownloadedCourseSectionDuration;
    this.itemDownloadedCourseSectionName = itemDownloadedCourseSectionName;
    this.itemDownloadedCourseSectionSize = itemDownloadedCourseSectionSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadedCourseSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadedCourseSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create fitting layout params; attachToParent false
    // keeps the returned view the item root that bind expects.
    View root = inflater.inflate(R.layout.item_downloaded_course_section, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadedCourseSectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Cast before the lookups, so a non-ConstraintLayout root fails with ClassCastException
      // before any absent child can be reported.
      ConstraintLayout downloadedCourseSection = (ConstraintLayout) rootView;

      id = R.id.item_downloaded_course_check_box;
      CheckBox itemDownloadedCourseCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadedCourseCheckBox == null) {
        break missingId;
      }

      id = R.id.item_downloaded_course_section_duration;
      TextView itemDownloadedCourseSectionDuration = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadedCourseSectionDuration == null) {
        break missingId;
      }

      // The TextViews are checked after the check box; if the check box and duration exist but the
      // name does not, id ends as R.id.item_downloaded_course_section_name and the message names
      // it.
      id = R.id.item_downloaded_course_section_name;
      TextView itemDownloadedCourseSectionName = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadedCourseSectionName == null) {
        break missingId;
      }

      id = R.id.item_downloaded_course_section_size;
      TextView itemDownloadedCourseSectionSize = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadedCourseSectionSize == null) {
        break missingId;
      }

      return new ItemDownloadedCourseSectionBinding((ConstraintLayout) rootView,
          downloadedCourseSection, itemDownloadedCourseCheckBox,
          itemDownloadedCourseSectionDuration, itemDownloadedCourseSectionName,
          itemDownloadedCourseSectionSize);
    }
    // getResourceName renders the id as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
