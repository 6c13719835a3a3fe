/*
 * Binds the fragment_words_match_record layout, rooted at a NestedScrollView, to four typed child
 * views. inflate creates the view tree, and bind checks ivPronunciation, tvMySpell, tvWord and
 * tvWordParaphrase in that order, throwing with the resource name of the first missing one. Only
 * when all four exist does it build the holder, whose fields are then fixed.
 */
package com.quavonex.match.databinding;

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

import com.quavonex.match.R;

public final class FragmentWordsMatchRecordBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivPronunciation;

  @NonNull
  public final TextView tvMySpell;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final TextView tvWordParaphrase;

  /**
   * Reached only from bind after every lookup succeeded, so each field holds a non-null view.
   */
  private FragmentWordsMatchRecordBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivPronunciation, @NonNull TextView tvMySpell, @NonNull TextView tvWord,
      @NonNull TextView tvWordParaphrase) {
    this.rootView = rootView;
    this.ivPronunciation = ivPronunciation;
    this.tvMySpell = tvMySpell;
    this.tvWord = tvWord;
    this.tvWordParaphrase = tvWordParaphrase;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordsMatchRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordsMatchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root from it without attaching it. The attach
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_words_match_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordsMatchRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is overwritten just before each lookup, the value left at a break is the failed
    // one. A layout lacking only tvWord yields a message naming tvWord, since both earlier lookups
    // passed.
    missingId: {
      id = R.id.ivPronunciation;
      ImageView ivPronunciation = ViewBindings.findChildViewById(rootView, id);
      if (ivPronunciation == null) {
        break missingId;
      }

      id = R.id.tvMySpell;
      TextView tvMySpell = ViewBindings.findChildViewById(rootView, id);
      if (tvMySpell == null) {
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

      // The root is cast to NestedScrollView last, so a wrong root type raises ClassCastException
      // only after all four children were found.
      return new FragmentWordsMatchRecordBinding((NestedScrollView) rootView, ivPronunciation,
          tvMySpell, tvWord, tvWordParaphrase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
