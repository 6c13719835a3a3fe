/*
 * Binds the fragment_teaching_goods_detail layout, a NestedScrollView root holding one TextView,
 * to a typed object. Both inflate methods pass the inflated root to bind. bind finds the TextView
 * by id and either returns the binding or throws a NullPointerException that names the missing id.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.main.R;

public final class FragmentTeachingGoodsDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvIntroduction;

  private FragmentTeachingGoodsDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvIntroduction) {
    this.rootView = rootView;
    this.tvIntroduction = tvIntroduction;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeachingGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeachingGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout params only. Adding to parent happens next, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_teaching_goods_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeachingGoodsDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id in `id`.
    int id;
    missingId: {
      id = R.id.tvIntroduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView, which getRoot then returns
      // as that type.
      return new FragmentTeachingGoodsDetailBinding((NestedScrollView) rootView, tvIntroduction);
    }
    // Only a break reaches this point, leaving id set to the tvIntroduction lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
