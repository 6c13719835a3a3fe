/*
 * Binds the study report layout to typed fields, so callers get each listed view without doing
 * their own lookups. Either inflate overload builds the layout from R.layout.activity_study_report
 * and hands its root to bind. bind looks up twenty-four child views by id in a fixed order and
 * passes them, with the root, to the private constructor. Each field is set once and never
 * changes, and the instance holds no other state. If any id is absent, bind throws a
 * NullPointerException naming the first missing id, so dropping or renaming a view in the layout
 * fails at binding time rather than at first use.
 */
package com.quavonex.main.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quavonex.main.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityStudyReportBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It stays private and is reached only through getRoot, whose
   * return type narrows the ViewBinding contract to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout l1;

  @NonNull
  public final ConstraintLayout practiceCountLayout;

  @NonNull
  public final LinearLayout questionInfoLayout;

  /**
   * Typed as MagicIndicator although it is named tabLayout. Callers get the indicator class
   * itself, not a TabLayout.
   */
  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView todayQuestionCount;

  @NonNull
  public final TextView todayStudyDuration;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView totalQuestionCount;

  @NonNull
  public final TextView totalStudyDuration;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvTodayPracticeCount;

  @NonNull
  public final TextView tvTodayQuestionCount;

  @NonNull
  public final TextView tvTodayStudyDuration;

  @NonNull
  public final TextView tvTotalPracticeCount;

  @NonNull
  public final TextView tvTotalQuestionCount;

  @NonNull
  public final TextView tvTotalStudyDuration;

  @NonNull
  public final View verticalLine;

  @NonNull
  public final View verticalLine1;

  @NonNull
  public final View verticalLine2;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   * The constructor only stores references and does no checks of its own.
   */
  private ActivityStudyReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull View horizontalLine, @NonNull ImageView image, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout l1, @NonNull ConstraintLayout practiceCountLayout,
      @NonNull LinearLayout questionInfoLayout, @NonNull MagicIndicator tabLayout,
      @NonNull FrameLayout titleLayout, @NonNull TextView todayQuestionCount,
      @NonNull TextView todayStudyDuration, @NonNull View topView,
      @NonNull TextView totalQuestionCount, @NonNull TextView totalStudyDuration,
      @NonNull TextView tvAccuracy, @NonNull TextView tvTodayPracticeCount,
      @NonNull TextView tvTodayQuestionCount, @NonNull TextView tvTodayStudyDuration,
      @NonNull TextView tvTotalPracticeCount, @NonNull TextView tvTotalQuestionCount,
      @NonNull TextView tvTotalStudyDuration, @NonNull View verticalLine,
      @NonNull View verticalLine1, @NonNull View verticalLine2, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.horizontalLine = horizontalLine;
    this.image = image;
    this.ivBack = ivBack;
    this.l1 = l1;
    this.practiceCountLayout = practiceCountLayout;
    this.questionInfoLayout = questionInfoLayout;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.todayQuestionCount = todayQuestionCount;
    this.todayStudyDuration = todayStudyDuration;
    this.topView = topView;
    this.totalQuestionCount = totalQuestionCount;
    this.totalStudyDuration = totalStudyDuration;
    this.tvAccuracy = tvAccuracy;
    this.tvTodayPracticeCount = tvTodayPracticeCount;
    this.tvTodayQuestionCount = tvTodayQuestionCount;
    this.tvTodayStudyDuration = tvTodayStudyDuration;
    this.tvTotalPracticeCount = tvTotalPracticeCount;
    this.tvTotalQuestionCount = tvTotalQuestionCount;
    this.tvTotalStudyDuration = tvTotalStudyDuration;
    this.verticalLine = verticalLine;
    this.verticalLine1 = verticalLine1;
    this.verticalLine2 = verticalLine2;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same ConstraintLayout that bind received, which is the view to hand to
   * setContentView or to return from a fragment.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the root's XML layout params
   * have nothing to resolve against, and nothing is attached.
   */
  @NonNull
  public static ActivityStudyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so parent serves only to build layout params.
    // Attaching is done by hand below, so bind gets the layout's own root rather than the parent
    // that an inflate call with true would return.
    View root = inflater.inflate(R.layout.activity_study_report, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree comes from this layout, and checks the children in declaration
   * order. A binding is returned only when every one of them is found.
   */
  @NonNull
  public static ActivityStudyReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // Each successful lookup falls through to the next one. Only reaching the return at the end of
    // the block skips the throw after it.
    missingId: {
      // id is reassigned before every lookup, so that after a break it still holds the id that was
      // not found.
      id = R.id.horizontalLine;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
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

      id = R.id.l1;
      ConstraintLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.practiceCountLayout;
      ConstraintLayout practiceCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (practiceCountLayout == null) {
        break missingId;
      }

      id = R.id.questionInfoLayout;
      LinearLayout questionInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionInfoLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The generic lookup takes its type from the variable, so a view with this id whose class is
      // not MagicIndicator throws ClassCastException at this assignment instead of breaking out.
      MagicIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.todayQuestionCount;
      TextView todayQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (todayQuestionCount == null) {
        break missingId;
      }

      id = R.id.todayStudyDuration;
      TextView todayStudyDuration = ViewBindings.findChildViewById(rootView, id);
      if (todayStudyDuration == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.totalQuestionCount;
      TextView totalQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (totalQuestionCount == null) {
        break missingId;
      }

      id = R.id.totalStudyDuration;
      TextView totalStudyDuration = ViewBindings.findChildViewById(rootView, id);
      if (totalStudyDuration == null) {
        break missingId;
      }

      id = R.id.tvAccuracy;
      TextView tvAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvAccuracy == null) {
        break missingId;
      }

      id = R.id.tvTodayPracticeCount;
      TextView tvTodayPracticeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayPracticeCount == null) {
        break missingId;
      }

      id = R.id.tvTodayQuestionCount;
      TextView tvTodayQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayQuestionCount == null) {
        break missingId;
      }

      id = R.id.tvTodayStudyDuration;
      TextView tvTodayStudyDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayStudyDuration == null) {
        break missingId;
      }

      id = R.id.tvTotalPracticeCount;
      TextView tvTotalPracticeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPracticeCount == null) {
        break missingId;
      }

      id = R.id.tvTotalQuestionCount;
      TextView tvTotalQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQuestionCount == null) {
        break missingId;
      }

      id = R.id.tvTotalStudyDuration;
      TextView tvTotalStudyDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalStudyDuration == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      id = R.id.verticalLine1;
      View verticalLine1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine1 == null) {
        break missingId;
      }

      id = R.id.verticalLine2;
      View verticalLine2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine2 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Last lookup in the order, so the return below is reached only after all twenty-four ids
      // have matched.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root class throws
      // ClassCastException here, even though every lookup has passed.
      return new ActivityStudyReportBinding((ConstraintLayout) rootView, horizontalLine, image,
          ivBack, l1, practiceCountLayout, questionInfoLayout, tabLayout, titleLayout,
          todayQuestionCount, todayStudyDuration, topView, totalQuestionCount, totalStudyDuration,
          tvAccuracy, tvTodayPracticeCount, tvTodayQuestionCount, tvTodayStudyDuration,
          tvTotalPracticeCount, tvTotalQuestionCount, tvTotalStudyDuration, verticalLine,
          verticalLine1, verticalLine2, viewPager);
    }
    // Turns the numeric id left by the break into its full resource name, so the message shows,
    // for example, the name of tvAccuracy rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported. Ids later in the order are not checked until that one
    // is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
