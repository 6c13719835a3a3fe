/*
 * Binds the word card layout to typed view references so callers can reach its views without
 * looking them up. inflate builds the item_words_card view tree, adds it to the parent only when
 * asked, then hands the root to bind. bind looks up one image view and six text views by id and
 * returns a binding that holds them with the root, or throws naming the first id it could not
 * find. The fields are final, so each binding stays tied to the one view tree it was built from.
 */
package com.quavonex.english.databinding;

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

import com.quavonex.english.R;

public final class ItemWordsCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemSpeaking;

  @NonNull
  public final TextView itemWordClass;

  @NonNull
  public final TextView itemWordIndex;

  @NonNull
  public final TextView itemWordParaphrase;

  @NonNull
  public final TextView itemWordPhonetic;

  @NonNull
  public final TextView itemWordTotalCount;

  @NonNull
  public final TextView itemWords;

  private ItemWordsCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemSpeaking, @NonNull TextView itemWordClass,
      @NonNull TextView itemWordIndex, @NonNull TextView itemWordParaphrase,
      @NonNull TextView itemWordPhonetic, @NonNull TextView itemWordTotalCount,
      @NonNull TextView itemWords) {
    this.rootView = rootView;
    this.itemSpeaking = itemSpeaking;
    this.itemWordClass = itemWordClass;
    this.itemWordIndex = itemWordIndex;
    this.itemWordParaphrase = itemWordParaphrase;
    this.itemWordPhonetic = itemWordPhonetic;
    this.itemWordTotalCount = itemWordTotalCount;
    this.itemWords = itemWords;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from the root's
    // layout attributes, so those attributes only take effect once the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false, so the parent only supplies layout
    // params; attaching happens separately below, and a true attachToParent with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.item_words_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordsCardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the error path. id is reassigned
    // before every lookup, so after a break it holds the id that was missing; with item_speaking
    // and item_words both absent, the message names item_speaking because it is checked first.
    missingId: {
      id = R.id.item_speaking;
      ImageView itemSpeaking = ViewBindings.findChildViewById(rootView, id);
      if (itemSpeaking == null) {
        break missingId;
      }

      id = R.id.item_word_class;
      TextView itemWordClass = ViewBindings.findChildViewById(rootView, id);
      if (itemWordClass == null) {
        break missingId;
      }

      id = R.id.item_word_index;
      TextView itemWordIndex = ViewBindings.findChildViewById(rootView, id);
      if (itemWordIndex == null) {
        break missingId;
      }

      id = R.id.item_word_paraphrase;
      TextView itemWordParaphrase = ViewBindings.findChildViewById(rootView, id);
      if (itemWordParaphrase == null) {
        break missingId;
      }

      id = R.id.item_word_phonetic;
      TextView itemWordPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (itemWordPhonetic == null) {
        break missingId;
      }

      id = R.id.item_word_total_count;
      TextView itemWordTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (itemWordTotalCount == null) {
        break missingId;
      }

      id = R.id.item_words;
      TextView itemWords = ViewBindings.findChildViewById(rootView, id);
      if (itemWords == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ItemWordsCardBinding((ConstraintLayout) rootView, itemSpeaking, itemWordClass,
          itemWordIndex, itemWordParaphrase, itemWordPhonetic, itemWordTotalCount, itemWords);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
