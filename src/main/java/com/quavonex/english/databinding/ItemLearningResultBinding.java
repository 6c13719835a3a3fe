/*
 * Wraps the item_learning_result layout, a ConstraintLayout root holding five TextViews, an
 * ImageView and a plain View, in one object with a field per child. inflate creates the tree and
 * hands its root to bind, which looks up all seven children in turn and builds the instance only
 * when none is missing. A missing child ends in a NullPointerException carrying that child's
 * resource name.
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

public final class ItemLearningResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemMySpell;

  @NonNull
  public final TextView itemWord;

  @NonNull
  public final ImageView itemWordAudio;

  @NonNull
  public final TextView itemWordParaphrase;

  @NonNull
  public final TextView itemWordPhonetic;

  /**
   * Held as a plain View rather than a widget subclass, so any view type declared under this id is
   * accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tv;

  private ItemLearningResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemMySpell, @NonNull TextView itemWord, @NonNull ImageView itemWordAudio,
      @NonNull TextView itemWordParaphrase, @NonNull TextView itemWordPhonetic,
      @NonNull View line, @NonNull TextView tv) {
    this.rootView = rootView;
    this.itemMySpell = itemMySpell;
    this.itemWord = itemWord;
    this.itemWordAudio = itemWordAudio;
    this.itemWordParaphrase = itemWordParaphrase;
    this.itemWordPhonetic = itemWordPhonetic;
    this.line = line;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearningResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearningResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used only for layout params here. Attaching is a separate addView
    // step, so inflate returns the root that bind expects.
    View root = inflater.inflate(R.layout.item_learning_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearningResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_my_spell;
      TextView itemMySpell = ViewBindings.findChildViewById(rootView, id);
      if (itemMySpell == null) {
        break missingId;
      }

      // Each lookup overwrites id before searching, so at a break id names the view that failed:
      // with item_my_spell present and item_word absent, the message names item_word.
      id = R.id.item_word;
      TextView itemWord = ViewBindings.findChildViewById(rootView, id);
      if (itemWord == null) {
        break missingId;
      }

      id = R.id.item_word_audio;
      ImageView itemWordAudio = ViewBindings.findChildViewById(rootView, id);
      if (itemWordAudio == null) {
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast assumes the root is a
      // ConstraintLayout.
      return new ItemLearningResultBinding((ConstraintLayout) rootView, itemMySpell, itemWord,
          itemWordAudio, itemWordParaphrase, itemWordPhonetic, line, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
