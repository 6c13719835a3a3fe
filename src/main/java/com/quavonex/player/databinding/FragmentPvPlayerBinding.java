/*
 * Wraps the view tree of the fragment_pv_player layout in an object that holds one typed, non-null
 * reference per child view, so callers reach each player widget through a field instead of
 * repeated lookups. The two inflate methods build the tree from the layout resource and pass its
 * root to bind. bind resolves all twenty-nine child ids in a fixed order and only then calls the
 * private constructor. If any id is absent, bind stops at the first failure and throws, so a
 * partly filled binding is never returned.
 */
package com.quavonex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easefun.polyvsdk.marquee.PLVMarqueeView;
import com.easefun.polyvsdk.player.PolyvPlayerAudioCoverView;
import com.easefun.polyvsdk.player.PolyvPlayerAuxiliaryView;
import com.easefun.polyvsdk.player.PolyvPlayerLightView;
import com.easefun.polyvsdk.player.PolyvPlayerLogoView;
import com.easefun.polyvsdk.player.PolyvPlayerMediaController;
import com.easefun.polyvsdk.player.PolyvPlayerPlayErrorView;
import com.easefun.polyvsdk.player.PolyvPlayerPlayRouteView;
import com.easefun.polyvsdk.player.PolyvPlayerPreviewView;
import com.easefun.polyvsdk.player.PolyvPlayerProgressView;
import com.easefun.polyvsdk.player.PolyvPlayerVolumeView;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView;
import com.easefun.polyvsdk.view.PolyvLoadingLayout;
import com.easefun.polyvsdk.view.PolyvNetworkPoorIndicateLayout;
import com.easefun.polyvsdk.view.PolyvTouchSpeedLayout;
import com.quavonex.player.R;

/**
 * Implements ViewBinding so other code can reach the root through getRoot; every view field is
 * final and set once in the constructor, so the references never change after binding, though the
 * views themselves stay mutable.
 */
