/*
 * Binds the nineteen views of the activity_learning_result layout, whose root is a
 * ConstraintLayout, to final fields. Callers either inflate the layout, which builds the view tree
 * and hands it to bind, or call bind directly on a view already inflated from it. bind resolves
 * every id once and either returns a binding whose fields are all non-null or throws.
 */
package com.quavonex.english.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.king.view.arcseekbar.ArcSeekBar;
import com.quavonex.english.R;

public final class ActivityLearningResultBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, while the child views are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottom;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView percentSymbol;

  /**
   * Typed as the library's ArcSeekBar class, so callers need no cast.
   */
  @NonNull
  public final ArcSeekBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View space;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final View top;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvCorrectCount;

  @NonNull
  public final TextView tvIncorrectCount;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityLearningResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottom, @NonNull TextView btnBack, @NonNull ConstraintLayout cl,
      @NonNull ImageView image, @NonNull ImageView ivBack, @NonNull View line1,
      @NonNull TextView percentSymbol, @NonNull ArcSeekBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull View space, @NonNull FrameLayout titleLayout,
      @NonNull View top, @NonNull View topView, @NonNull TextView tv, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvAccuracy, @NonNull TextView tvCorrectCount,
      @NonNull TextView tvIncorrectCount) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnBack = btnBack;
    this.cl = cl;
    this.image = image;
    this.ivBack = ivBack;
    this.line1 = line1;
    this.percentSymbol = percentSymbol;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.space = space;
    this.titleLayout = titleLayout;
    this.top = top;
    this.topView = topView;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAccuracy = tvAccuracy;
    this.tvCorrectCount = tvCorrectCount;
    this.tvIncorrectCount = tvIncorrectCount;
  }

  /**
   * Returns the same ConstraintLayout that was passed to the constructor, the top of the bound
   * tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static ActivityLearningResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater. When attachToParent is true the root is added to parent
   * afterwards, so parent must then be non-null.
   */
  @NonNull
  public static ActivityLearningResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_learning_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLearningResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before the lookup, so after a break id names the missing view.
    // Lookups follow field order, so when several views are missing the first one in this order is
    // reported.
    missingId: {
      id = R.id.bottom;
      // findChildViewById returns null when no view with that id exists under rootView. It is
      // generic, so the result is typed by the declared local.
      FrameLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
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

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.percentSymbol;
      TextView percentSymbol = ViewBindings.findChildViewById(rootView, id);
      if (percentSymbol == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ArcSeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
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

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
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

      id = R.id.tvAccuracy;
      TextView tvAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvAccuracy == null) {
        break missingId;
      }

      id = R.id.tvCorrectCount;
      TextView tvCorrectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectCount == null) {
        break missingId;
      }

      id = R.id.tvIncorrectCount;
      TextView tvIncorrectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvIncorrectCount == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. rootView is cast to ConstraintLayout, so
      // binding a view with another root type throws ClassCastException.
      return new ActivityLearningResultBinding((ConstraintLayout) rootView, bottom, btnBack, cl,
          image, ivBack, line1, percentSymbol, progressBar, recyclerView, space, titleLayout, top,
          topView, tv, tv1, tv2, tvAccuracy, tvCorrectCount, tvIncorrectCount);
    }
    // getResourceName gives the id's full name for the message, and the NullPointerException
    // signals a layout that lacks a required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
