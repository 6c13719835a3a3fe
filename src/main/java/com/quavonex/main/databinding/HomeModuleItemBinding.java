/*
 * Inflates or wraps the home_module_item layout, which has a LinearLayout root, and exposes its
 * icon ImageView and name TextView. inflate hands off to bind, which finds both children by ID in
 * order. It builds the binding only when both are found; otherwise it throws a
 * NullPointerException carrying the resource name of the first missing ID.
 */
package com.quavonex.main.databinding;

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

import com.quavonex.main.R;

public final class HomeModuleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView moduleIcon;

  @NonNull
  public final TextView moduleName;

  private HomeModuleItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView moduleIcon,
      @NonNull TextView moduleName) {
    this.rootView = rootView;
    this.moduleIcon = moduleIcon;
    this.moduleName = moduleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeModuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeModuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false, so the parent only supplies layout params. The
    // addView below is the only point of attachment and needs a non-null parent.
    View root = inflater.inflate(R.layout.home_module_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeModuleItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that failed. For
    // example, if module_icon is found but module_name is not, the message reports module_name.
    missingId: {
      id = R.id.module_icon;
      ImageView moduleIcon = ViewBindings.findChildViewById(rootView, id);
      if (moduleIcon == null) {
        break missingId;
      }

      id = R.id.module_name;
      TextView moduleName = ViewBindings.findChildViewById(rootView, id);
      if (moduleName == null) {
        break missingId;
      }

      return new HomeModuleItemBinding((LinearLayout) rootView, moduleIcon, moduleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
