/*
 * Wraps the material feedback layout, rooted in a ConstraintLayout, and holds six of its child
 * views in public final fields, including a TitleBar from the common view package. inflate always
 * ends in bind, which looks the views up one by one and throws a NullPointerException naming the
 * first that is missing.
 */
package com.quavonex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.common.view.TitleBar;
import com.quavonex.course.R;

public final class ActivityMaterialFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named in camel case here but looked up by the id bottom_layout in bind, so a search for the
   * field name will not find the layout id.
   */
  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTextCount;

  /**
   * Private, so a binding only comes from bind after all six views were found.
   */
  private ActivityMaterialFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomLayout, @NonNull EditText etInput,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar, @NonNull TextView tvConfirm,
      @NonNull TextView tvTextCount) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.etInput = etInput;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvConfirm = tvConfirm;
    this.tvTextCount = tvTextCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, so attachToParent true with a null parent would
    // fail at addView below.
    View root = inflater.inflate(R.layout.activity_material_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is stored before each lookup so that a break leaves it naming the missing view. If
      // etInput alone is absent, bottom_layout is found, the second lookup breaks out, and the
      // message names etInput.
      id = R.id.bottom_layout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.tvTextCount;
      TextView tvTextCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCount == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new ActivityMaterialFeedbackBinding((ConstraintLayout) rootView, bottomLayout, etInput,
          recyclerView, titleBar, tvConfirm, tvTextCount);
    }
    // getResourceName turns the stored id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
