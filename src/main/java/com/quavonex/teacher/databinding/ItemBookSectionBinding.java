/*
 * Binds the book-section item layout. It finds an icon ImageView and a title TextView under a
 * ConstraintLayout root and exposes that root a second time as itemBookSection. inflate ends in
 * bind, and bind searches for the children in a fixed order. The first child that is missing
 * becomes the subject of the NullPointerException.
 */
package com.quavonex.teacher.databinding;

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

import com.quavonex.teacher.R;

public final class ItemBookSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemBookChapterIcon;

  @NonNull
  public final TextView itemBookChapterTitle;

  @NonNull
  public final ConstraintLayout itemBookSection;

  private ItemBookSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemBookChapterIcon, @NonNull TextView itemBookChapterTitle,
      @NonNull ConstraintLayout itemBookSection) {
    this.rootView = rootView;
    this.itemBookChapterIcon = itemBookChapterIcon;
    this.itemBookChapterTitle = itemBookChapterTitle;
    this.itemBookSection = itemBookSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the view its container's layout params without attaching it;
    // attachment happens in the next step only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_book_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookSectionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // Unlike the chapter bindings, the children are checked before the root is cast, so both
      // lookups must succeed before the root type is tested.
      id = R.id.item_book_chapter_icon;
      ImageView itemBookChapterIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemBookChapterIcon == null) {
        break missingId;
      }

      id = R.id.item_book_chapter_title;
      TextView itemBookChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemBookChapterTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only once both
      // children have been found.
      ConstraintLayout itemBookSection = (ConstraintLayout) rootView;

      return new ItemBookSectionBinding((ConstraintLayout) rootView, itemBookChapterIcon,
          itemBookChapterTitle, itemBookSection);
    }
    // The exit path reports whichever of the two ids failed first; the icon is checked ahead of
    // the title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
