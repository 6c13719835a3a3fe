/*
 * Binds the fragment_words_matching layout, rooted at a LinearLayout, to nine typed child views.
 * The children are a VerificationCodeEditText, four image views, a FrameLayout and text views.
 * inflate builds the tree, and bind resolves the children by ID in declaration order, throwing
 * with the resource name of the first absent one, so a returned instance always holds all nine.
 * The root is cast only after every child is found.
 */
package com.quavonex.match.databinding;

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

import com.quavonex.english.view.VerificationCodeEditText;
import com.quavonex.match.R;

public final class FragmentWordsMatchingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its type comes from the com.quavonex.english.view package. If the layout places an unrelated
   * class at this ID, bind throws ClassCastException at the assignment, not the missing-view
   * NullPointerException.
   */
  @NonNull
  public final VerificationCodeEditText etInput;

  @NonNull
  public final ImageView ivClearInput;

  @NonNull
  public final ImageView ivPronunciation;

  @NonNull
  public final ImageView ivSubmit;

  /**
   * Typed as FrameLayout, so the layout must use a FrameLayout or a subclass at keyboardParent for
   * bind to succeed.
   */
  @NonNull
  public final FrameLayout keyboardParent;

  @NonNull
  public final TextView tvMySpell;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final TextView tvWordParaphrase;

  private FragmentWordsMatchingBinding(@NonNull LinearLayout rootView,
      @NonNull VerificationCodeEditText etInput, @NonNull ImageView ivClearInput,
      @NonNull ImageView ivPronunciation, @NonNull ImageView ivSubmit,
      @NonNull FrameLayout keyboardParent, @NonNull TextView tvMySpell, @NonNull TextView tvSubmit,
      @NonNull TextView tvWord, @NonNull TextView tvWordParaphrase) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivClearInput = ivClearInput;
    this.ivPronunciation = ivPronunciation;
    this.ivSubmit = ivSubmit;
    this.keyboardParent = keyboardParent;
    this.tvMySpell = tvMySpell;
    this.tvSubmit = tvSubmit;
    this.tvWord = tvWord;
    this.tvWordParaphrase = tvWordParaphrase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordsMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordsMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here, because attachToRoot is false. The
    // manual addView below requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_words_matching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordsMatchingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order, and id is reassigned before each one. If etInput, ivClearInput
    // and ivPronunciation resolve but ivSubmit does not, the block breaks with id equal to
    // ivSubmit's ID, and keyboardParent onward are never looked up.
    missingId: {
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

      id = R.id.keyboardParent;
      FrameLayout keyboardParent = ViewBindings.findChildViewById(rootView, id);
      if (keyboardParent == null) {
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

      // Reached only when all nine lookups returned non-null views. The LinearLayout cast is the
      // one check still able to fail, with ClassCastException.
      return new FragmentWordsMatchingBinding((LinearLayout) rootView, etInput, ivClearInput,
          ivPronunciation, ivSubmit, keyboardParent, tvMySpell, tvSubmit, tvWord, tvWordParaphrase);
    }
    // The stored id is converted to its full resource name, so the error names the layout ID
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
