/*
 * Binds the fourteen views of the activity_pronunciation_result layout, rooted in a
 * ConstraintLayout, to public final fields. Both inflate overloads end in bind, which looks each
 * view up by id in a fixed order and builds the binding only when all of them are present.
 * Otherwise bind throws, naming the first id it could not find.
 */
package com.quavonex.english.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.king.view.arcseekbar.ArcSeekBar;
import com.quavonex.english.R;

public final class ActivityPronunciationResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here bottom is a LinearLayout, while the learning result layout's bottom is a FrameLayout,
   * because each field's type follows its own layout's view class.
   */
  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextView btnRedo;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ArcSeekBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final View top;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvScore;

  /**
   * Private, so only bind creates instances, after finding every view.
   */
  private ActivityPronunciationResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottom, @NonNull TextView btnContinue, @NonNull TextView btnRedo,
      @NonNull ImageView image, @NonNull ImageView ivBack, @NonNull ArcSeekBar progressBar,
      @NonNull NestedScrollView scrollView, @NonNull FrameLayout titleLayout, @NonNull View top,
      @NonNull View topView, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvRank,
      @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnContinue = btnContinue;
    this.btnRedo = btnRedo;
    this.image = image;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.titleLayout = titleLayout;
    this.top = top;
    this.topView = topView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvRank = tvRank;
    this.tvScore = tvScore;
  }

  /**
   * Returns the ConstraintLayout root given at construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching.
   */
  @NonNull
  public static ActivityPronunciationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so parent only supplies layout params. The root is added
   * to parent below when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivityPronunciationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pronunciation_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPronunciationResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // with id set to the view that failed, without a separate flag or nested ifs.
    missingId: {
      id = R.id.bottom;
      // A null lookup means the given view has no view with this id, for example when bind is
      // handed a view inflated from another layout.
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnRedo;
      TextView btnRedo = ViewBindings.findChildViewById(rootView, id);
      if (btnRedo == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ArcSeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // rootView must be the layout's ConstraintLayout root, or the cast fails.
      return new ActivityPronunciationResultBinding((ConstraintLayout) rootView, bottom,
          btnContinue, btnRedo, image, ivBack, progressBar, scrollView, titleLayout, top, topView,
          tv1, tv2, tvRank, tvScore);
    }
    // Reached only after a break, and the resource name of id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
