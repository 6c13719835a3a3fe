/*
 * Binds the course material layout's four child views and its ConstraintLayout root. inflate
 * passes the inflated root to bind, which looks the views up by id in a fixed order. bind returns
 * a new instance only if all four are found, and otherwise throws naming the first id it could not
 * find.
 */
package com.quavonex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.common.view.TitleBar;
import com.quavonex.course.R;

public final class ActivityCourseMaterialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout aliyunPlayer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout playerLayout;

  /**
   * TitleBar is a custom view from the common module; bind casts the found view to it.
   */
  @NonNull
  public final TitleBar titleBar;

  private ActivityCourseMaterialBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout aliyunPlayer, @NonNull FrameLayout fragmentContainer,
      @NonNull FrameLayout playerLayout, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.aliyunPlayer = aliyunPlayer;
    this.fragmentContainer = fragmentContainer;
    this.playerLayout = playerLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to the parent only on request, so bind gets
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_course_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseMaterialBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.aliyunPlayer;
      FrameLayout aliyunPlayer = ViewBindings.findChildViewById(rootView, id);
      if (aliyunPlayer == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.playerLayout;
      FrameLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityCourseMaterialBinding((ConstraintLayout) rootView, aliyunPlayer,
          fragmentContainer, playerLayout, titleBar);
    }
    // Turns the failing id into its package:id/name form, for example
    // com.quavonex.course:id/titleBar, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
