/*
 * Binds the fragment_read_chapter layout, whose LinearLayout root holds a finish button, modify
 * and stop-recording images, a RecyclerView inside a NestedScrollView, score and wave containers,
 * and text views for playing the original, playing the recording, recording and the score. inflate
 * creates the view tree and hands it to bind, and bind may also be used alone on a tree inflated
 * elsewhere. bind resolves all eleven children in declaration order and throws on the first one
 * absent, so a returned binding is complete. The fields are final and are set once in the private
 * constructor, so a binding always points at the tree it was built from.
 */
package com.quavonex.english.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quavonex.english.R;

public final class FragmentReadChapterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnFinish;

  @NonNull
  public final ImageView ivModify;

  @NonNull
  public final ImageView ivStopRecording;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvPlayOrigin;

  @NonNull
  public final TextView tvPlayRecording;

  @NonNull
  public final TextView tvRecording;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final LinearLayout waveLayout;

  private FragmentReadChapterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnFinish, @NonNull ImageView ivModify,
      @NonNull ImageView ivStopRecording, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout scoreLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvPlayOrigin, @NonNull TextView tvPlayRecording,
      @NonNull TextView tvRecording, @NonNull TextView tvScore, @NonNull LinearLayout waveLayout) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.ivModify = ivModify;
    this.ivStopRecording = ivStopRecording;
    this.recyclerView = recyclerView;
    this.scoreLayout = scoreLayout;
    this.scrollView = scrollView;
    this.tvPlayOrigin = tvPlayOrigin;
    this.tvPlayRecording = tvPlayRecording;
    this.tvRecording = tvRecording;
    this.tvScore = tvScore;
    this.waveLayout = waveLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the root gets no parent layout params, and attaching is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent is used only for layout params, and addView below
    // attaches when requested, which fails if parent is null.
    View root = inflater.inflate(R.layout.fragment_read_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadChapterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in field order with id set before each one, so the first failure decides the
    // message; e.g. if both tvScore and waveLayout are missing, only tvScore is reported and
    // waveLayout is never searched.
    missingId: {
      id = R.id.btnFinish;
      MaterialButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.ivModify;
      ImageView ivModify = ViewBindings.findChildViewById(rootView, id);
      if (ivModify == null) {
        break missingId;
      }

      id = R.id.ivStopRecording;
      ImageView ivStopRecording = ViewBindings.findChildViewById(rootView, id);
      if (ivStopRecording == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scoreLayout;
      LinearLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvPlayOrigin;
      TextView tvPlayOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayOrigin == null) {
        break missingId;
      }

      id = R.id.tvPlayRecording;
      TextView tvPlayRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayRecording == null) {
        break missingId;
      }

      id = R.id.tvRecording;
      TextView tvRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvRecording == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.waveLayout;
      LinearLayout waveLayout = ViewBindings.findChildViewById(rootView, id);
      if (waveLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast still throws
      // ClassCastException if the tree's top view is not a LinearLayout.
      return new FragmentReadChapterBinding((LinearLayout) rootView, btnFinish, ivModify,
          ivStopRecording, recyclerView, scoreLayout, scrollView, tvPlayOrigin, tvPlayRecording,
          tvRecording, tvScore, waveLayout);
    }
    // getResourceName turns the failing id into its resource name, so the message names the child
    // view rather than showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
