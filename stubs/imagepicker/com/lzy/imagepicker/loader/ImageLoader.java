// Stand-in for the ImagePicker library (com.lzy.imagepicker), which no registry serves: only the members this app calls, written from its callers.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;


/**
 * How the picker screens draw an image file into an ImageView (the app supplies a Glide one).
 * When none is set, the screens decode the file themselves.
 */
public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
