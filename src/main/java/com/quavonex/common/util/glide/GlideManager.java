/*
 * Loads images into ImageViews with Glide after normalising the address in buildUrl. Every show
 * method first returns without loading when the context is null or is a destroyed Activity. It
 * then requests the image with DiskCacheStrategy.ALL, so both the source and the transformed
 * result are cached on disk. The methods differ only in scaling and in their placeholder and error
 * drawables. Relative paths are joined to the prefix that AppData returns at call time.
 */
package com.quavonex.common.util.glide;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quavonex.common.app.AppData;
import com.quavonex.resource.R;

public class GlideManager {

    public static String buildUrl(String url) {
        if(TextUtils.isEmpty(url)){
            return "";
        }
        if(url.startsWith("content://")){
            return url;
        }
        if(url.startsWith("/storage")){
            return url;
        }
        if(url.startsWith("/")){
            return AppData.getInstance().getPrefix() + url;
        }else if(!url.startsWith("http")){
            return  AppData.getInstance().getPrefix() + "/" + url;
        }else{
            return url;
        }

    }

    public static void showBannerImage(Context context, String url, ImageView imgView) {
        if (context == null) {
            return;
        }
        // Glide.with throws for a destroyed Activity, so this check skips loads that arrive after
        // the screen is gone.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // centerCrop fills the view and trims the overflow. The loading drawable shows meanwhile,
        // and the error drawable shows on failure.
        Glide.with(context)
                .load(buildUrl(url))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.image_loading)
                .error(R.drawable.image_load_error)
                .into(imgView);
    }

    public static void showCourseCover(Context context, String url, ImageView imgView) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // centerInside keeps the whole cover visible and only scales it down. The cover
        // placeholder also serves as the error image.
        Glide.with(context)
                .load(buildUrl(url))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerInside()
                .placeholder(R.drawable.ic_textbook_cover_placeholder)
                .error(R.drawable.ic_textbook_cover_placeholder)
                .into(imgView);
    }

    public static void showTextbookCover(Context context, String url, ImageView imgView) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(context)
                .load(buildUrl(url))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(R.drawable.ic_textbook_cover_placeholder)
                .error(R.drawable.ic_textbook_cover_placeholder)
                .into(imgView);
    }

    /**
     * Same request as showCourseCover, including centerInside scaling.
     */
    public static void showDetailCourseCover(Context context, String url, ImageView imgView) {
        showCourseCover(context, url, imgView);
    }

    public static void showAvatar(Context context, String url, ImageView imgView) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // No placeholder is set, so the avatar drawable appears only when loading fails.
        Glide.with(context)
                .load(buildUrl(url))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_avatar_placeholder)
                .centerCrop()
                .into(imgView);
    }

    public static void showImage(Context context, String url, ImageView imgView) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // Plain cropped load with no placeholder or error drawable.
        Glide.with(context)
                .load(buildUrl(url))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgView);
    }

    public static void show(Context context, String url, ImageView imgView) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // No explicit transformation is set, so Glide scales according to the ImageView's
        // scaleType.
        Glide.with(context)
                .load(buildUrl(url))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgView);
    }

    public static void showQrCode(Context context, String url, ImageView imgView) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // Uses the banner drawables without a crop, so scaling follows the view's scaleType.
        Glide.with(context)
                .load(buildUrl(url))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.image_loading)
                .error(R.drawable.image_load_error)
                .into(imgView);
    }

    public static void showPopup(Context context, String url, ImageView imgView) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // Same request as show.
        Glide.with(context)
                .load(buildUrl(url))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgView);
    }
}
