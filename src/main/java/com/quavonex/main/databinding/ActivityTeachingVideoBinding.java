/*
 * Binds the teaching video layout to typed fields: three FrameLayouts and a back ImageView.
 * inflate builds R.layout.activity_teaching_video and hands the root to bind. bind finds
 * aliyunPlayer, fragmentContainer, ivBack and playerLayout in that order. The binding is returned
 * only when all four are present. Otherwise a NullPointerException names the first missing id. The
 * fields are final and fixed after construction.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.main.R;

public final class ActivityTeachingVideoBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held only as a FrameLayout. This class adds no player view and no other content to it.
   */
  @NonNull
  public final FrameLayout aliyunPlayer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout playerLayout;

  /**
   * Private, so construction goes through bind, which supplies only non-null views.
   */
  private ActivityTeachingVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout aliyunPlayer, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView ivBack, @NonNull FrameLayout playerLayout) {
    this.rootView = rootView;
    this.aliyunPlayer = aliyunPlayer;
    this.fragmentContainer = fragmentContainer;
    this.ivBack = ivBack;
    this.playerLayout = playerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeachingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), which leaves the root unattached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeachingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off so the returned root is the layout's own. The optional attach
    // below requires parent to be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_teaching_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeachingVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // A missing view ends the block, and the views after it are left unchecked.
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

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.playerLayout;
      // Three of the four lookups are FrameLayouts. A view under any of these ids that is not a
      // FrameLayout throws ClassCastException at its assignment.
      FrameLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityTeachingVideoBinding((ConstraintLayout) rootView, aliyunPlayer,
          fragmentContainer, ivBack, playerLayout);
    }
    // getResourceName turns the failing id into its full name, so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
