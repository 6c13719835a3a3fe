/*
 * Wraps the activity_free_combine layout: inflate builds the view tree from that resource and
 * passes it to bind, which looks up twenty-one child views by ID. bind stores those views, with
 * the LinearLayout root, in the final fields of a new instance. bind can also be called on its own
 * for a tree inflated elsewhere. The fields are set once in the private constructor, so callers
 * read them directly after inflate or bind returns, and getRoot returns that same root.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.common.view.TitleBar;
import com.quavonex.main.R;

/**
 * Every instance is built by bind, so each public field holds a view found under the same root,
 * and no field is reassigned after construction.
 */
public final class ActivityFreeCombineBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. getRoot's LinearLayout return type narrows the View
   * declared by ViewBinding, so callers get LinearLayout methods without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout freeCombineLayout;

  @NonNull
  public final FrameLayout knowledgePointLayout;

  @NonNull
  public final LinearLayout questionTypeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final FrameLayout subjectLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvFreeCombine;

  @NonNull
  public final TextView tvFreeCount;

  @NonNull
  public final TextView tvPurchase;

  @NonNull
  public final TextView tvQuestionScore;

  @NonNull
  public final TextView tvRecords;

  @NonNull
  public final TextView tvSelectKnowledgePoint;

  @NonNull
  public final TextView tvSelectSubject;

  @NonNull
  public final TextView tvSelectUnit;

  @NonNull
  public final TextView tvTotalScore;

  @NonNull
  public final TextView unit;

  @NonNull
  public final ConstraintLayout unitLayout;

  @NonNull
  public final RecyclerView unitList;

  /**
   * Private, so the only way to obtain an instance is bind, which checks every argument for null
   * before calling here; the constructor itself only copies references.
   */
  private ActivityFreeCombineBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull LinearLayout freeCombineLayout, @NonNull FrameLayout knowledgePointLayout,
      @NonNull LinearLayout questionTypeLayout, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout scoreLayout, @NonNull FrameLayout subjectLayout,
      @NonNull TitleBar titleBar, @NonNull TextView tvConfirm, @NonNull TextView tvFreeCombine,
      @NonNull TextView tvFreeCount, @NonNull TextView tvPurchase, @NonNull TextView tvQuestionScore,
      @NonNull TextView tvRecords, @NonNull TextView tvSelectKnowledgePoint,
      @NonNull TextView tvSelectSubject, @NonNull TextView tvSelectUnit,
      @NonNull TextView tvTotalScore, @NonNull TextView unit, @NonNull ConstraintLayout unitLayout,
      @NonNull RecyclerView unitList) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.freeCombineLayout = freeCombineLayout;
    this.knowledgePointLayout = knowledgePointLayout;
    this.questionTypeLayout = questionTypeLayout;
    this.recyclerView = recyclerView;
    this.scoreLayout = scoreLayout;
    this.subjectLayout = subjectLayout;
    this.titleBar = titleBar;
    this.tvConfirm = tvConfirm;
    this.tvFreeCombine = tvFreeCombine;
    this.tvFreeCount = tvFreeCount;
    this.tvPurchase = tvPurchase;
    this.tvQuestionScore = tvQuestionScore;
    this.tvRecords = tvRecords;
    this.tvSelectKnowledgePoint = tvSelectKnowledgePoint;
    this.tvSelectSubject = tvSelectSubject;
    this.tvSelectUnit = tvSelectUnit;
    this.tvTotalScore = tvTotalScore;
    this.unit = unit;
    this.unitLayout = unitLayout;
    this.unitList = unitList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreeCombineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent but always attachToParent false, so parent only supplies layout
   * parameters for the root and the inflater does not add it. When attachToParent is true, parent
   * must not be null, because addView is called on it.
   */
  @NonNull
  public static ActivityFreeCombineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_free_combine, parent, false);
    if (attachToParent) {
      // Runs before bind, so if a lookup in bind then throws, the root has already been added to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreeCombineBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup returned null for the code after the block to report.
    int id;
    // Each lookup assigns id first and breaks out on null, so only the first missing view in this
    // order is reported. For example, if the layout lacks tvPurchase, the eleven lookups before it
    // succeed and the twelfth breaks out with id set to R.id.tvPurchase. The nine views after it
    // are never searched.
    missingId: {
      id = R.id.etInput;
      // The result is cast to the declared variable type, so a view with this ID but another class
      // fails with ClassCastException here instead of taking the null path.
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.freeCombineLayout;
      LinearLayout freeCombineLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeCombineLayout == null) {
        break missingId;
      }

      id = R.id.knowledgePointLayout;
      FrameLayout knowledgePointLayout = ViewBindings.findChildViewById(rootView, id);
      if (knowledgePointLayout == null) {
        break missingId;
      }

      id = R.id.questionTypeLayout;
      LinearLayout questionTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionTypeLayout == null) {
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

      id = R.id.subjectLayout;
      FrameLayout subjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (subjectLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvFreeCombine;
      TextView tvFreeCombine = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeCombine == null) {
        break missingId;
      }

      id = R.id.tvFreeCount;
      TextView tvFreeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeCount == null) {
        break missingId;
      }

      id = R.id.tvPurchase;
      TextView tvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchase == null) {
        break missingId;
      }

      id = R.id.tvQuestionScore;
      TextView tvQuestionScore = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionScore == null) {
        break missingId;
      }

      id = R.id.tvRecords;
      TextView tvRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvRecords == null) {
        break missingId;
      }

      id = R.id.tvSelectKnowledgePoint;
      TextView tvSelectKnowledgePoint = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectKnowledgePoint == null) {
        break missingId;
      }

      id = R.id.tvSelectSubject;
      TextView tvSelectSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSubject == null) {
        break missingId;
      }

      id = R.id.tvSelectUnit;
      TextView tvSelectUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectUnit == null) {
        break missingId;
      }

      id = R.id.tvTotalScore;
      TextView tvTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScore == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.unitLayout;
      ConstraintLayout unitLayout = ViewBindings.findChildViewById(rootView, id);
      if (unitLayout == null) {
        break missingId;
      }

      id = R.id.unitList;
      RecyclerView unitList = ViewBindings.findChildViewById(rootView, id);
      if (unitList == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups found a view. The cast requires the layout root
      // to be a LinearLayout; any other root type throws ClassCastException rather than the
      // missing-view exception.
      return new ActivityFreeCombineBinding((LinearLayout) rootView, etInput, freeCombineLayout,
          knowledgePointLayout, questionTypeLayout, recyclerView, scoreLayout, subjectLayout,
          titleBar, tvConfirm, tvFreeCombine, tvFreeCount, tvPurchase, tvQuestionScore, tvRecords,
          tvSelectKnowledgePoint, tvSelectSubject, tvSelectUnit, tvTotalScore, unit, unitLayout,
          unitList);
    }
    // Converts the numeric ID into its resource name, for example "com.quavonex.main:id/etInput", so
    // the exception message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partly filled instance: it either constructs with every view or throws
    // here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
