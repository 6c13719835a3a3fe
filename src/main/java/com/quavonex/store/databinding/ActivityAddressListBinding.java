/*
 * Connects the three required views of the address-list layout, a LinearLayout root holding
 * btnAdd, recyclerView and tvManage, to typed fields. Both inflate overloads inflate the layout
 * and hand the root to bind. bind either finds all three children or throws for the first one it
 * lacks.
 */
package com.quavonex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.store.R;

public final class ActivityAddressListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvManage;

  private ActivityAddressListBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAdd,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvManage) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.recyclerView = recyclerView;
    this.tvManage = tvManage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; it is attached below only when asked, and a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The checks go btnAdd, then recyclerView, then tvManage. With both btnAdd and tvManage
    // absent, only btnAdd is reported, because the block is left at the first miss.
    missingId: {
      id = R.id.btnAdd;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvManage;
      TextView tvManage = ViewBindings.findChildViewById(rootView, id);
      if (tvManage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another class throws
      // ClassCastException.
      return new ActivityAddressListBinding((LinearLayout) rootView, btnAdd, recyclerView,
          tvManage);
    }
    // The exception carries the resource name of the id left in place by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
