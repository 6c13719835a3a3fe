/*
 * Shows bottom-sheet share menus and sends text, webpage or image shares through the WeChat and QQ
 * SDKs. A menu tap dismisses the sheet and passes the tapped view to the caller's listener. share
 * can then route that view by ID, check that the target app is installed, and call the session,
 * timeline, QQ or QZone method. Image shares take a local file path. SDK results come back through
 * defaultUiListener, or through the static onActivityResult when they reach an activity, and every
 * instance toast is posted to the main thread.
 */
package com.quavonex.common.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quavonex.common.R;
import com.quavonex.common.app.Initiator;
import com.quavonex.common.util.Log;
import com.quavonex.common.util.ToastUtil;
import com.quavonex.common.util.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ShareUtils {

    /**
     * Thumbnail width and height in pixels. Both axes are scaled to this value, so a 300x600 image
     * becomes a 150x150 thumbnail.
     */
    private final static int THUMB_SIZE = 150;
    private static ShareUtils instance;

    /**
     * Creates the shared instance on the first call and returns it afterwards. The constructor is
     * public, so separate instances can still be made.
     */
    public static ShareUtils getInstance() {
        if (instance == null) {
            instance = new ShareUtils();
        }
        return instance;
    }

    public ShareUtils() {
    }

    /**
     * 展示分享窗口
     */

    public void showCourseShare(Context context, View.OnClickListener clickListener) {
        // Each option dismisses the sheet before it calls clickListener with the tapped view, and
        // the listener can tell the options apart by view ID. The cancel button only closes the
        // sheet and never calls back.
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        View view = View.inflate(context, R.layout.bottom_sheet_share_course, null);

        view.findViewById(R.id.tv_share_to_weichat).setOnClickListener(v -> {//微信好友
            dialog.dismiss();
            clickListener.onClick(v);
        });
        view.findViewById(R.id.tv_share_to_circle).setOnClickListener(v -> {//微信朋友圈
            dialog.dismiss();
            clickListener.onClick(v);
        });

        view.findViewById(R.id.tv_share_to_qq).setOnClickListener(v -> {//qq好友
            dialog.dismiss();
            clickListener.onClick(v);
        });


        view.findViewById(R.id.tv_share_to_qzone).setOnClickListener(v -> {//qq空间
            dialog.dismiss();
            clickListener.onClick(v);
        });


        view.findViewById(R.id.tv_copy_link).setOnClickListener(v -> {//复制链接
            dialog.dismiss();
            clickListener.onClick(v);
        });
        view.findViewById(R.id.tv_share_poster).setOnClickListener(v -> {//推广海报
            dialog.dismiss();
            clickListener.onClick(v);
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.cancel());
        dialog.setContentView(view);
        dialog.show();

    }public void showLinkShare(Context context, View.OnClickListener clickListener) {
        // Works like showCourseShare, but this layout has no poster option.
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        View view = View.inflate(context, R.layout.bottom_sheet_share_link, null);
        view.findViewById(R.id.tv_share_to_weichat).setOnClickListener(v -> {//微信好友
            dialog.dismiss();
            clickListener.onClick(v);
        });
        view.findViewById(R.id.tv_share_to_circle).setOnClickListener(v -> {//微信朋友圈
            dialog.dismiss();
            clickListener.onClick(v);
        });
        view.findViewById(R.id.tv_share_to_qq).setOnClickListener(v -> {//qq
            dialog.dismiss();
            clickListener.onClick(v);
        });
        view.findViewById(R.id.tv_share_to_qzone).setOnClickListener(v -> {//qq空间
            dialog.dismiss();
            clickListener.onClick(v);
        });
        view.findViewById(R.id.tv_copy_link).setOnClickListener(v -> {//复制链接
            dialog.dismiss();
            clickListener.onClick(v);
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.cancel());
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 分享到微信
     */
    public void shareWechat(Context context, String title, String content, String link, String imageUrl) {
        WXWebpageObject web = new WXWebpageObject();
        web.webpageUrl = link;
        WXMediaMessage msg;
        // An empty or null link sends content as a plain text object. Otherwise the webpage object
        // built above is sent. Title and description are set in both cases.
        if (TextUtils.isEmpty(link)) {
            WXTextObject text = new WXTextObject(content);
            msg = new WXMediaMessage(text);
        } else {
            msg = new WXMediaMessage(web);
        }
        msg.title = title;
        msg.description = content;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Current time in milliseconds, used as the tag that identifies this request.
        req.transaction = String
                .valueOf(System.currentTimeMillis());
        req.message = msg;
        // Session scene. shareCircle differs only in using the timeline scene.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        sendReq(context, req);
    }

    /**
     * 分享到微信朋友圈
     */
    public void shareCircle(Context context, String title, String content, String link, String imageUrl) {
        WXWebpageObject web = new WXWebpageObject();
        web.webpageUrl = link;
        WXMediaMessage msg;
        if (TextUtils.isEmpty(link)) {
            WXTextObject text = new WXTextObject(content);
            msg = new WXMediaMessage(text);
        } else {
            msg = new WXMediaMessage(web);
        }
        msg.title = title;
        msg.description = content;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String
                .valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        sendReq(context, req);
    }

    private void sendReq(Context context, SendMessageToWX.Req req) {
        // A new API object is created for every request, keyed by the app ID from Initiator.
        IWXAPI api = WXAPIFactory.createWXAPI(context, Initiator.WX_APP_ID);
        api.sendReq(req);
    }

    /**
     * 分享到QQ
     */
    public void shareQQ(Activity context, String title, String content, String link, String imageUrl) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("targetUrl", link);
        params.putString("summary", content);
        params.putString("title", title);
        params.putString("imageUrl", imageUrl);
        if (TextUtils.isEmpty(link) || (!link.startsWith("http://") && !link.startsWith("https://"))) {
            shareQqText(context, content);
        } else {
            shareToQQ(context, params);
        }
    }

    //通过QQ直接分享纯文本
    private void shareQqText(Context context, String content) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        // A new task is needed because context is typed as a plain Context, and Android requires
        // this flag to start an activity from a context that is not an activity.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Targets one activity in the QQ package by name. Android throws ActivityNotFoundException
        // if no such component exists.
        ComponentName comp = new ComponentName("com.tencent.mobileqq",
                "com.tencent.mobileqq.activity.JumpActivity");
        shareIntent.setComponent(comp);
        context.startActivity(shareIntent);

    }

    /**
     * 分享到QQ空间
     */
    public void shareQZone(Activity context, String title, String content, String link, String imageUrl) {
        Bundle params = new Bundle();
        params.putString("summary", content);
        params.putString("targetUrl", link);
        params.putString("title", title);
        // Uses the same link test as shareQQ. Non-web links still go through the SDK, via
        // publishToQzone with req_type 3, while web links use shareToQzone with req_type 1.
        if (TextUtils.isEmpty(link) || (!link.startsWith("http://") && !link.startsWith("https://"))) {
            params.putInt("req_type", 3);
            publishToQZone(context, params);
        } else {
            params.putInt("req_type", 1);
            shareToQZone(context, params);
        }

    }

    /**
     * 分享
     */
    public void share(Activity activity, View v, String title, String content, String link, String imageUrl) {
        // The branches are separate ifs, but a view has only one ID, so at most one of them runs.
        // The copy-link and poster IDs match none of the branches, so those taps do nothing here.
        if (v.getId() == R.id.tv_share_to_weichat) {
            if (isWeiXinUnavailable()) {
                toast("手机尚未安装微信,请先安装");
                return;
            }
            shareWechat(activity, title, content, link, imageUrl);
        }
        if (v.getId() == R.id.tv_share_to_circle) {
            if (isWeiXinUnavailable()) {
                toast("手机尚未安装微信,请先安装");
                return;
            }
            shareCircle(activity, title, content, link, imageUrl);
        }
        if (v.getId() == R.id.tv_share_to_qq) {
            if (isQQUnavailable()) {
                toast("未安装QQ");
                return;
            }
            shareQQ(activity, title, content, link, imageUrl);
        }
        if (v.getId() == R.id.tv_share_to_qzone) {
            if (isQQUnavailable()) {
                toast("未安装QQ");
                return;
            }
            shareQZone(activity, title, content, link, imageUrl);
        }
    }

    public void shareImageToWeixin(Activity activity, String qrFile) {
        if (isWeiXinUnavailable()) {
            toast("手机尚未安装微信,请先安装");
            return;
        }
        shareWeiXinImage(activity, qrFile);
    }

    /**
     * 微信分享图片
     */
    private void shareWeiXinImage(Activity activity, String qrFile) {
        // Decodes the whole file and wraps it as the image payload, then scales a thumbnail. The
        // original bitmap is recycled right after scaling, and bmpToByteArray recycles the
        // thumbnail once it is encoded.
        Bitmap bmp = BitmapFactory.decodeFile(qrFile);
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        bmp.recycle();
        msg.thumbData = bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        sendReq(activity, req);
    }

    public void shareImageToWeixinCircle(Activity activity, String qrFile) {
        if (isWeiXinUnavailable()) {
            toast("手机尚未安装微信,请先安装");
            return;
        }
        shareWeiXinCircleImage(activity, qrFile);
    }

    /**
     * 微信朋友圈分享图片
     */
    private void shareWeiXinCircleImage(Activity activity, String qrFile) {
        // Same steps as shareWeiXinImage, sent to the timeline scene.
        Bitmap bmp = BitmapFactory.decodeFile(qrFile);
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        bmp.recycle();
        msg.thumbData = bmpToByteArray(thumbBmp, true);  // 设置缩略图

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        sendReq(activity, req);
    }

    public void shareImageToQQ(Activity activity, String qrFile) {
        if (isQQUnavailable()) {
            toast("手机尚未安装QQ软件,请先安装");
            return;
        }
        shareQQImage(activity, qrFile);
    }

    private void shareQQImage(Activity context, String qrFile) {
        Bundle params = new Bundle();
        // Passes the local file path to the SDK as imageLocalUrl, with req_type 5.
        params.putString("imageLocalUrl", qrFile);
        params.putInt("req_type", 5);
        shareToQQ(context, params);
    }

    public void shareImageToQZone(Activity activity, String qrFile) {
        if (isQQUnavailable()) {
            toast("手机尚未安装QQ软件,请先安装");
            return;
        }
        shareQZoneImage(activity, qrFile);
    }

    private void shareQZoneImage(Activity context, String qrFile) {
        Bundle params = new Bundle();
        // publishToQzone receives the image paths as a list, which here holds the single file.
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(qrFile);
        params.putStringArrayList("imageUrl", imageUrls);
        params.putInt("req_type", 3);
        publishToQZone(context, params);
    }

    private void shareToQQ(Activity context, Bundle params) {
        // Each call creates a Tencent instance from the QQ app ID and a file-provider authority.
        // The authority is the package name followed by .fileprovider, so package a.b gives
        // a.b.fileprovider.
        Tencent mTencent = Tencent.createInstance(Initiator.QQ_APP_ID, context,
                context.getPackageName() + ".fileprovider");
        mTencent.shareToQQ(context, params, defaultUiListener);
    }

    private void shareToQZone(Activity context, Bundle params) {
        Tencent mTencent = Tencent.createInstance(Initiator.QQ_APP_ID, context,
                context.getPackageName() + ".fileprovider");
        mTencent.shareToQzone(context, params, defaultUiListener);
    }

    private void publishToQZone(Activity context, Bundle params) {
        Tencent mTencent = Tencent.createInstance(Initiator.QQ_APP_ID, context,
                context.getPackageName() + ".fileprovider");
        mTencent.publishToQzone(context, params, defaultUiListener);
    }

    /**
     * PNG is lossless, so the quality argument 100 has no effect on the output. When needRecycle
     * is true the bitmap is recycled after encoding, and the caller must not use it again. The
     * bytes are copied out before the stream is closed, and a failure to close is only printed.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Shared callback for every SDK share started by an instance; it toasts the outcome and logs
     * the error detail, message and code. As a field initializer it is set in the constructor, so
     * it exists before any share method runs even though it is declared below them.
     */
    private final DefaultUiListener defaultUiListener = new DefaultUiListener() {
        @Override
        public void onComplete(Object o) {
            toast("分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            Log.d("ccc", "ShareUtils.onError: " + uiError.errorDetail);
            Log.d("ccc", "ShareUtils.onError: " + uiError.errorMessage);
            Log.d("ccc", "ShareUtils.onError: " + uiError.errorCode);
            toast("分享失败");
        }

        @Override
        public void onCancel() {
            toast("分享取消");
        }
    };

    /**
     * Results passed here reach the SDK only for request codes 10103 and 10104, and all other
     * codes are ignored. The method is static and cannot reach defaultUiListener or the instance
     * toast, so it uses its own listener and ToastUtil.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ分享和QQ空间分享的请求码
        if (requestCode == 10103 || requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new DefaultUiListener() {
                @Override
                public void onComplete(Object o) {
                    ToastUtil.showToast("分享成功");
                }

                @Override
                public void onError(UiError uiError) {
                    Log.d("ccc", "ShareUtils.onError: " + uiError.errorDetail);
                    Log.d("ccc", "ShareUtils.onError: " + uiError.errorMessage);
                    Log.d("ccc", "ShareUtils.onError: " + uiError.errorCode);
                    ToastUtil.showToast("分享失败");
                }

                @Override
                public void onCancel() {
                    ToastUtil.showToast("分享取消");
                }
            });
        }
    }

    private void toast(final String msg) {
        // Posts the toast onto the Android main thread through RxJava, so SDK callbacks on any
        // thread can call it. Any error is dropped by the empty handler.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> ToastUtils.showShort(msg), throwable -> {
                });
    }

    private boolean isWeiXinUnavailable() {
        // Asks Utils whether WeChat is installed and returns the negation.
        return !Utils.INSTANCE.isWeChatInstalled();
    }

    private boolean isQQUnavailable() {
        // Checks installation by the QQ package name, the same package that shareQqText targets.
        return !Utils.INSTANCE.isAppInstalled("com.tencent.mobileqq");
    }

}
