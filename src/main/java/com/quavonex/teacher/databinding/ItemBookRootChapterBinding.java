/*
 * Binds the book root-chapter item layout to a ConstraintLayout root with an icon and a title. It
 * looks up the same child ids as the book-chapter binding, item_book_chapter_icon and
 * item_book_chapter_title, but inflates item_book_root_chapter. bind checks the icon before the
 * title and stops at the first one missing. The root is also exposed as itemBookChapter.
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

public final class ItemBookRootChapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemBookChapter;

  @NonNull
  public final ImageView itemBookChapterIcon;

  @NonNull
  public final TextView itemBookChapterTitle;

  private ItemBookRootChapterBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemBookRootChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookRootChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; when attachToParent is true the explicit addView
    // below needs it to be non-null.
    View root = inflater.inflate(R.layout.item_book_root_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookRootChapterBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // Casting first means a root of the wrong type throws ClassCastException before any child is
      // searched.
      ConstraintLayout itemBookChapter = (ConstraintLayout) rootView;

      id = R.id.item_book_chapter_icon;
      ImageView itemBookChapterIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemBookChapterIcon == null) {
        break missingId;
      }

      // Both child ids are shared with ItemBookChapterBinding, so either layout must define both
      // of them.
      id = R.id.item_book_chapter_title;
      TextView itemBookChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemBookChapterTitle == null) {
        break missingId;
      }

      return new ItemBookRootChapterBinding((ConstraintLayout) rootView, itemBookChapter,
          itemBookChapterIcon, itemBookChapterTitle);
    }
    // If the title is missing but the icon is present, id is R.id.item_book_chapter_title at this
    // point, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
