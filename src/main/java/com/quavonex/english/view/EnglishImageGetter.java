/*
 * Supplies images for the HTML text library. loadImage has Glide fetch each url as a bitmap and
 * passes the result or failure to the library's callback. The maximum width is read from the
 * TextView given at construction, images are not stretched to fit it, and placeholder drawables
 * stand in while an image is loading and after it fails.
 */
package com.quavonex.english.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import me.wcy.htmltext.HtmlImageLoader;

public class EnglishImageGetter implements HtmlImageLoader {

    private final Context context;
    /**
     * Read only when the library asks for a maximum width.
     */
    TextView tv;

    public EnglishImageGetter(Context c, TextView tv) {
        context = c;
        this.tv = tv;
    }

    @Override
    public void loadImage(String url, final Callback callback) {
        // Glide.with(context) ties the request to the context's lifecycle; the no-argument
        // CustomTarget requests the image at its original size.
        Glide.with(context).asBitmap().load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        callback.onLoadComplete(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        callback.onLoadFailed();
                    }

                    // Glide calls this when the target is cleared, which is not a load failure.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    @Override
    public int getMaxWidth() {
        // getWidth returns 0 until the TextView has been laid out, so a call made before layout
        // reports a maximum width of 0.
        return getTextWidth(tv);
    }

    @Override
    public boolean fitWidth() {
        // Returning false means images are not scaled up to the maximum width.
        return false;
    }

    @Override
    public Drawable getDefaultDrawable() {
        // Both placeholder drawables come from the common module's resources, not this module's R.
        return ContextCompat.getDrawable(context, com.quavonex.common.R.drawable.image_placeholder_loading);
    }

    @Override
    public Drawable getErrorDrawable() {
        return ContextCompat.getDrawable(context, com.quavonex.common.R.drawable.image_placeholder_fail);
    }

    private int getTextWidth(TextView tv) {
        return tv.getWidth();
    }

}
