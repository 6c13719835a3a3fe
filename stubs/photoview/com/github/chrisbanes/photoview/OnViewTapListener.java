// Stand-in for the PhotoView library (com.github.chrisbanes.photoview), which no registry serves: only the members this app calls, written from its callers.
package com.github.chrisbanes.photoview;

import android.view.View;

/** Told of a single tap on a PhotoView; x and y are in the view's coordinates. */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
