/*
 * Shows a full-screen dialog that loads share data for one catalog, fills a poster layout with it
 * and a QR code of the share link, and lets the user share the poster image or save it to the
 * album. newInstance stores the catalog id and duration as arguments, onCreate reads them, and
 * onViewCreated then wires the buttons and starts the request. The poster is snapshotted lazily to
 * one JPEG file whose path is kept in filePath, and showData clears that path so the next share or
 * save redraws it.
 */
package com.quavonex.edu.questionbank.result

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ImageUtils
import com.quavonex.common.R
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.share.ShareUtils
import com.quavonex.common.util.QrCodeUtil
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.ToastUtil
import com.quavonex.common.util.Util
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.edu.questionbank.databinding.DialogSharePracticeBinding
import com.quavonex.edu.questionbank.network.Network
import com.quavonex.edu.questionbank.network.model.PracticeShareData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 分享弹窗
 */
class SharePracticeDialogFragment : DialogFragment() {

    private var catalogId = 0
    private var duration = 0L

    private lateinit var binding: DialogSharePracticeBinding
    private var filePath: String? = null

    /**
     * Subscription of the share-data request, kept from onSubscribe so onDestroy can dispose it
     * once the fragment is gone.
     */
    private var disposable: Disposable? = null
    /**
     * Subscription of the latest album save; each saveImage call replaces it, and only the one
     * held here is disposed in onDestroy.
     */
    private var d: Disposable? = null

    companion object {
        fun newInstance(catalogId: Int, duration: Long) =
            SharePracticeDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("catalog_id", catalogId)
                    putLong("duration", duration)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing arguments leave both values at 0.
            catalogId = it.getInt("catalog_id", 0)
            duration = it.getLong("duration", 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogSharePracticeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListener()
        loadData()
    }

    private fun setListener() {
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvShareToWeichat.setOnClickListener { share(it) }
        binding.tvShareToCircle.setOnClickListener { share(it) }
        binding.tvShareToQq.setOnClickListener { share(it) }
        binding.tvShareToQzone.setOnClickListener { share(it) }
        binding.tvSavePoster.setOnClickListener {
            // The poster file is reused; later saves and shares read the same path without
            // redrawing the layout until new data is shown.
            if (TextUtils.isEmpty(filePath)) {
                createSnapshot()
            }
            saveImage(filePath)
        }
    }

    /**
     * Makes sure a poster file exists before passing its path on; the view id is matched against
     * the common module's R, and a click matching none of the four ids only takes the snapshot.
     */
    private fun share(v: View){
        if (TextUtils.isEmpty(filePath)) {
            createSnapshot()
        }
        when (v.id) {
            R.id.tv_share_to_weichat -> shareToWeichat()
            R.id.tv_share_to_circle -> shareToCircle()
            R.id.tv_share_to_qq -> shareToQq()
            R.id.tv_share_to_qzone -> shareToQZone()
        }
    }

    /**
     * Fetches on the io scheduler and delivers on the main thread; a null payload or a failure
     * leaves the poster unfilled and filePath as it was.
     */
    private fun loadData() {
        Network.getInstance()
            .getQuestionApi()
            .getShareData(catalogId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<PracticeShareData>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposable = d
                }

                override fun onSuccess(data: PracticeShareData?) {
                    data ?: return
                    showData(data)
                }

                override fun onFail(msg: String) {

                }
            })
    }

    private fun showData(data: PracticeShareData) {
        binding.tvTitle.text = StringUtil.format("%s：%s", data.textbook ?: "", data.catalog ?: "")
        GlideManager.showAvatar(context, data.avatar, binding.ivAvatar)
        binding.tvNickname.text = data.nickname ?: ""
        binding.tvQuestionCount.text = (data.questionCount ?: 0).toString()
        binding.tvCorrectCount.text = (data.correctCount ?: 0).toString()

        // round the duration up to whole minutes
        var minutes = duration.toInt() / 60
        // For example, 125 gives 2 with 5 left over, so 3 is shown, while 120 shows exactly 2.
        if (duration.toInt() % 60 > 0) {
            minutes++
        }
        binding.tvDuration.text = minutes.toString()

        // Encodes the share link as a 600 by 600 pixel QR bitmap, black on white.
        val bitmap = QrCodeUtil.createQrCodeBitmap(
            data.link, 600, 600, "UTF-8",
            "H", "", Color.BLACK, Color.WHITE
        )
        binding.ivQRCode.setImageBitmap(bitmap)
        // Drops any earlier snapshot, which may have been taken before the data arrived, so the
        // next share or save redraws the filled layout.
        filePath = null
    }

    private fun shareToWeichat() {
        ShareUtils.getInstance()
            .shareImageToWeixin(activity, filePath)
    }

    private fun shareToCircle() {
        ShareUtils.getInstance()
            .shareImageToWeixinCircle(activity, filePath)
    }

    private fun shareToQq() {
        ShareUtils.getInstance()
            .shareImageToQQ(activity, filePath)
    }

    private fun shareToQZone() {
        ShareUtils.getInstance()
            .shareImageToQZone(activity, filePath)
    }

    /**
     * Renders postLayout through Util.getScrollViewBitmap and writes it as JPEG under a fixed name
     * in the app-specific pictures directory, so each call overwrites the previous poster; without
     * a context it returns and leaves filePath unchanged.
     */
    private fun createSnapshot() {
        context ?: return
        val pictureDir = requireContext()
            .getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        filePath = pictureDir.path + "/practice_poster.jpg"
        ImageUtils.save(
            Util.getScrollViewBitmap(binding.postLayout), filePath, Bitmap.CompressFormat.JPEG
        )
    }

    /**
     * Stretches the dialog window to match the parent both ways and gives it a fully transparent
     * background; this runs on every resume.
     */
    override fun onResume() {
        dialog?.let {
            val params = it.window!!.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.window!!.attributes = params
            it.window!!.setBackgroundDrawable(ColorDrawable(0))
        }
        super.onResume()
    }

    /**
     * Reads the poster back from disk and copies it into the album on the io scheduler; the toast
     * shows on the main thread only when save2Album returns non-null, and errors reach an empty
     * handler.
     */
    private fun saveImage(path: String?) {
        d = Observable.just(path)
            .subscribeOn(Schedulers.io())
            .map { ImageUtils.getBitmap(path) }
            .map { ImageUtils.save2Album(it, Bitmap.CompressFormat.JPEG) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ t ->
                t?.let {
                    ToastUtil.showShort("已保存到相册")
                }
            }, { })
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        d?.dispose()
    }

}
