/*
 * Loads image-picker pictures with Glide, choosing the model from the form of the path and
 * center-cropping the result into the target view.
 */
package com.quavonex.common.util;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * 图片选择器的 Glide 图片加载器
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Glide.with throws for a destroyed activity, so such calls are dropped.
        if (activity == null || activity.isDestroyed()) return;
        Object model = path != null && path.startsWith("content://") ? Uri.parse(path) : new File(path == null ? "" : path);
        if (width > 0 && height > 0) {
            Glide.with(activity).load(model).override(width, height).centerCrop().into(imageView);
        } else {
            Glide.with(activity).load(model).centerCrop().into(imageView);
        }
    }

    @Override
    public void clearMemoryCache() {
    }
}
