/*
 * Wraps the item_system_message layout and exposes six of its child views, including a
 * ConstraintLayout nested inside the root. inflate creates the tree and passes it to bind. bind
 * resolves each child in a fixed order and throws on the first ID it cannot find. The resulting
 * object is read-only and only hands out the views. Setting text or images on them is left to the
 * caller.
 */
package com.quavonex.main.databinding;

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

import com.quavonex.main.R;

public final class ItemSystemMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView itemSystemMessageContent;

  @NonNull
  public final ImageView itemSystemMessageDot;

  @NonNull
  public final TextView itemSystemMessageTime;

  @NonNull
  public final TextView itemSystemMessageTitle;

  /**
   * A ConstraintLayout found below the root; it is a separate view from rootView even though both
   * have the same type.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is ever null.
   */
  private ItemSystemMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView itemSystemMessageContent, @NonNull ImageView itemSystemMessageDot,
      @NonNull TextView itemSystemMessageTime, @NonNull TextView itemSystemMessageTitle,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemSystemMessageContent = itemSystemMessageContent;
    this.itemSystemMessageDot = itemSystemMessageDot;
    this.itemSystemMessageTime = itemSystemMessageTime;
    this.itemSystemMessageTitle = itemSystemMessageTitle;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false flag give a detached root whose layout params are not derived from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here, even when a parent is passed, so attaching can be decided
    // by the flag alone. With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_system_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_system_message_content;
      TextView itemSystemMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (itemSystemMessageContent == null) {
        break missingId;
      }

      id = R.id.item_system_message_dot;
      ImageView itemSystemMessageDot = ViewBindings.findChildViewById(rootView, id);
      if (itemSystemMessageDot == null) {
        break missingId;
      }

      id = R.id.item_system_message_time;
      TextView itemSystemMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (itemSystemMessageTime == null) {
        break missingId;
      }

      id = R.id.item_system_message_title;
      TextView itemSystemMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSystemMessageTitle == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Casting the root assumes the layout file's top element is a ConstraintLayout; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new ItemSystemMessageBinding((ConstraintLayout) rootView, icon,
          itemSystemMessageContent, itemSystemMessageDot, itemSystemMessageTime,
          itemSystemMessageTitle, layout);
    }
    // Only a break leads here, leaving id on the lookup that failed. If icon and layout were both
    // missing, icon is checked first and is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
