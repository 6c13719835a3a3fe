/*
 * Holds typed references into the dialog_file_url layout: a ConstraintLayout root with ivClose and
 * the tip, tvConfirm, tvCopy and tvDownloadUrl TextViews. inflate builds the tree and forwards its
 * root to bind, and bind may also be called on a root inflated elsewhere. bind checks the five
 * children in a fixed order and constructs the binding only when all are present. Once an instance
 * exists, every public field is therefore non-null.
 */
package com.quavonex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.store.R;

public final class DialogFileUrlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDownloadUrl;

  private DialogFileUrlBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tip, @NonNull TextView tvConfirm, @NonNull TextView tvCopy,
      @NonNull TextView tvDownloadUrl) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tip = tip;
    this.tvConfirm = tvConfirm;
    this.tvCopy = tvCopy;
    this.tvDownloadUrl = tvDownloadUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it build the root's layout params, leaving
    // attachment to addView below; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_file_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileUrlBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error below.
    int id;
    // Lookup order matters only for the error: with tip and tvCopy both absent, the block breaks
    // at tip, so the message names tip.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvDownloadUrl;
      TextView tvDownloadUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadUrl == null) {
        break missingId;
      }

      return new DialogFileUrlBinding((ConstraintLayout) rootView, ivClose, tip, tvConfirm, tvCopy,
          tvDownloadUrl);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the id's declared name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
