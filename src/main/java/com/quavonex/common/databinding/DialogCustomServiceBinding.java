/*
 * Binds the views of the custom-service dialog layout to typed fields: a QR image, a tip
 * container, confirm and copy texts, and a number text. Both inflate overloads end in bind, which
 * looks up the five children by ID and creates the instance only when all of them exist. If any is
 * absent, bind throws an exception that names that ID. The root and the tip child are both cast to
 * LinearLayout, so the layout has to use that type for each.
 */
package com.quavonex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.common.R;

public final class DialogCustomServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQRCode;

  @NonNull
  public final LinearLayout tip;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvQQNumber;

  private DialogCustomServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQRCode,
      @NonNull LinearLayout tip, @NonNull TextView tvConfirm, @NonNull TextView tvCopy,
      @NonNull TextView tvQQNumber) {
    this.rootView = rootView;
    this.ivQRCode = ivQRCode;
    this.tip = tip;
    this.tvConfirm = tvConfirm;
    this.tvCopy = tvCopy;
    this.tvQQNumber = tvQQNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the layout params in the XML are not applied against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false and added by hand afterwards. inflate with
    // true would return the parent, not this layout's root, and bind needs this layout's root.
    View root = inflater.inflate(R.layout.dialog_custom_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so when a null lookup breaks out of the block it still names
    // the view that was not found. With several views absent, only the first in this order is
    // reported.
    missingId: {
      id = R.id.ivQRCode;
      ImageView ivQRCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQRCode == null) {
        break missingId;
      }

      id = R.id.tip;
      // The tip view is looked up as a LinearLayout, so the element in the layout with this ID has
      // to be one.
      LinearLayout tip = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tvQQNumber;
      TextView tvQQNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvQQNumber == null) {
        break missingId;
      }

      // Reached only after all five lookups have returned views.
      return new DialogCustomServiceBinding((LinearLayout) rootView, ivQRCode, tip, tvConfirm,
          tvCopy, tvQQNumber);
    }
    // Converts the numeric ID to a resource name of the form package:id/entry for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
