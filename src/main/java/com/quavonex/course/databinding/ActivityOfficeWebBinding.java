/*
 * Wraps the office web layout, rooted in a LinearLayout, and holds its TitleBar, feedback text
 * view and WebView in public final fields. inflate ends in bind, which returns a binding only when
 * all three views are found and otherwise throws, naming the first missing one.
 */
package com.quavonex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.common.view.TitleBar;
import com.quavonex.course.R;

public final class ActivityOfficeWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances only come from bind with every view already checked.
   */
  private ActivityOfficeWebBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
      @NonNull TextView tvFeedback, @NonNull WebView webView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvFeedback = tvFeedback;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfficeWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfficeWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. The attach is done below by hand when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_office_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfficeWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup. If, for example, webView is missing, the third lookup breaks
      // out with id still holding its value for the message.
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

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityOfficeWebBinding((LinearLayout) rootView, titleBar, tvFeedback, webView);
    }
    // getResourceName turns that numeric id into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
