/*
 * Loads images for question HTML in the same way as the option getter. Glide fetches each URL as a
 * Bitmap and forwards success or failure to the htmltext callback, and the placeholder and error
 * drawables come from shared resources. Images fit a width derived from the screen rather than
 * from the TextView's laid-out size.
 */
package com.quavonex.edu.questionbank.question.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import me.wcy.htmltext.HtmlImageLoader;

public class QuestionImageGetter implements HtmlImageLoader {
    private Context context;
    TextView tv;

    /**
     * context drives Glide and resource lookups; tv supplies the padding.
     */
    public QuestionImageGetter(Context context, TextView tv) {
        this.context = context;
        this.tv = tv;
    }

    @Override
    public void loadImage(String url, Callback callback) {
        // 获取图片 Bitmap
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        callback.onLoadComplete(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        callback.onLoadFailed();
                    }

                    // A cleared request is treated the same as a failed one.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        callback.onLoadFailed();
                    }
                });
    }

    @Override
    public Drawable getDefaultDrawable() {
        // 默认的占位图，不设置会显示 Html 中的 alt 描述或者不显示
        return ContextCompat.getDrawable(context, com.quavonex.common.R.drawable.image_placeholder_loading_small);
    }

    @Override
    public Drawable getErrorDrawable() {
        // 默认的错误图，不设置会显示 Html 中的 alt 描述或者不显示
        return ContextCompat.getDrawable(context, com.quavonex.common.R.drawable.image_placeholder_fail_small);
    }

    @Override
    public int getMaxWidth() {
        // 默认的最大宽度
        return getTextWidth(tv);
    }
    
    /**
     * Returns the full screen width minus the TextView's left and right padding, which does not
     * depend on the view being measured. For example, a 1080 px screen with 32 px padding on each
     * side gives 1016 px.
     */
    private int getTextWidth(TextView tv) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int horizontalPadding = tv.getPaddingLeft() + tv.getPaddingRight();
        return screenWidth - horizontalPadding;
    }

    @Override
    public boolean fitWidth() {
        // 图片适应宽度
        return true;
    }
}
