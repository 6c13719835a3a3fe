/*
 * Supplies images for an HTML text rendering library's HtmlImageLoader, tied to one TextView.
 * loadImage fetches each URL as a bitmap through Glide and passes the result or the failure to the
 * library's callback. The loading and failure placeholders come from the common module's
 * drawables. getMaxWidth together with fitWidth asks the library to scale images to the TextView's
 * current width.
 */
package com.quavonex.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import me.wcy.htmltext.HtmlImageLoader;

public class MyImageGetter implements HtmlImageLoader {
    private final Context context;
    TextView tv;
    public MyImageGetter(Context context, TextView tv) {
      this.context   = context;
      this.tv=tv;
    }
    @Override
    public void loadImage(String url,final Callback callback) {
       DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>(dm.widthPixels,dm.heightPixels) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        callback.onLoadComplete(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        callback.onLoadFailed();
                    }

                    // A cleared load is also reported as a failure, so every request ends in
                    // either onLoadComplete or onLoadFailed.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        callback.onLoadFailed();
                    }
                });
    }

    @Override
    public Drawable getDefaultDrawable() {
        return ContextCompat.getDrawable(context, com.quavonex.common.R.drawable.image_placeholder_loading);
    }

    @Override
    public Drawable getErrorDrawable() {
        return ContextCompat.getDrawable(context, com.quavonex.common.R.drawable.image_placeholder_fail);
    }

    /**
     * The maximum width of the picture that can be displayed normally: the width of the TextView.
     */
    @Override
    public int getMaxWidth() {
        return getTextWidth();
    }

    private int getTextWidth() {
        int width = 0;
        // getWidth is 0 until the TextView has been laid out, so calls made before layout report a
        // maximum width of 0.
        width = tv.getWidth();
        return width;
    }
    /**
     * 是否拉伸图片至适应控件宽度{@link #getMaxWidth()}
     *
     * @return boolean
     */
    @Override
    public boolean fitWidth()
    {
        return true;
    }

}
