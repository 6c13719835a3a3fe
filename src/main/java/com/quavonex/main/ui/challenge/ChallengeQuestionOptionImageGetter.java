/*
 * Supplies images for HTML rendered into a TextView. The htmltext library calls loadImage, which
 * fetches a bitmap with Glide and reports back through the callback. The library also sizes images
 * from the other overrides. Placeholders come from the common module's loading and failure
 * drawables, and the width limit follows the TextView's current width.
 */
package com.quavonex.main.ui.challenge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import me.wcy.htmltext.HtmlImageLoader;

public class ChallengeQuestionOptionImageGetter implements HtmlImageLoader {

    private Context context;

    TextView tv;

    public ChallengeQuestionOptionImageGetter(Context context, TextView tv) {
        this.context = context;
        this.tv = tv;
    }

    @Override
    public void loadImage(String url, Callback callback) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        callback.onLoadComplete(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        callback.onLoadFailed();
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        // A target cleared before it finishes is also reported as a failure, so
                        // the callback still gets an outcome.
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

    @Override
    public int getMaxWidth() {
        return getTextWidth();
    }

    @Override
    public boolean fitWidth() {
        // Asks the library to scale images to the width from getMaxWidth.
        return true;
    }

    private int getTextWidth() {
        // Before the TextView is laid out its width is 0, and that 0 then becomes the maximum
        // width.
        return tv.getWidth();
    }
}
