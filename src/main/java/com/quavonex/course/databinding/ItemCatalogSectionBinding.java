/*
 * Gives typed access to the views of the item_catalog_section layout, whose ConstraintLayout root
 * is exposed both by getRoot and as itemCatalogSection. The inflate methods inflate the layout and
 * defer to bind, which resolves eleven child views in a fixed order and constructs the binding
 * only when all are present. The first absent id ends the search and is reported through a
 * NullPointerException carrying its resource name.
 */
package com.quavonex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.grabner.circleprogress.CircleProgressView;

import com.quavonex.course.R;

public final class ItemCatalogSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final ConstraintLayout itemCatalogSection;

  @NonNull
  public final ImageView itemCatalogSectionDownload;

  @NonNull
  public final ConstraintLayout itemCatalogSectionDownloadLayout;

  /**
   * Typed as CircleProgressView from the at.grabner.circleprogress library, so the layout must
   * declare that class under this id or bind fails with ClassCastException.
   */
  @NonNull
  public final CircleProgressView itemCatalogSectionDownloadProgress;

  @NonNull
  public final ImageView itemCatalogSectionDownloadStateImage;

  @NonNull
  public final TextView itemCatalogSectionDownloadStatus;

  @NonNull
  public final ImageView itemCatalogSectionIcon;

  @NonNull
  public final TextView itemCatalogSectionStudyState;

  @NonNull
  public final TextView itemCatalogSectionTitle;

  /**
   * Declared as plain View, so bind accepts any view class under R.id.line; only presence is
   * checked, not type.
   */
  @NonNull
  public final View line;

  /**
   * Plain View like line, so whatever class the layout uses for R.id.space is accepted.
   */
  @NonNull
  public final View space;

  /**
   * Private; the only caller is bind, which has already rejected every null view.
   */
  private ItemCatalogSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout imageLayout, @NonNull ConstraintLayout itemCatalogSection,
      @NonNull ImageView itemCatalogSectionDownload,
      @NonNull ConstraintLayout itemCatalogSectionDownloadLayout,
      @NonNull CircleProgressView itemCatalogSectionDownloadProgress,
      @NonNull ImageView itemCatalogSectionDownloadStateImage,
      @NonNull TextView itemCatalogSectionDownloadStatus, @NonNull ImageView itemCatalogSectionIcon,
      @NonNull TextView itemCatalogSectionStudyState, @NonNull TextView itemCatalogSectionTitle,
      @NonNull View line, @NonNull View space) {
    this.rootView = rootView;
    this.imageLayout = imageLayout;
    this.itemCatalogSection = itemCatalogSection;
    this.itemCatalogSectionDownload = itemCatalogSectionDownload;
    this.itemCatalogSectionDownloadLayout = itemCatalogSectionDownloadLayout;
    this.itemCatalogSectionDownloadProgress = itemCatalogSectionDownloadProgress;
    this.itemCatalogSectionDownloadStateImage = itemCatalogSectionDownloadStateImage;
    this.itemCatalogSectionDownloadStatus = itemCatalogSectionDownloadStatus;
    this.itemCatalogSectionIcon = itemCatalogSectionIcon;
    this.itemCatalogSectionStudyState = itemCatalogSectionStudyState;
    this.itemCatalogSectionTitle = itemCatalogSectionTitle;
    this.line = line;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, which suits callers that add the root themselves;
    // layout_ attributes on the root are then not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with attachToParent false lets the inflater create layout params
    // matching the parent type while leaving the add to the check below, so bind always gets the
    // inflated root itself.
    View root = inflater.inflate(R.layout.item_catalog_section, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogSectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Views are checked in declaration order; if imageLayout and the download icon exist but the
    // download layout does not, id equals R.id.item_catalog_section_download_layout when the block
    // exits.
    missingId: {
      id = R.id.imageLayout;
      FrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      // Cast after the first lookup, so a wrong root type surfaces as ClassCastException only if
      // imageLayout was found; when it is absent, the NullPointerException below comes first.
      ConstraintLayout itemCatalogSection = (ConstraintLayout) rootView;

      id = R.id.item_catalog_section_download;
      ImageView itemCatalogSectionDownload = ViewBindings.findChildViewById(rootView, id);
      if (itemCatalogSectionDownload == null) {
        break missingId;
      }

      id = R.id.item_catalog_section_download_layout;
      ConstraintLayout itemCatalogSectionDownloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemCatalogSectionDownloadLayout == null) {
        break missingId;
      }

      id = R.id.item_catalog_section_download_progress;
      CircleProgressView itemCatalogSectionDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemCatalogSectionDownloadProgress == null) {
        break missingId;
      }

      id = R.id.item_catalog_section_download_state_image;
      ImageView itemCatalogSectionDownloadStateImage = ViewBindings.findChildViewById(rootView, id);
      if (itemCatalogSectionDownloadStateImage == null) {
        break missingId;
      }

      id = R.id.item_catalog_section_download_status;
      TextView itemCatalogSectionDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemCatalogSectionDownloadStatus == null) {
        break missingId;
      }

      id = R.id.item_catalog_section_icon;
      ImageView itemCatalogSectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemCatalogSectionIcon == null) {
        break missingId;
      }

      id = R.id.item_catalog_section_study_state;
      TextView itemCatalogSectionStudyState = ViewBindings.findChildViewById(rootView, id);
      if (itemCatalogSectionStudyState == null) {
        break missingId;
      }

      id = R.id.item_catalog_section_title;
      TextView itemCatalogSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemCatalogSectionTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the private root and once as
      // itemCatalogSection.
      return new ItemCatalogSectionBinding((ConstraintLayout) rootView, imageLayout,
          itemCatalogSection, itemCatalogSectionDownload, itemCatalogSectionDownloadLayout,
          itemCatalogSectionDownloadProgress, itemCatalogSectionDownloadStateImage,
          itemCatalogSectionDownloadStatus, itemCatalogSectionIcon, itemCatalogSectionStudyState,
          itemCatalogSectionTitle, line, space);
    }
    // getResourceName turns the id into its package:type/entry string, so the message names the
    // layout child instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
