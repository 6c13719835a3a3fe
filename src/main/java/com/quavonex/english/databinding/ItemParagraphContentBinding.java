/*
 * Wraps the item_paragraph_content layout, a FrameLayout root holding seven TextViews, two
 * ImageViews and three LinearLayouts, in one object with a field per child. inflate creates the
 * tree and passes its root to bind, which checks all twelve children one after another and only
 * then calls the private constructor. The first absent child stops the checks and is reported by
 * resource name in a NullPointerException, so a binding never exists with a missing view.
 */
package com.quavonex.english.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.english.R;

public final class ItemParagraphContentBinding implements ViewBinding {
  /**
   * Private and typed as FrameLayout, so getRoot hands callers the outermost container itself.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemIndex;

  @NonNull
  public final TextView itemParagraphContentOrigin;

  @NonNull
  public final TextView itemParagraphContentTranslate;

  @NonNull
  public final TextView itemPlayOrigin;

  @NonNull
  public final TextView itemPlayRecording;

  @NonNull
  public final TextView itemReadingScore;

  @NonNull
  public final TextView itemRecording;

  @NonNull
  public final ImageView itemStopRecording;

  @NonNull
  public final ImageView ivModify;

  /**
   * The three container fields, readingLayout, scoreLayout and waveLayout, are typed LinearLayout.
   * The layout must declare LinearLayouts or subclasses under those ids, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout readingLayout;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final LinearLayout waveLayout;

  private ItemParagraphContentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemIndex, @NonNull TextView itemParagraphContentOrigin,
      @NonNull TextView itemParagraphContentTranslate, @NonNull TextView itemPlayOrigin,
      @NonNull TextView itemPlayRecording, @NonNull TextView itemReadingScore,
      @NonNull TextView itemRecording, @NonNull ImageView itemStopRecording,
      @NonNull ImageView ivModify, @NonNull LinearLayout readingLayout,
      @NonNull LinearLayout scoreLayout, @NonNull LinearLayout waveLayout) {
    this.rootView = rootView;
    this.itemIndex = itemIndex;
    this.itemParagraphContentOrigin = itemParagraphContentOrigin;
    this.itemParagraphContentTranslate = itemParagraphContentTranslate;
    this.itemPlayOrigin = itemPlayOrigin;
    this.itemPlayRecording = itemPlayRecording;
    this.itemReadingScore = itemReadingScore;
    this.itemRecording = itemRecording;
    this.itemStopRecording = itemStopRecording;
    this.ivModify = ivModify;
    this.readingLayout = readingLayout;
    this.scoreLayout = scoreLayout;
    this.waveLayout = waveLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParagraphContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is created detached, without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParagraphContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the FrameLayout root. When attachToParent is
    // true, the root is added by addView, which throws NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.item_paragraph_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParagraphContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow the field order. If item_index exists but item_paragraph_content_origin
      // does not, id holds the latter at the break and the remaining ten views are never searched.
      id = R.id.item_index;
      TextView itemIndex = ViewBindings.findChildViewById(rootView, id);
      if (itemIndex == null) {
        break missingId;
      }

      id = R.id.item_paragraph_content_origin;
      TextView itemParagraphContentOrigin = ViewBindings.findChildViewById(rootView, id);
      if (itemParagraphContentOrigin == null) {
        break missingId;
      }

      id = R.id.item_paragraph_content_translate;
      TextView itemParagraphContentTranslate = ViewBindings.findChildViewById(rootView, id);
      if (itemParagraphContentTranslate == null) {
        break missingId;
      }

      id = R.id.item_play_origin;
      TextView itemPlayOrigin = ViewBindings.findChildViewById(rootView, id);
      if (itemPlayOrigin == null) {
        break missingId;
      }

      id = R.id.item_play_recording;
      TextView itemPlayRecording = ViewBindings.findChildViewById(rootView, id);
      if (itemPlayRecording == null) {
        break missingId;
      }

      id = R.id.item_reading_score;
      TextView itemReadingScore = ViewBindings.findChildViewById(rootView, id);
      if (itemReadingScore == null) {
        break missingId;
      }

      id = R.id.item_recording;
      TextView itemRecording = ViewBindings.findChildViewById(rootView, id);
      if (itemRecording == null) {
        break missingId;
      }

      id = R.id.item_stop_recording;
      ImageView itemStopRecording = ViewBindings.findChildViewById(rootView, id);
      if (itemStopRecording == null) {
        break missingId;
      }

      // Ids mix naming styles. Snake_case ids such as item_stop_recording become camelCase fields,
      // while ivModify and the three layout ids are already camelCase and map to identical field
      // names.
      id = R.id.ivModify;
      ImageView ivModify = ViewBindings.findChildViewById(rootView, id);
      if (ivModify == null) {
        break missingId;
      }

      id = R.id.readingLayout;
      LinearLayout readingLayout = ViewBindings.findChildViewById(rootView, id);
      if (readingLayout == null) {
        break missingId;
      }

      id = R.id.scoreLayout;
      LinearLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.waveLayout;
      LinearLayout waveLayout = ViewBindings.findChildViewById(rootView, id);
      if (waveLayout == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null. The root cast requires a
      // FrameLayout.
      return new ItemParagraphContentBinding((FrameLayout) rootView, itemIndex,
          itemParagraphContentOrigin, itemParagraphContentTranslate, itemPlayOrigin,
          itemPlayRecording, itemReadingScore, itemRecording, itemStopRecording, ivModify,
          readingLayout, scoreLayout, waveLayout);
    }
    // getResourceName converts the stored int id to a package:type/entry string, so the message
    // names the view, for example one ending in id/waveLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
