/*
 * Binds the item_goods_tag layout, whose root is itself a TextView, so no child lookup is needed
 * and the same view is exposed both through getRoot and as text.
 */
package com.quavonex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavonex.store.R;

public final class ItemGoodsTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ItemGoodsTagBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_goods_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsTagBinding bind(@NonNull View rootView) {
    // Without this check, a null root would cast to null and produce a binding whose fields are
    // null, against their non-null annotations.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casts rather than searches, so rootView and text are the same object, and a root that is not
    // a TextView throws ClassCastException.
    TextView text = (TextView) rootView;

    return new ItemGoodsTagBinding((TextView) rootView, text);
  }
}
