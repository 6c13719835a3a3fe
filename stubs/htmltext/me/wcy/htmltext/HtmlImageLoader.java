// Stand-in for the HtmlText library (me.wcy.htmltext), which no registry serves: only the members this app calls, written from its callers.
package me.wcy.htmltext;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Supplies the images of the img tags rendered by HtmlText. */
public interface HtmlImageLoader {
    /** Load the image at url and report through callback (on the main thread). */
    void loadImage(String url, Callback callback);

    /** Shown while loading; null for none. */
    Drawable getDefaultDrawable();

    /** Shown when loading fails; null for none. */
    Drawable getErrorDrawable();

    /** Widest an image may be drawn, in pixels. */
    int getMaxWidth();

    /** True to stretch every image to getMaxWidth(). */
    boolean fitWidth();

    interface Callback {
        void onLoadComplete(Bitmap bitmap);

        void onLoadFailed();
    }
}
