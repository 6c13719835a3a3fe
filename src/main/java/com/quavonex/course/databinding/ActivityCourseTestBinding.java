/*
 * Wraps the course test layout, rooted in a ConstraintLayout, and holds its player view in a
 * field. Both inflate overloads end in bind, which can also be called on an already inflated root.
 * bind throws if the player view is not found.
 */
package com.quavonex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.quavonex.course.R;

public final class ActivityCourseTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AliyunVodPlayerView aliyunPlayer;

  private ActivityCourseTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AliyunVodPlayerView aliyunPlayer) {
    this.rootView = rootView;
    this.aliyunPlayer = aliyunPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is done by hand below, so a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_course_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before the lookup so that, after the break, it names the view that was missing.
      id = R.id.aliyunPlayer;
      AliyunVodPlayerView aliyunPlayer = ViewBindings.findChildViewById(rootView, id);
      if (aliyunPlayer == null) {
        break missingId;
      }

      return new ActivityCourseTestBinding((ConstraintLayout) rootView, aliyunPlayer);
    }
    // The numeric id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
