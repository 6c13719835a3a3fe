/*
 * Wraps the fragment_spell layout, a NestedScrollView root holding a VerificationCodeEditText,
 * three ImageViews and four TextViews, in one object with a field per child. inflate builds the
 * view tree and passes its root to bind, which finds all eight children and only then calls the
 * private constructor. A layout missing any of them yields a NullPointerException naming the first
 * absent id instead of a partly filled binding.
 */
package com.quavonex.english.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.english.R;
import com.quavonex.english.view.VerificationCodeEditText;

public final class FragmentSpellBinding implements ViewBinding {
  /**
   * Private and typed as NestedScrollView, so getRoot, the ViewBinding entry point for attaching
   * the tree, returns the scroll container itself.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final VerificationCodeEditText etInput;

  @NonNull
  public final ImageView ivClearInput;

  @NonNull
  public final ImageView ivPronunciation;

  @NonNull
  public final ImageView ivSubmit;

  @NonNull
  public final TextView tvMySpell;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final TextView tvWordParaphrase;

  private FragmentSpellBinding(@NonNull NestedScrollView rootView,
      @NonNull VerificationCodeEditText etInput, @NonNull ImageView ivClearInput,
      @NonNull ImageView ivPronunciation, @NonNull ImageView ivSubmit, @NonNull TextView tvMySpell,
      @NonNull TextView tvSubmit, @NonNull TextView tvWord, @NonNull TextView tvWordParaphrase) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivClearInput = ivClearInput;
    this.ivPronunciation = ivPronunciation;
    this.ivSubmit = ivSubmit;
    this.tvMySpell = tvMySpell;
    this.tvSubmit = tvSubmit;
    this.tvWord = tvWord;
    this.tvWordParaphrase = tvWordParaphrase;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpellBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: with a null parent, the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the root itself. When attachToParent is true, the root is added with
    // addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_spell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpellBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Children are searched in field order, so the first null decides the error: if etInput and
      // ivClearInput exist but ivPronunciation does not, id stays R.id.ivPronunciation and the
      // five later lookups are skipped.
      id = R.id.etInput;
      VerificationCodeEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivClearInput;
      ImageView ivClearInput = ViewBindings.findChildViewById(rootView, id);
      if (ivClearInput == null) {
        break missingId;
      }

      id = R.id.ivPronunciation;
      ImageView ivPronunciation = ViewBindings.findChildViewById(rootView, id);
      if (ivPronunciation == null) {
        break missingId;
      }

      id = R.id.ivSubmit;
      ImageView ivSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmit == null) {
        break missingId;
      }

      id = R.id.tvMySpell;
      TextView tvMySpell = ViewBindings.findChildViewById(rootView, id);
      if (tvMySpell == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.tvWordParaphrase;
      TextView tvWordParaphrase = ViewBindings.findChildViewById(rootView, id);
      if (tvWordParaphrase == null) {
        break missingId;
      }

      return new FragmentSpellBinding((NestedScrollView) rootView, etInput, ivClearInput,
          ivPronunciation, ivSubmit, tvMySpell, tvSubmit, tvWord, tvWordParaphrase);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows a
    // readable id, such as one ending in id/ivPronunciation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
