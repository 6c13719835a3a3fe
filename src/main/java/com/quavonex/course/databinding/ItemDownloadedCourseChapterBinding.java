/*
 * Gives typed access to the item_downloaded_course_chapter layout: its ConstraintLayout root,
 * exposed both as getRoot and as downloadedCourseChapter, and one name TextView. Either inflate
 * method inflates the layout and calls bind, which requires the TextView and otherwise throws a
 * NullPointerException naming its id.
 */
package com.quavonex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.course.R;

public final class ItemDownloadedCourseChapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout downloadedCourseChapter;

  @NonNull
  public final TextView itemDownloadedCourseChapterName;

  private ItemDownloadedCourseChapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout downloadedCourseChapter,
      @NonNull TextView itemDownloadedCourseChapterName) {
    this.rootView = rootView;
    this.downloadedCourseChapter = downloadedCourseChapter;
    this.itemDownloadedCourseChapterName = itemDownloadedCourseChapterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadedCourseChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadedCourseChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_downloaded_course_chapter, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadedCourseChapterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when the name view is present.
      ConstraintLayout downloadedCourseChapter = (ConstraintLayout) rootView;

      id = R.id.item_downloaded_course_chapter_name;
      TextView itemDownloadedCourseChapterName = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadedCourseChapterName == null) {
        break missingId;
      }

      return new ItemDownloadedCourseChapterBinding((ConstraintLayout) rootView,
          downloadedCourseChapter, itemDownloadedCourseChapterName);
    }
    // Only one lookup can fail, so id here is always R.id.item_downloaded_course_chapter_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
