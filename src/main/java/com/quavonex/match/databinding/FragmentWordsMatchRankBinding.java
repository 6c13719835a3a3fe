/*
 * Binds the fragment_words_match_rank layout, whose outermost element is a SmartRefreshLayout, to
 * typed fields. inflate builds the view tree and passes it to bind, which looks up eleven required
 * children by ID in a fixed order and throws with the resource name of the first one not found.
 * Otherwise bind returns one holder whose fields stay fixed for its lifetime. The root is exposed
 * twice, as getRoot and as refreshLayout, so refresh controls and the fragment's view are reached
 * through the same object.
 */
package com.quavonex.match.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavonex.match.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentWordsMatchRankBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Typed only as View, so whatever widget the layout puts at this ID is accepted, and callers get
   * just the View API.
   */
  @NonNull
  public final View helper;

  @NonNull
  public final ImageView image;

  /**
   * Declared as ShapeableImageView. If the layout uses an unrelated class at this ID, the
   * assignment in bind throws ClassCastException rather than reporting a missing view.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ConstraintLayout myInfo;

  @NonNull
  public final TextView rankCount;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView. bind takes it from the root with a cast, not from a child lookup.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvMyRank;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRankCount;

  @NonNull
  public final TextView tvRecords;

  private FragmentWordsMatchRankBinding(@NonNull SmartRefreshLayout rootView, @NonNull View helper,
      @NonNull ImageView image, @NonNull ShapeableImageView ivAvatar,
      @NonNull ConstraintLayout myInfo, @NonNull TextView rankCount,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvMyRank, @NonNull TextView tvName, @NonNull TextView tvRank,
      @NonNull TextView tvRankCount, @NonNull TextView tvRecords) {
    this.rootView = rootView;
    this.helper = helper;
    this.image = image;
    this.ivAvatar = ivAvatar;
    this.myInfo = myInfo;
    this.rankCount = rankCount;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvMyRank = tvMyRank;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvRankCount = tvRankCount;
    this.tvRecords = tvRecords;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordsMatchRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordsMatchRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, the root's layout params come from it, while attaching stays manual.
    // Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_words_match_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordsMatchRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first absent ID in this order is the one reported: if both image and tvName are missing,
    // id still holds image's ID at the break and tvName is never checked.
    missingId: {
      id = R.id.helper;
      View helper = ViewBindings.findChildViewById(rootView, id);
      if (helper == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.myInfo;
      ConstraintLayout myInfo = ViewBindings.findChildViewById(rootView, id);
      if (myInfo == null) {
        break missingId;
      }

      id = R.id.rankCount;
      TextView rankCount = ViewBindings.findChildViewById(rootView, id);
      if (rankCount == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is the refresh layout itself, so no lookup or null check is needed. Because this
      // cast sits among the lookups, a root of another type throws ClassCastException before
      // tvMyRank and the later views are checked.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tvMyRank;
      TextView tvMyRank = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRank == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvRankCount;
      TextView tvRankCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRankCount == null) {
        break missingId;
      }

      id = R.id.tvRecords;
      TextView tvRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvRecords == null) {
        break missingId;
      }

      return new FragmentWordsMatchRankBinding((SmartRefreshLayout) rootView, helper, image,
          ivAvatar, myInfo, rankCount, recyclerView, refreshLayout, tvMyRank, tvName, tvRank,
          tvRankCount, tvRecords);
    }
    // getResourceName turns the stored numeric id into its full resource name, so the message
    // names the missing view, for example one ending in id/tvName, instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
