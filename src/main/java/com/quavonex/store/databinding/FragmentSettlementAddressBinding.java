/*
 * Binds the fragment_settlement_address layout, a LinearLayout root, exposing its children as
 * final fields: addressLayout (itself a LinearLayout), the arrow and ivLocation images, and the
 * tvAddAddress, tvAddress and tvUserInfo texts. inflate creates the views and calls bind. bind
 * finds the six children by id in declared order and either builds the binding or throws a
 * NullPointerException naming the first id not found. The fields are set once in the private
 * constructor and never reassigned.
 */
package com.quavonex.store.databinding;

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

import com.quavonex.store.R;

public final class FragmentSettlementAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested container distinct from the root; both are LinearLayouts, and getRoot returns the
   * outer one, not this.
   */
  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final TextView tvAddAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvUserInfo;

  private FragmentSettlementAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressLayout, @NonNull ImageView arrow, @NonNull ImageView ivLocation,
      @NonNull TextView tvAddAddress, @NonNull TextView tvAddress, @NonNull TextView tvUserInfo) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.arrow = arrow;
    this.ivLocation = ivLocation;
    this.tvAddAddress = tvAddAddress;
    this.tvAddress = tvAddress;
    this.tvUserInfo = tvUserInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettlementAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes have no container to build params from, and
    // the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettlementAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent build the root's layout params while
    // addView below does the one attach; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_settlement_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettlementAddressBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error below.
    int id;
    // If addressLayout and tvUserInfo are both absent, the first check breaks out, so the error
    // names addressLayout.
    missingId: {
      id = R.id.addressLayout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.tvAddAddress;
      TextView tvAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAddress == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvUserInfo;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      return new FragmentSettlementAddressBinding((LinearLayout) rootView, addressLayout, arrow,
          ivLocation, tvAddAddress, tvAddress, tvUserInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
