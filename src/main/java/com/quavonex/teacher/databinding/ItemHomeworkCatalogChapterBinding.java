/*
 * Binds a chapter row whose ConstraintLayout root holds a name, a content label, a spinner icon, a
 * circle, and top and bottom lines. inflate builds the row, and bind resolves six children by id
 * in turn. bind stops at the first child that is absent and reports it; otherwise it stores all
 * six along with the root. The root appears twice: as rootView returned by getRoot, and as
 * itemHomeworkChapter.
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

public final class ItemHomeworkCatalogChapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final View circle;

  @NonNull
  public final TextView itemChapterName;

  @NonNull
  public final TextView itemHasContent;

  @NonNull
  public final ConstraintLayout itemHomeworkChapter;

  @NonNull
  public final ImageView itemSpinner;

  @NonNull
  public final View topLine;

  private ItemHomeworkCatalogChapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull View circle, @NonNull TextView itemChapterName,
      @NonNull TextView itemHasContent, @NonNull ConstraintLayout itemHomeworkChapter,
      @NonNull ImageView itemSpinner, @NonNull View topLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.circle = circle;
    this.itemChapterName = itemChapterName;
    this.itemHasContent = itemHasContent;
    this.itemHomeworkChapter = itemHomeworkChapter;
    this.itemSpinner = itemSpinner;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeworkCatalogChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeworkCatalogChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; when attachToParent is true, the root is added through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_homework_catalog_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeworkCatalogChapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before it searches, so whichever lookup fails leaves its own id for the
    // message after the block.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.item_chapter_name;
      TextView itemChapterName = ViewBindings.findChildViewById(rootView, id);
      if (itemChapterName == null) {
        break missingId;
      }

      id = R.id.item_has_content;
      TextView itemHasContent = ViewBindings.findChildViewById(rootView, id);
      if (itemHasContent == null) {
        break missingId;
      }

      // The root itself is this field, taken by cast because findChildViewById looks only below
      // rootView; id is not changed here, so a later failure still reports its own id.
      ConstraintLayout itemHomeworkChapter = (ConstraintLayout) rootView;

      id = R.id.item_spinner;
      ImageView itemSpinner = ViewBindings.findChildViewById(rootView, id);
      if (itemSpinner == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // itemHomeworkChapter and the first argument are the same object, so getRoot() and
      // itemHomeworkChapter refer to one view.
      return new ItemHomeworkCatalogChapterBinding((ConstraintLayout) rootView, bottomLine, circle,
          itemChapterName, itemHasContent, itemHomeworkChapter, itemSpinner, topLine);
    }
    // For example, with bottom_line, circle and item_chapter_name found but item_has_content
    // absent, id equals R.id.item_has_content here and the remaining lookups were skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
