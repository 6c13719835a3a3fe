/*
 * Gives typed access to the views of the item_downloading_video layout, whose FrameLayout root is
 * reachable only through getRoot. Both inflate methods inflate the layout and call bind, which
 * looks up seven child views in a fixed order and passes them to the private constructor. If any
 * lookup returns null, bind stops at that view and throws a NullPointerException naming its
 * resource id.
 */
package com.quavonex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavonex.course.R;

public final class ItemDownloadingVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A CheckBox; bind fails with ClassCastException if a view of another class has this id.
   */
  @NonNull
  public final CheckBox itemDownloadingVideoCb;

  @NonNull
  public final TextView itemDownloadingVideoCourseName;

  @NonNull
  public final ShapeableImageView itemDownloadingVideoCover;

  /**
   * Typed as the framework ProgressBar, so a subclass in the layout also satisfies bind.
   */
  @NonNull
  public final ProgressBar itemDownloadingVideoProgress;

  @NonNull
  public final TextView itemDownloadingVideoSectionName;

  @NonNull
  public final TextView itemDownloadingVideoSize;

  @NonNull
  public final TextView itemDownloadingVideoStatus;

  /**
   * Private; reached only from bind once all seven views were found non-null.
   */
  private ItemDownloadingVideoBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox itemDownloadingVideoCb, @NonNull TextView itemDownloadingVideoCourseName,
      @NonNull ShapeableImageView itemDownloadingVideoCover,
      @NonNull ProgressBar itemDownloadingVideoProgress,
      @NonNull TextView itemDownloadingVideoSectionName,
      @NonNull TextView itemDownloadingVideoSize, @NonNull TextView itemDownloadingVideoStatus) {
    this.rootView = rootView;
    this.itemDownloadingVideoCb = itemDownloadingVideoCb;
    this.itemDownloadingVideoCourseName = itemDownloadingVideoCourseName;
    this.itemDownloadingVideoCover = itemDownloadingVideoCover;
    this.itemDownloadingVideoProgress = itemDownloadingVideoProgress;
    this.itemDownloadingVideoSectionName = itemDownloadingVideoSectionName;
    this.itemDownloadingVideoSize = itemDownloadingVideoSize;
    this.itemDownloadingVideoStatus = itemDownloadingVideoStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the narrower FrameLayout type, which still satisfies the View return of
    // ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static ItemDownloadingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Requesting attach from the inflater would make it return the parent, not the item root;
    // passing false and adding below keeps bind working on the layout root in both cases.
    View root = inflater.inflate(R.layout.item_downloading_video, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadingVideoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Each failed lookup leaves id on the view just tried: with the check box, course name and
    // cover present but the progress bar absent, the exception reads Missing required view with
    // ID: followed by the resource name of item_downloading_video_progress.
    missingId: {
      id = R.id.item_downloading_video_cb;
      CheckBox itemDownloadingVideoCb = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadingVideoCb == null) {
        break missingId;
      }

      id = R.id.item_downloading_video_course_name;
      TextView itemDownloadingVideoCourseName = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadingVideoCourseName == null) {
        break missingId;
      }

      id = R.id.item_downloading_video_cover;
      ShapeableImageView itemDownloadingVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadingVideoCover == null) {
        break missingId;
      }

      id = R.id.item_downloading_video_progress;
      ProgressBar itemDownloadingVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadingVideoProgress == null) {
        break missingId;
      }

      id = R.id.item_downloading_video_section_name;
      TextView itemDownloadingVideoSectionName = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadingVideoSectionName == null) {
        break missingId;
      }

      id = R.id.item_downloading_video_size;
      TextView itemDownloadingVideoSize = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadingVideoSize == null) {
        break missingId;
      }

      id = R.id.item_downloading_video_status;
      TextView itemDownloadingVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadingVideoStatus == null) {
        break missingId;
      }

      // The root is cast only here, so a non-FrameLayout root throws ClassCastException after all
      // seven lookups succeed.
      return new ItemDownloadingVideoBinding((FrameLayout) rootView, itemDownloadingVideoCb,
          itemDownloadingVideoCourseName, itemDownloadingVideoCover, itemDownloadingVideoProgress,
          itemDownloadingVideoSectionName, itemDownloadingVideoSize, itemDownloadingVideoStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
