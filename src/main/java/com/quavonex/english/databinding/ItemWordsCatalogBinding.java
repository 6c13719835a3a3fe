/*
 * Binds the word catalog row layout to typed view references. inflate builds the
 * item_words_catalog view tree, optionally adds it to the parent, and passes the root to bind.
 * bind resolves three text views and two image views, including the audio icon and the modify
 * icon, and either returns a binding holding them with the root or throws naming the missing id. A
 * binding is fixed to one view tree because every field is final.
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

public final class ItemWordsCatalogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemWord;

  @NonNull
  public final ImageView itemWordAudio;

  @NonNull
  public final TextView itemWordParaphrase;

  @NonNull
  public final TextView itemWordPhonetic;

  @NonNull
  public final ImageView ivModify;

  private ItemWordsCatalogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemWord,
      @NonNull ImageView itemWordAudio, @NonNull TextView itemWordParaphrase,
      @NonNull TextView itemWordPhonetic, @NonNull ImageView ivModify) {
    this.rootView = rootView;
    this.itemWord = itemWord;
    this.itemWordAudio = itemWordAudio;
    this.itemWordParaphrase = itemWordParaphrase;
    this.itemWordPhonetic = itemWordPhonetic;
    this.ivModify = ivModify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordsCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordsCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the root is attached separately, and that
    // step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_words_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordsCatalogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null. id always holds the id of the
    // current lookup, so if item_word_audio and ivModify are both missing, the error reports
    // item_word_audio.
    missingId: {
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

      // This id is camel case while the other ids use underscores, so the binding field and the
      // resource name are both ivModify.
      id = R.id.ivModify;
      ImageView ivModify = ViewBindings.findChildViewById(rootView, id);
      if (ivModify == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout, or ClassCastException is thrown
      // before any binding exists.
      return new ItemWordsCatalogBinding((ConstraintLayout) rootView, itemWord, itemWordAudio,
          itemWordParaphrase, itemWordPhonetic, ivModify);
    }
    // The resource name of the first missing id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
