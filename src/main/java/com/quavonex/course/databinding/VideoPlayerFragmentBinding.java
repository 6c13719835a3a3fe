/*
 * Binds the video_player_fragment layout to typed fields for its root and six child views. inflate
 * builds the view tree without attaching it, adds it to the parent only when asked, then hands the
 * root to bind. bind looks up each child by ID in a fixed order, and the first one missing stops
 * the lookup and raises a NullPointerException naming that ID's resource.
 */
package com.quavonex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.dalong.marqueeview.MarqueeView;
import com.quavonex.course.R;

public final class VideoPlayerFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout errorLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final AliyunVodPlayerView videoView;

  private VideoPlayerFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout errorLayout, @NonNull ImageView ivBack, @NonNull ImageView ivCover,
      @NonNull MarqueeView marqueeView, @NonNull RelativeLayout rel,
      @NonNull AliyunVodPlayerView videoView) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.marqueeView = marqueeView;
    this.rel = rel;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply only layout params during inflation. Attaching
    // happens through addView below, so a true attachToParent with a null parent fails at that
    // call.
    View root = inflater.inflate(R.layout.video_player_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this labelled block and skips the return, with id still holding the ID that
    // failed, so the error path below can report it.
    missingId: {
      id = R.id.errorLayout;
      FrameLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.marqueeView;
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.rel;
      RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.videoView;
      AliyunVodPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new VideoPlayerFragmentBinding((FrameLayout) rootView, errorLayout, ivBack, ivCover,
          marqueeView, rel, videoView);
    }
    // getResourceName gives the full "package:type/entry" form of the missing ID, which makes the
    // error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
