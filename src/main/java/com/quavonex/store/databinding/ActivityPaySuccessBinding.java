/*
 * Connects the pay-success layout, with a LinearLayout root, to typed fields for tvBacToHome and
 * tvTip. Both inflate overloads end in bind. bind looks up both ids in that order and either
 * returns a binding or throws naming the first one that is absent.
 */
package com.quavonex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.store.R;

public final class ActivityPaySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBacToHome;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so an instance is made only once both text views have been found.
   */
  private ActivityPaySuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBacToHome, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.tvBacToHome = tvBacToHome;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually below, so a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySuccessBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // tvBacToHome is checked first; if it and tvTip are both absent, only tvBacToHome appears in
    // the message.
    missingId: {
      id = R.id.tvBacToHome;
      TextView tvBacToHome = ViewBindings.findChildViewById(rootView, id);
      if (tvBacToHome == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new ActivityPaySuccessBinding((LinearLayout) rootView, tvBacToHome, tvTip);
    }
    // Resolves the int id to its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
