/*
 * Plain stand-in for the Polyv video SDK, which can't be had: lets the app's code run; only the
 * members this app calls.
 */
package com.easefun.polyvsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** An empty view (the app only holds it in its view binding). */
public class PolyvLoadingLayout extends FrameLayout {
    public PolyvLoadingLayout(Context context) {
        super(context);
    }

    public PolyvLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
