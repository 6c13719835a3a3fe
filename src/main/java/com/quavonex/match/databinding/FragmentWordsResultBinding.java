/*
 * Binds the fragment_words_result layout, rooted at a ConstraintLayout, to twenty-four typed child
 * views. The children include an ArcSeekBar, a RecyclerView, many text views, linear and frame
 * layouts, and six views typed only as View. inflate creates the tree, and bind resolves every
 * child by ID in declaration order. It stops at the first absent one and throws a
 * NullPointerException carrying that ID's resource name. On success it returns one holder whose
 * fields never change, with getRoot serving as the fragment's view.
 */
package com.quavonex.match.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.king.view.arcseekbar.ArcSeekBar;
import com.quavonex.match.R;

public final class FragmentWordsResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  /**
   * Here header is a plain View, while the match result binding types the same ID name as
   * ImageView. Any widget passes, and callers needing image methods must cast.
   */
  @NonNull
  public final View header;

  /**
   * helper, line1, space, topView and view are likewise declared as View, so they accept any
   * widget at their IDs.
   */
  @NonNull
  public final View helper;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView percentSymbol;

  /**
   * Typed as ArcSeekBar from the com.king.view.arcseekbar library. The layout must use that class
   * or a subclass here, or bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final ArcSeekBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View space;

  @NonNull
  public final LinearLayout subjectLayout;

  @NonNull
  public final FrameLayout titleLayout;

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
  public final TextView tvSchool;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvStudentNumber;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final View view;

  /**
   * Called only from bind once all twenty-four lookups have passed, so no field of an instance is
   * null. The parameter order must match the call in bind: many parameters share the type TextView
   * or View, so a swap would still compile and silently bind the wrong views.
   */
  private FragmentWordsResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull View header, @NonNull View helper,
      @NonNull ImageView image, @NonNull LinearLayout infoLayout, @NonNull ImageView ivBack,
      @NonNull View line1, @NonNull TextView percentSymbol, @NonNull ArcSeekBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull View space, @NonNull LinearLayout subjectLayout,
      @NonNull FrameLayout titleLayout, @NonNull View topView, @NonNull TextView tv,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvAccuracy,
      @NonNull TextView tvCorrectCount, @NonNull TextView tvSchool, @NonNull TextView tvStudentName,
      @NonNull TextView tvStudentNumber, @NonNull TextView tvTotalCount, @NonNull View view) {
    this.rootView = rootView;
    this.cl = cl;
    this.header = header;
    this.helper = helper;
    this.image = image;
    this.infoLayout = infoLayout;
    this.ivBack = ivBack;
    this.line1 = line1;
    this.percentSymbol = percentSymbol;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.space = space;
    this.subjectLayout = subjectLayout;
    this.titleLayout = titleLayout;
    this.topView = topView;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAccuracy = tvAccuracy;
    this.tvCorrectCount = tvCorrectCount;
    this.tvSchool = tvSchool;
    this.tvStudentName = tvStudentName;
    this.tvStudentNumber = tvStudentNumber;
    this.tvTotalCount = tvTotalCount;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordsResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordsResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and parent is used only to build the root's layout params.
    // Attaching happens manually below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_words_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordsResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id first, so a break leaves the failed ID behind. If progressBar and tvSchool
    // are both absent, lookups cl through percentSymbol pass, the block breaks at progressBar, and
    // only that ID appears in the message, because tvSchool is never reached.
    missingId: {
      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.helper;
      View helper = ViewBindings.findChildViewById(rootView, id);
      if (helper == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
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
      // findChildViewById is generic, so the checked cast to ArcSeekBar happens at this
      // assignment. A mismatched widget fails here with ClassCastException before the null test
      // runs.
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

      id = R.id.subjectLayout;
      LinearLayout subjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (subjectLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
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

      id = R.id.tvSchool;
      TextView tvSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSchool == null) {
        break missingId;
      }

      id = R.id.tvStudentName;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      id = R.id.tvStudentNumber;
      TextView tvStudentNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentNumber == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // With all children present, only the root cast can still fail. A layout whose outermost
      // element is not a ConstraintLayout throws ClassCastException here.
      return new FragmentWordsResultBinding((ConstraintLayout) rootView, cl, header, helper, image,
          infoLayout, ivBack, line1, percentSymbol, progressBar, recyclerView, space, subjectLayout,
          titleLayout, topView, tv, tv1, tv2, tvAccuracy, tvCorrectCount, tvSchool, tvStudentName,
          tvStudentNumber, tvTotalCount, view);
    }
    // id still holds the failed lookup's value, so getResourceName yields its full name, for
    // example one ending in id/progressBar for the case traced above. The failure is then raised
    // as a NullPointerException carrying that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
