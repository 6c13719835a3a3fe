/*
 * Wraps the PDF viewer layout, rooted in a FrameLayout, and holds seven of its child views in
 * public final fields, among them a PDFView and a TitleBar. Both inflate overloads end in bind,
 * which checks each view in turn and throws on the first missing one, so a returned binding has
 * every field set.
 */
package com.quavonex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.quavonex.common.view.TitleBar;
import com.quavonex.course.R;

public final class ActivityPdfViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TextView tipTextView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so a binding only comes from bind after all seven lookups succeeded.
   */
  private ActivityPdfViewerBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyView,
      @NonNull LinearLayout loadingLayout, @NonNull PDFView pdfView, @NonNull TextView tipTextView,
      @NonNull TitleBar titleBar, @NonNull TextView tvFeedback, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loadingLayout = loadingLayout;
    this.pdfView = pdfView;
    this.tipTextView = tipTextView;
    this.titleBar = titleBar;
    this.tvFeedback = tvFeedback;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters without attaching. The addView below attaches only when asked
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks out of this block to the throw below. Only the full run of
    // seven lookups reaches the return inside it.
    missingId: {
      // Storing id first lets the error path name the right view. If tipTextView is missing,
      // emptyView, loadingLayout and pdfView are found and the message names tipTextView.
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.tipTextView;
      TextView tipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipTextView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout, since any other type makes this cast throw
      // ClassCastException.
      return new ActivityPdfViewerBinding((FrameLayout) rootView, emptyView, loadingLayout, pdfView,
          tipTextView, titleBar, tvFeedback, tvTip);
    }
    // getResourceName converts the stored id into its readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
