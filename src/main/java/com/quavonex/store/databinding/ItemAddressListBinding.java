/*
 * Binds the item_address_list layout, whose root is a ConstraintLayout, to eight typed child
 * views. The inflate overloads create the view tree and pass its root to bind. bind can also be
 * called on a row view built elsewhere, as long as all eight IDs exist beneath it. Every lookup
 * must succeed before an object is created, and the references never change afterwards.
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

public final class ItemAddressListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemAddress;

  @NonNull
  public final TextView itemDefault;

  @NonNull
  public final ImageView itemDelete;

  @NonNull
  public final ImageView itemEdit;

  @NonNull
  public final TextView itemSetDefault;

  @NonNull
  public final TextView itemUserInfo;

  /**
   * Typed as plain View, so any view class may carry the ID line; the same holds for the field
   * view below.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View view;

  private ItemAddressListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemAddress,
      @NonNull TextView itemDefault, @NonNull ImageView itemDelete, @NonNull ImageView itemEdit,
      @NonNull TextView itemSetDefault, @NonNull TextView itemUserInfo, @NonNull View line,
      @NonNull View view) {
    this.rootView = rootView;
    this.itemAddress = itemAddress;
    this.itemDefault = itemDefault;
    this.itemDelete = itemDelete;
    this.itemEdit = itemEdit;
    this.itemSetDefault = itemSetDefault;
    this.itemUserInfo = itemUserInfo;
    this.line = line;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, the caller is responsible for adding the root to a container.
   * When it is true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ItemAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressListBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if item_edit is absent, the first three lookups succeed and id is left at
    // R.id.item_edit. The break then skips the remaining searches and the construction, and the
    // exception names item_edit.
    missingId: {
      id = R.id.item_address;
      TextView itemAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemAddress == null) {
        break missingId;
      }

      id = R.id.item_default;
      TextView itemDefault = ViewBindings.findChildViewById(rootView, id);
      if (itemDefault == null) {
        break missingId;
      }

      id = R.id.item_delete;
      ImageView itemDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.item_edit;
      ImageView itemEdit = ViewBindings.findChildViewById(rootView, id);
      if (itemEdit == null) {
        break missingId;
      }

      id = R.id.item_set_default;
      TextView itemSetDefault = ViewBindings.findChildViewById(rootView, id);
      if (itemSetDefault == null) {
        break missingId;
      }

      id = R.id.item_user_info;
      TextView itemUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemUserInfo == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null; the cast requires the root to be a
      // ConstraintLayout.
      return new ItemAddressListBinding((ConstraintLayout) rootView, itemAddress, itemDefault,
          itemDelete, itemEdit, itemSetDefault, itemUserInfo, line, view);
    }
    // The message carries the resource name, so a mismatched layout fails here during binding
    // instead of at some later use of a field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
