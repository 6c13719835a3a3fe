/*
 * Shows a full-screen dialog with a course share poster, fetched by course id, and lets the user
 * send a snapshot of it to four share targets or save it to the photo album. onViewCreated wires
 * the buttons and then starts the request, and a successful response goes to showData, which fills
 * the poster views and draws a QR code for the course link. Share and save both render the poster
 * layout to a JPEG at filePath on first use and reuse that file until showData clears it. The
 * request and save subscriptions are held in fields and disposed in onDestroy.
 */
package com.quavonex.common.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ImageUtils;
import com.quavonex.common.R;
import com.quavonex.common.databinding.CustomDialogSharePosterBinding;
import com.quavonex.common.network.BaseNetwork;
import com.quavonex.common.network.ResultObserver;
import com.quavonex.common.network.model.SharePosterInfo;
import com.quavonex.common.share.ShareUtils;
import com.quavonex.common.util.QrCodeUtil;
import com.quavonex.common.util.StringUtil;
import com.quavonex.common.util.ToastUtil;
import com.quavonex.common.util.glide.GlideManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 描述：分享海报下载页面
 */
public class SharePosterDialogFragment extends DialogFragment {
    private CustomDialogSharePosterBinding binding;
    private int courseId;
    /**
     * Subscription of the poster request, kept so onDestroy can stop a late response from calling
     * showData after the views are gone.
     */
    private Disposable disposable;
    /**
     * Subscription of the latest save-to-album job; each save tap replaces it, and onDestroy
     * disposes the one currently held.
     */
    private Disposable d;
    /**
     * Path of the JPEG snapshot of the poster. It stays empty until the first share or save, and
     * that same file is reused for every later action until new poster data is shown.
     */
    private String filePath;


    /**
     * The course id goes in the arguments bundle rather than a field so it is restored when the
     * system recreates the fragment; onCreate reads it back.
     */
    public static SharePosterDialogFragment newInstance(int courseId) {
        Bundle bundle = new Bundle();
        bundle.putInt("course_id", courseId);
        SharePosterDialogFragment frag = new SharePosterDialogFragment();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key yields 0, which loadData then sends as the course id.
            courseId = getArguments().getInt("course_id", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CustomDialogSharePosterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListener();
        loadData();
    }

    private void setListener() {
        binding.ivClose.setOnClickListener(view -> dismiss());
        binding.tvShareToWeichat.setOnClickListener(this::share);
        binding.tvShareToCircle.setOnClickListener(this::share);
        binding.tvShareToQq.setOnClickListener(this::share);
        binding.tvShareToQzone.setOnClickListener(this::share);
        binding.tvSavePoster.setOnClickListener(view -> {
            // The snapshot is reused. A poster that finishes loading after the first tap clears
            // filePath, so it is captured again on the next tap.
            if (TextUtils.isEmpty(filePath)) {
                createSnapshot();
            }
            saveImage(filePath);
        });
    }

    /**
     * Every share button writes the snapshot before it sends the file, so the image reflects what
     * the poster layout shows at the moment of the first tap after the poster was last drawn.
     */
    private void share(View v) {
        if (TextUtils.isEmpty(filePath)) {
            createSnapshot();
        }
        // The clicked view's id picks the target; an id outside this chain does nothing beyond the
        // snapshot already written.
        int id = v.getId();
        if (id == R.id.tv_share_to_weichat) {
            shareToWeichat();
        } else if (id == R.id.tv_share_to_circle) {
            shareToCircle();
        } else if (id == R.id.tv_share_to_qq) {
            shareToQq();
        } else if (id == R.id.tv_share_to_qzone) {
            shareToQZone();
        }
    }

    private void loadData() {
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // which showData needs because it touches views. A null body is ignored, and a failure
        // leaves the poster as laid out.
        BaseNetwork.Companion.getInstance()
                .getBaseApi()
                .getCourseSharePoster(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<SharePosterInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(SharePosterInfo data) {
                        if (data == null) {
                            return;
                        }
                        showData(data);
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
    }

    private void showData(SharePosterInfo data) {
        GlideManager.showCourseCover(getContext(), data.getCover(), binding.ivCourseCover);
        binding.tvCourseTitle.setText(data.getName());
        binding.tvCoursePrice.setText(StringUtil.numberFormat(data.getPrice()));
        binding.tvCoursePurchasedCount.setText(StringUtil.format("已购买：%d人", data.getPurchasedCount()));
        // Builds a 600 by 600 black-on-white QR bitmap that encodes the course link, so the shared
        // or saved poster carries that link.
        Bitmap bitmap = QrCodeUtil.createQrCodeBitmap(data.getLink(), 600, 600,
                "UTF-8", "H", "",
                Color.BLACK, Color.WHITE);
        binding.ivQRCode.setImageBitmap(bitmap);
        // Clears the cached snapshot so the next share or save captures the layout with this data
        // instead of an older image.
        filePath = null;
    }

    /**
     * 分享到微信
     */
    private void shareToWeichat() {
        ShareUtils.getInstance().shareImageToWeixin(getActivity(), filePath);
    }

    /**
     * 分享到朋友圈
     */
    private void shareToCircle() {
        ShareUtils.getInstance().shareImageToWeixinCircle(getActivity(), filePath);
    }

    /**
     * 分享到QQ
     */
    private void shareToQq() {
        ShareUtils.getInstance().shareImageToQQ(getActivity(), filePath);
    }

    /**
     * 分享到QQ空间
     */
    private void shareToQZone() {
        ShareUtils.getInstance().shareImageToQZone(getActivity(), filePath);
    }

    private void createSnapshot() {
        if (getContext() == null) {
            return;
        }
        // The file name is fixed inside the app's external pictures directory, so each capture
        // overwrites the previous poster image.
        filePath = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/poster_snapshot.jpg";
        // Renders the poster layout as currently drawn and writes it as JPEG on the calling
        // thread, so the file exists before the share call that follows reads filePath.
        Bitmap bitmap = ImageUtils.view2Bitmap(binding.postLayout);
        ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.JPEG);
    }

    @Override
    public void onResume() {
        if (getDialog() != null) {
            // Window attributes are set before super.onResume, so the dialog opens at full screen
            // size with a transparent window background and the layout draws its own backdrop.
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            //自定义布局自己处理宽高
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(params);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        super.onResume();
    }

    private void saveImage(String path) {
        // Reads the snapshot file back into a bitmap and copies it into the system album on the IO
        // scheduler, then shows a toast on the main thread only when a file was returned. The
        // empty error consumer keeps a failure from reaching RxJava's global error handler.
        d = Observable.just(path)
                .subscribeOn(Schedulers.io())
                .map(s -> ImageUtils.getBitmap(path))
                .map(bitmap -> ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    if (file != null) {
                        ToastUtil.showShort("已保存到相册");
                    }
                }, throwable -> {
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        if (d != null) {
            d.dispose();
        }
    }
}
