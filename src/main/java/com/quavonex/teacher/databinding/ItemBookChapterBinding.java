/*
 * Binds the book-chapter item layout: a ConstraintLayout root, an icon ImageView and a title
 * TextView. inflate hands off to bind, which checks the icon first and then the title. A layout
 * missing both views therefore reports only the icon. The itemBookChapter field is the root itself
 * under a second name, so it needs no lookup.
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

public final class ItemBookChapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemBookChapter;

  @NonNull
  public final ImageView itemBookChapterIcon;

  @NonNull
  public final TextView itemBookChapterTitle;

  private ItemBookChapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemBookChapter, @NonNull ImageView itemBookChapterIcon,
      @NonNull TextView itemBookChapterTitle) {
    this.rootView = rootView;
    this.itemBookChapter = itemBookChapter;
    this.itemBookChapterIcon = itemBookChapterIcon;
    this.itemBookChapterTitle = itemBookChapterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params; if attachment is
    // requested, the next step does it and parent must not be null.
    View root = inflater.inflate(R.layout.item_book_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookChapterBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // Taken from the root directly, so this view can never trigger the missing-id exit; a root
      // that is not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout itemBookChapter = (ConstraintLayout) rootView;

      id = R.id.item_book_chapter_icon;
      ImageView itemBookChapterIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemBookChapterIcon == null) {
        break missingId;
      }

      // Reached only after the icon lookup succeeded; id is overwritten, so a failure here names
      // item_book_chapter_title.
      id = R.id.item_book_chapter_title;
      TextView itemBookChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemBookChapterTitle == null) {
        break missingId;
      }

      return new ItemBookChapterBinding((ConstraintLayout) rootView, itemBookChapter,
          itemBookChapterIcon, itemBookChapterTitle);
    }
    // id holds the last id assigned before the break, which is the first lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
