/*
 * Turns the fragment_match_result layout into a holder of typed view references. inflate builds
 * the view tree and passes it to bind, which looks up five required children by ID and throws,
 * naming the first one that is absent. Otherwise bind returns an instance whose fields never
 * change. Callers show getRoot as the fragment's view and reach the children through the fields
 * without further lookups.
 */
package com.quavonex.match.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.match.R;

public final class FragmentMatchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout firstPrize;

  @NonNull
  public final ImageView header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMatchTitle;

  @NonNull
  public final TextView tvMyWorkInfo;

  private FragmentMatchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout firstPrize, @NonNull ImageView header,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvMatchTitle,
      @NonNull TextView tvMyWorkInfo) {
    this.rootView = rootView;
    this.firstPrize = firstPrize;
    this.header = header;
    this.recyclerView = recyclerView;
    this.tvMatchTitle = tvMatchTitle;
    this.tvMyWorkInfo = tvMyWorkInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, yet a non-null parent still supplies the root's layout
    // params, and attaching is done by hand on the next line. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_match_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the view that was not found. If
    // firstPrize is present but header and recyclerView are both absent, the block stops at header
    // and only header is named.
    missingId: {
      id = R.id.firstPrize;
      ConstraintLayout firstPrize = ViewBindings.findChildViewById(rootView, id);
      if (firstPrize == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvMatchTitle;
      TextView tvMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchTitle == null) {
        break missingId;
      }

      id = R.id.tvMyWorkInfo;
      TextView tvMyWorkInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMyWorkInfo == null) {
        break missingId;
      }

      // The root cast runs only once all five children are found. A root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error below.
      return new FragmentMatchResultBinding((ConstraintLayout) rootView, firstPrize, header,
          recyclerView, tvMatchTitle, tvMyWorkInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
