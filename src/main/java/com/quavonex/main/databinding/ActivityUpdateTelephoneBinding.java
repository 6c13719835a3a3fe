/*
 * Binds the activity_update_telephone layout: a LinearLayout root with two EditText fields, a
 * TextView held as btnGetCode, a MaterialButton held as btnModify and an ImageView held as ivBack.
 * inflate reads the layout resource and hands the root to bind. bind resolves the five ids in a
 * fixed order and returns a binding only when all are found. Callers then reach the inputs and
 * buttons through the final public fields and display getRoot.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quavonex.main.R;

public final class ActivityUpdateTelephoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the view under R.id.btnGetCode must be a TextView or a subclass of
   * it, or the lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final MaterialButton btnModify;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivBack;

  private ActivityUpdateTelephoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGetCode, @NonNull MaterialButton btnModify, @NonNull EditText etMobile,
      @NonNull EditText etVerifyCode, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnModify = btnModify;
    this.etMobile = etMobile;
    this.etVerifyCode = etVerifyCode;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateTelephoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateTelephoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_telephone, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateTelephoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnGetCode;
      TextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btnModify;
      MaterialButton btnModify = ViewBindings.findChildViewById(rootView, id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etVerifyCode;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires a LinearLayout root.
      return new ActivityUpdateTelephoneBinding((LinearLayout) rootView, btnGetCode, btnModify,
          etMobile, etVerifyCode, ivBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
