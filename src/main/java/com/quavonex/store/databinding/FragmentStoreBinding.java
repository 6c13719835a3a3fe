/*
 * Binds the fragment_store layout, a ConstraintLayout root with sixteen required children. These
 * are platform widgets, two RecyclerViews, a SmartRefreshLayout and two MagicIndicator tab views.
 * Both inflate overloads funnel into bind, which resolves every child by id in declared order and
 * then passes them all to the private constructor. The first id not found ends the attempt with a
 * NullPointerException naming it. Because only bind calls the constructor, each public field of an
 * instance is non-null and refers to a view inside getRoot()'s tree.
 */
package com.quavonex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.store.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSearch;

  /**
   * categoryTab and subjectTab share the MagicIndicator type, so they differ only by id; swapping
   * their ids in the layout would bind each to the other's view without any error.
   */
  @NonNull
  public final MagicIndicator categoryTab;

  @NonNull
  public final EditText etInput;

  /**
   * goodsList and recyclerView are both RecyclerViews and are told apart only by id in the same
   * way.
   */
  @NonNull
  public final RecyclerView goodsList;

  @NonNull
  public final ImageView ivShoppingCart;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final MagicIndicator subjectTab;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAssistantBook;

  @NonNull
  public final TextView tvCartGoodsCount;

  @NonNull
  public final TextView tvCollected;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvTextbook;

  /**
   * Argument order in bind must match this list exactly: the eight TextView parameters, the two
   * RecyclerViews and the two MagicIndicators are interchangeable by type, so a swap would still
   * compile and bind the wrong views.
   */
  private FragmentStoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSearch,
      @NonNull MagicIndicator categoryTab, @NonNull EditText etInput,
      @NonNull RecyclerView goodsList, @NonNull ImageView ivShoppingCart,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout searchLayout, @NonNull MagicIndicator subjectTab,
      @NonNull TextView tvAll, @NonNull TextView tvAssistantBook,
      @NonNull TextView tvCartGoodsCount, @NonNull TextView tvCollected, @NonNull TextView tvFilter,
      @NonNull TextView tvOrder, @NonNull TextView tvTextbook) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.categoryTab = categoryTab;
    this.etInput = etInput;
    this.goodsList = goodsList;
    this.ivShoppingCart = ivShoppingCart;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchLayout = searchLayout;
    this.subjectTab = subjectTab;
    this.tvAll = tvAll;
    this.tvAssistantBook = tvAssistantBook;
    this.tvCartGoodsCount = tvCartGoodsCount;
    this.tvCollected = tvCollected;
    this.tvFilter = tvFilter;
    this.tvOrder = tvOrder;
    this.tvTextbook = tvTextbook;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params; the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only shapes the root's layout params and addView below
    // does the single attach; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error below.
    int id;
    // Sixteen checks run in order; for example, if etInput and tvOrder are both absent, the block
    // breaks at etInput and that id is the one the message names.
    missingId: {
      id = R.id.btnSearch;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.categoryTab;
      MagicIndicator categoryTab = ViewBindings.findChildViewById(rootView, id);
      if (categoryTab == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.goodsList;
      RecyclerView goodsList = ViewBindings.findChildViewById(rootView, id);
      if (goodsList == null) {
        break missingId;
      }

      id = R.id.ivShoppingCart;
      ImageView ivShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (ivShoppingCart == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // SmartRefreshLayout, like every type here, must match the actual class of the view with
      // this id, or the assignment throws ClassCastException before the null check.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.subjectTab;
      MagicIndicator subjectTab = ViewBindings.findChildViewById(rootView, id);
      if (subjectTab == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvAssistantBook;
      TextView tvAssistantBook = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantBook == null) {
        break missingId;
      }

      id = R.id.tvCartGoodsCount;
      TextView tvCartGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartGoodsCount == null) {
        break missingId;
      }

      id = R.id.tvCollected;
      TextView tvCollected = ViewBindings.findChildViewById(rootView, id);
      if (tvCollected == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tvOrder;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tvTextbook;
      TextView tvTextbook = ViewBindings.findChildViewById(rootView, id);
      if (tvTextbook == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout; it runs only after
      // all sixteen lookups pass.
      return new FragmentStoreBinding((ConstraintLayout) rootView, btnSearch, categoryTab, etInput,
          goodsList, ivShoppingCart, recyclerView, refreshLayout, searchLayout, subjectTab, tvAll,
          tvAssistantBook, tvCartGoodsCount, tvCollected, tvFilter, tvOrder, tvTextbook);
    }
    // getResourceName maps the int id back to its package:type/entry form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
