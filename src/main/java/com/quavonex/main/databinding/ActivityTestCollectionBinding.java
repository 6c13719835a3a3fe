/*
 * Binds the activity_test_collection layout: a LinearLayout root holding a RecyclerView and two
 * MagicIndicator views. inflate reads the layout resource and passes its root to bind. bind finds
 * each required child by id in a fixed order and builds the binding only if all three are present.
 * The binding exposes getRoot for display and the final fields for the children, all tied to the
 * one inflated tree.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.main.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityTestCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final MagicIndicator testTab;

  private ActivityTestCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull MagicIndicator tabLayout,
      @NonNull MagicIndicator testTab) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.testTab = testTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestCollectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      MagicIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // tabLayout and testTab share a type, so each is found by its own id. If both ids were
      // missing, only R.id.tabLayout would be named, because it is checked first.
      id = R.id.testTab;
      MagicIndicator testTab = ViewBindings.findChildViewById(rootView, id);
      if (testTab == null) {
        break missingId;
      }

      return new ActivityTestCollectionBinding((LinearLayout) rootView, recyclerView, tabLayout,
          testTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
