/*
 * Connects the views of the add-address layout to typed fields, so callers reach them without
 * looking them up by id themselves. Both inflate overloads end in bind. bind looks up each
 * required child by id, stops at the first one that is absent and throws. Otherwise it builds a
 * single instance whose fields all point into that one inflated view tree.
 */
package com.quavonex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.quavonex.common.view.TitleBar;
import com.quavonex.store.R;

public final class ActivityAddAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etName;

  @NonNull
  public final SwitchButton sbDefault;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvDelete;

  /**
   * Private, so an instance exists only after bind has found every view non-null.
   */
  private ActivityAddAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull EditText etAddress, @NonNull EditText etMobile, @NonNull EditText etName,
      @NonNull SwitchButton sbDefault, @NonNull TitleBar titleBar, @NonNull TextView tvArea,
      @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etAddress = etAddress;
    this.etMobile = etMobile;
    this.etName = etName;
    this.sbDefault = sbDefault;
    this.titleBar = titleBar;
    this.tvArea = tvArea;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params suit it; attaching is always false
    // here and is done separately below.
    View root = inflater.inflate(R.layout.activity_add_address, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAddressBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in field order and end at the first gap. If etMobile is absent, the message
    // names etMobile and the lookups from etName onward never run.
    missingId: {
      id = R.id.btnConfirm;
      // The found view is cast to the declared type, so a view of another class with this id
      // throws ClassCastException.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etAddress;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.sbDefault;
      SwitchButton sbDefault = ViewBindings.findChildViewById(rootView, id);
      if (sbDefault == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout.
      return new ActivityAddAddressBinding((LinearLayout) rootView, btnConfirm, etAddress, etMobile,
          etName, sbDefault, titleBar, tvArea, tvDelete);
    }
    // getResourceName turns the int into a readable name of the form package:id/etMobile for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