public final class FragmentPvPlayerBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object passed to bind, cast to
   * FrameLayout, so the layout's root element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar auxiliaryLoadingProgress;

  @NonNull
  public final TextView cancelFlowPlayButton;

  @NonNull
  public final TextView countDown;

  @NonNull
  public final FrameLayout flDanmu;

  @NonNull
  public final TextView flowPlayButton;

  @NonNull
  public final LinearLayout flowPlayLayout;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivVlmsCover;

  @NonNull
  public final PolyvLoadingLayout loadingLayout;

  @NonNull
  public final PolyvPlayerLogoView logoLayout;

  @NonNull
  public final PolyvAuxiliaryVideoView polyvAuxiliaryVideoView;

  @NonNull
  public final PolyvPlayerAudioCoverView polyvCoverView;

  @NonNull
  public final PLVMarqueeView polyvMarqueeView;

  @NonNull
  public final PolyvNetworkPoorIndicateLayout polyvNetworkPoorIndicateLayout;

  @NonNull
  public final PolyvPlayerAuxiliaryView polyvPlayerAuxiliaryView;

  @NonNull
  public final PolyvPlayerPreviewView polyvPlayerFirstStartView;

  @NonNull
  public final PolyvPlayerLightView polyvPlayerLightView;

  @NonNull
  public final PolyvPlayerMediaController polyvPlayerMediaController;

  @NonNull
  public final PolyvPlayerPlayErrorView polyvPlayerPlayErrorView;

  @NonNull
  public final PolyvPlayerPlayRouteView polyvPlayerPlayRouteView;

  @NonNull
  public final PolyvPlayerProgressView polyvPlayerProgressView;

  @NonNull
  public final PolyvTouchSpeedLayout polyvPlayerTouchSpeedLayout;

  @NonNull
  public final PolyvPlayerVolumeView polyvPlayerVolumeView;

  /**
   * Has the same type as polyvCoverView but is found by a separate lookup under
   * polyv_source_audio_cover.
   */
  @NonNull
  public final PolyvPlayerAudioCoverView polyvSourceAudioCover;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final TextView srt;

  @NonNull
  public final TextView topSrt;

  @NonNull
  public final PolyvVideoView videoView;

  @NonNull
  public final RelativeLayout viewLayout;

  /**
   * Private, so bind is the only way to build an instance; it stores references without checking
   * them, relying on bind to have rejected nulls first. Argument order must match the call in
   * bind, and since several parameters share a type (five are TextViews), a swapped pair would
   * still compile but wire the wrong view to a field.
   */
  private FragmentPvPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar auxiliaryLoadingProgress, @NonNull TextView cancelFlowPlayButton,
      @NonNull TextView countDown, @NonNull FrameLayout flDanmu, @NonNull TextView flowPlayButton,
      @NonNull LinearLayout flowPlayLayout, @NonNull ImageView ivCover,
      @NonNull ImageView ivVlmsCover, @NonNull PolyvLoadingLayout loadingLayout,
      @NonNull PolyvPlayerLogoView logoLayout,
      @NonNull PolyvAuxiliaryVideoView polyvAuxiliaryVideoView,
      @NonNull PolyvPlayerAudioCoverView polyvCoverView, @NonNull PLVMarqueeView polyvMarqueeView,
      @NonNull PolyvNetworkPoorIndicateLayout polyvNetworkPoorIndicateLayout,
      @NonNull PolyvPlayerAuxiliaryView polyvPlayerAuxiliaryView,
      @NonNull PolyvPlayerPreviewView polyvPlayerFirstStartView,
      @NonNull PolyvPlayerLightView polyvPlayerLightView,
      @NonNull PolyvPlayerMediaController polyvPlayerMediaController,
      @NonNull PolyvPlayerPlayErrorView polyvPlayerPlayErrorView,
      @NonNull PolyvPlayerPlayRouteView polyvPlayerPlayRouteView,
      @NonNull PolyvPlayerProgressView polyvPlayerProgressView,
      @NonNull PolyvTouchSpeedLayout polyvPlayerTouchSpeedLayout,
      @NonNull PolyvPlayerVolumeView polyvPlayerVolumeView,
      @NonNull PolyvPlayerAudioCoverView polyvSourceAudioCover, @NonNull RelativeLayout rel,
      @NonNull TextView srt, @NonNull TextView topSrt, @NonNull PolyvVideoView videoView,
      @NonNull RelativeLayout viewLayout) {
    this.rootView = rootView;
    this.auxiliaryLoadingProgress = auxiliaryLoadingProgress;
    this.cancelFlowPlayButton = cancelFlowPlayButton;
    this.countDown = countDown;
    this.flDanmu = flDanmu;
    this.flowPlayButton = flowPlayButton;
    this.flowPlayLayout = flowPlayLayout;
    this.ivCover = ivCover;
    this.ivVlmsCover = ivVlmsCover;
    this.loadingLayout = loadingLayout;
    this.logoLayout = logoLayout;
    this.polyvAuxiliaryVideoView = polyvAuxiliaryVideoView;
    this.polyvCoverView = polyvCoverView;
    this.polyvMarqueeView = polyvMarqueeView;
    this.polyvNetworkPoorIndicateLayout = polyvNetworkPoorIndicateLayout;
    this.polyvPlayerAuxiliaryView = polyvPlayerAuxiliaryView;
    this.polyvPlayerFirstStartView = polyvPlayerFirstStartView;
    this.polyvPlayerLightView = polyvPlayerLightView;
    this.polyvPlayerMediaController = polyvPlayerMediaController;
    this.polyvPlayerPlayErrorView = polyvPlayerPlayErrorView;
    this.polyvPlayerPlayRouteView = polyvPlayerPlayRouteView;
    this.polyvPlayerProgressView = polyvPlayerProgressView;
    this.polyvPlayerTouchSpeedLayout = polyvPlayerTouchSpeedLayout;
    this.polyvPlayerVolumeView = polyvPlayerVolumeView;
    this.polyvSourceAudioCover = polyvSourceAudioCover;
    this.rel = rel;
    this.srt = srt;
    this.topSrt = topSrt;
    this.videoView = videoView;
    this.viewLayout = viewLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the exact view passed to bind, which on the inflate paths is the freshly inflated
    // layout root rather than any parent.
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the result stands alone and the caller must
   * add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentPvPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot create layout params for the root element, so the
    // root's layout_width and layout_height are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * A given parent lets the inflater create layout params for the root even though the inflater
   * does not attach it. Passing attachToParent as true requires a non-null parent, because
   * parent.addView is then called directly.
   */
  @NonNull
  public static FragmentPvPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below: asked to attach, the inflater would return
    // the parent instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_pv_player, parent, false);
    if (attachToParent) {
      // Attachment happens before bind runs, so a layout with a missing id is still added to the
      // parent before the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as its tree contains every id below and its
   * root is a FrameLayout. ViewBindings.findChildViewById searches beneath rootView rather than
   * matching rootView itself.
   */
  @NonNull
  public static FragmentPvPlayerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets each null check jump straight to the error report without nested ifs;
    // the block ends in a return, so code after it runs only after a break. Lookups run in a fixed
    // order, so when several views are absent only the first is named: if count_down and rel were
    // both missing, the third check fails first and the message names count_down.
    missingId: {
      // id is updated before each lookup so that at any break it holds the id that just failed.
      id = R.id.auxiliary_loading_progress;
      ProgressBar auxiliaryLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (auxiliaryLoadingProgress == null) {
        break missingId;
      }

      id = R.id.cancel_flow_play_button;
      TextView cancelFlowPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelFlowPlayButton == null) {
        break missingId;
      }

      id = R.id.count_down;
      TextView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.fl_danmu;
      FrameLayout flDanmu = ViewBindings.findChildViewById(rootView, id);
      if (flDanmu == null) {
        break missingId;
      }

      id = R.id.flow_play_button;
      TextView flowPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (flowPlayButton == null) {
        break missingId;
      }

      id = R.id.flow_play_layout;
      LinearLayout flowPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowPlayLayout == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_vlms_cover;
      ImageView ivVlmsCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVlmsCover == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      PolyvLoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.logo_layout;
      PolyvPlayerLogoView logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.polyv_auxiliary_video_view;
      PolyvAuxiliaryVideoView polyvAuxiliaryVideoView = ViewBindings.findChildViewById(rootView, id);
      if (polyvAuxiliaryVideoView == null) {
        break missingId;
      }

      id = R.id.polyv_cover_view;
      PolyvPlayerAudioCoverView polyvCoverView = ViewBindings.findChildViewById(rootView, id);
      if (polyvCoverView == null) {
        break missingId;
      }

      id = R.id.polyv_marquee_view;
      PLVMarqueeView polyvMarqueeView = ViewBindings.findChildViewById(rootView, id);
      if (polyvMarqueeView == null) {
        break missingId;
      }

      id = R.id.polyv_network_poor_indicate_layout;
      PolyvNetworkPoorIndicateLayout polyvNetworkPoorIndicateLayout = ViewBindings.findChildViewById(rootView, id);
      if (polyvNetworkPoorIndicateLayout == null) {
        break missingId;
      }

      id = R.id.polyv_player_auxiliary_view;
      PolyvPlayerAuxiliaryView polyvPlayerAuxiliaryView = ViewBindings.findChildViewById(rootView, id);
      if (polyvPlayerAuxiliaryView == null) {
        break missingId;
      }

      id = R.id.polyv_player_first_start_view;
      PolyvPlayerPreviewView polyvPlayerFirstStartView = ViewBindings.findChildViewById(rootView, id);
      if (polyvPlayerFirstStartView == null) {
        break missingId;
      }

      id = R.id.polyv_player_light_view;
      PolyvPlayerLightView polyvPlayerLightView = ViewBindings.findChildViewById(rootView, id);
      if (polyvPlayerLightView == null) {
        break missingId;
      }

      id = R.id.polyv_player_media_controller;
      PolyvPlayerMediaController polyvPlayerMediaController = ViewBindings.findChildViewById(rootView, id);
      if (polyvPlayerMediaController == null) {
        break missingId;
      }

      id = R.id.polyv_player_play_error_view;
      PolyvPlayerPlayErrorView polyvPlayerPlayErrorView = ViewBindings.findChildViewById(rootView, id);
      if (polyvPlayerPlayErrorView == null) {
        break missingId;
      }

      id = R.id.polyv_player_play_route_view;
      PolyvPlayerPlayRouteView polyvPlayerPlayRouteView = ViewBindings.findChildViewById(rootView, id);
      if (polyvPlayerPlayRouteView == null) {
        break missingId;
      }

      id = R.id.polyv_player_progress_view;
      PolyvPlayerProgressView polyvPlayerProgressView = ViewBindings.findChildViewById(rootView, id);
      if (polyvPlayerProgressView == null) {
        break missingId;
      }

      id = R.id.polyv_player_touch_speed_layout;
      PolyvTouchSpeedLayout polyvPlayerTouchSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (polyvPlayerTouchSpeedLayout == null) {
        break missingId;
      }

      id = R.id.polyv_player_volume_view;
      PolyvPlayerVolumeView polyvPlayerVolumeView = ViewBindings.findChildViewById(rootView, id);
      if (polyvPlayerVolumeView == null) {
        break missingId;
      }

      id = R.id.polyv_source_audio_cover;
      PolyvPlayerAudioCoverView polyvSourceAudioCover = ViewBindings.findChildViewById(rootView, id);
      if (polyvSourceAudioCover == null) {
        break missingId;
      }

      id = R.id.rel;
      RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.srt;
      TextView srt = ViewBindings.findChildViewById(rootView, id);
      if (srt == null) {
        break missingId;
      }

      id = R.id.top_srt;
      TextView topSrt = ViewBindings.findChildViewById(rootView, id);
      if (topSrt == null) {
        break missingId;
      }

      id = R.id.video_view;
      PolyvVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_layout;
      RelativeLayout viewLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewLayout == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups succeeded. A root of another type fails at this
      // cast with a ClassCastException instead of the missing-view message.
      return new FragmentPvPlayerBinding((FrameLayout) rootView, auxiliaryLoadingProgress,
          cancelFlowPlayButton, countDown, flDanmu, flowPlayButton, flowPlayLayout, ivCover,
          ivVlmsCover, loadingLayout, logoLayout, polyvAuxiliaryVideoView, polyvCoverView,
          polyvMarqueeView, polyvNetworkPoorIndicateLayout, polyvPlayerAuxiliaryView,
          polyvPlayerFirstStartView, polyvPlayerLightView, polyvPlayerMediaController,
          polyvPlayerPlayErrorView, polyvPlayerPlayRouteView, polyvPlayerProgressView,
          polyvPlayerTouchSpeedLayout, polyvPlayerVolumeView, polyvSourceAudioCover, rel, srt,
          topSrt, videoView, viewLayout);
    }
    // getResourceName turns the int id into its full name in the form package:id/entry, for
    // example ending in id/count_down, so the message names the view as written in the layout
    // instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches it, so both inflate overloads pass it on to their callers, and no
    // binding with null fields is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
