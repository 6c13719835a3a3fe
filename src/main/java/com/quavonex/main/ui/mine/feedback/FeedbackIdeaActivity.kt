/*
 * Collects feedback text, a mobile number and up to nine images, then submits them. Images are
 * chosen through the shared ImagePicker singleton and come back through onActivityResult into the
 * adapter. The adapter's footer view serves as the add button and is shown only while fewer than
 * nine images are held. On submit, the inputs are validated, the images are compressed on an io
 * thread and passed to FeedbackUploadFunction. The returned address list is then serialized with
 * Gson and sent, with the text and number, through submitFeedback; with no images an empty address
 * string is sent.
 */
package com.quavonex.main.ui.mine.feedback

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.quavonex.common.BaseActivity
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.ui.dialog.SelectPhotoDialog
import com.quavonex.common.util.GlideImageLoader
import com.quavonex.common.util.Utils
import com.quavonex.main.R
import com.quavonex.main.databinding.ActivityFeedbackIdeaBinding
import com.quavonex.main.network.Network
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.lzy.imagepicker.ui.ImagePreviewDelActivity
import com.lzy.imagepicker.view.CropImageView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import pub.devrel.easypermissions.EasyPermissions

import top.zibin.luban.Luban

/**
 * Description: 意见反馈
 */
class FeedbackIdeaActivity : BaseActivity() {

    private lateinit var binding: ActivityFeedbackIdeaBinding
    private lateinit var adapter: ImagePickerAdapter
    /**
     * Cap on attached images; used as the picker's select limit and to decide when the add footer
     * is removed or restored.
     */
    private val maxImgCount = 9
    /**
     * Inflated once in initRecyclerView and re-added by addFooter after the list drops below the
     * cap; null until then.
     */
    private var footer: View? = null

    companion object {
        /**
         * Request codes routed in onActivityResult: select replaces the list, preview restores it
         * after deletions, and camera appends to it.
         */
        const val REQUEST_CODE_SELECT = 100
        const val REQUEST_CODE_PREVIEW = 101
        private const val REQUEST_CODE_CAMERA = 102

        fun start(context: Context) {
            context.startActivity(Intent(context, FeedbackIdeaActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackIdeaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The picker is configured before the footer click can open it; setListener then wires up
        // the input and submit controls.
        initImagePicker()
        initRecyclerView()
        setListener()
    }

    private fun initImagePicker() {
        // These settings go to a process-wide singleton, so showDialog's later changes to
        // selectLimit and isShowCamera stay in effect until this runs again.
        ImagePicker.getInstance().apply {
            imageLoader = GlideImageLoader()
            isShowCamera = true
            isCrop = false
            isSaveRectangle = true
            isMultiMode = true
            selectLimit = maxImgCount
            style = CropImageView.Style.RECTANGLE
            focusWidth = 800
            focusHeight = 800
            outPutX = 1000
            outPutY = 1000
        }
    }

    private fun initRecyclerView() {
        adapter = ImagePickerAdapter()
        binding.recyclerView.adapter = adapter
        // With four columns, nine images plus the footer take three rows (4, 4, 2).
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(this, ImagePreviewDelActivity::class.java)
            // The list travels as a Serializable extra; the preview screen may delete items and
            // returns the remaining list with RESULT_CODE_BACK.
            intent.putExtra("extra_image_items", adapter.data as ArrayList<ImageItem>)
            intent.putExtra("selected_image_position", position)
            intent.putExtra("extra_from_items", true)
            startActivityForResult(intent, REQUEST_CODE_PREVIEW)
        }
        adapter.setOnItemChildClickListener { _, _, position ->
            val fullToLess = adapter.data.size >= maxImgCount
            adapter.removeAt(position)
            if (fullToLess) {
                addFooter()
            }
        }

        footer = View.inflate(context, R.layout.footer_view_add_photo, null).apply {
            this?.setOnClickListener {
                showDialog()
            }
        }
        // Places the footer in the grid as an ordinary cell beside the images rather than on a row
        // of its own.
        adapter.footerViewAsFlow = true
        footer?.apply {
            adapter.addFooterView(this)
        }
    }

    private fun addFooter() {
        // Re-adding is guarded by the cap; any exception from the adapter is printed and swallowed
        // so the screen keeps working.
        try {
            if (adapter.data.size < maxImgCount) {
                footer?.apply {
                    adapter.addFooterView(this)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.etContent.textChanges {
            // Only warns at 300 characters; the text itself is not shortened here.
            if (it.length >= 300) {
                showToast("字数达到上限")
            }
        }
        binding.btnSubmit.setOnClickListener {
            submit()
        }
    }

    private fun submit() {
        // Checks run in order, and each failure shows a toast and returns before the loading
        // indicator appears.
        if (StringUtils.isTrimEmpty(binding.etContent.text.toString())) {
            showToast("反馈意见不能为空")
            return
        } else if (StringUtils.isSpace(binding.etContent.text.toString())) {
            showToast("反馈意见不能全为空格")
            return
        } else if (!Utils.isMobile(binding.etMobile.text)) {
            showToast("手机号格式不对！请重写")
            return
        }

        // Loading stays visible until a failure path calls hideLoading or a successful submit
        // finishes the activity.
        showLoading()
        uploadFile()

    }

    private fun uploadFile() {
        // With no images, compression and upload are skipped and an empty address string is
        // submitted.
        if (adapter.data.isEmpty()) {
            submitFeedback("")
            return
        }
        Observable.just(adapter.data)
            .subscribeOn(Schedulers.io())
            .map {
                // Paths whose file no longer exists are dropped, so the upload can carry fewer
                // files than the grid shows; if none remain, FeedbackUploadFunction emits an
                // error.
                val files = arrayListOf<File>()
                it.forEach { item ->
                    val file = File(item.path)
                    if (file.exists()) {
                        files.add(file)
                    }
                }
                // Luban compresses synchronously inside this map, which is why the chain
                // subscribes on the io scheduler.
                Luban.with(context)
                    .load(files)
                    .get()
            }
            .flatMap(FeedbackUploadFunction)
            .subscribe(object : ResultObserver<List<String>>() {
                override fun onSuccess(data: List<String>?) {
                    // An empty address list only hides loading: no feedback is submitted and no
                    // message is shown.
                    if (data.isNullOrEmpty()) {
                        hideLoading()
                    } else {
                        // Addresses are sent as one JSON array string; for example, two uploads
                        // give ["a","b"] as imageAddress.
                        submitFeedback(Gson().toJson(data))
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onFail(msg: String) {
                    hideLoading()
                    showToast(msg)
                }
            })
    }

    /**
     * Sends content, image addresses and mobile number; on success the activity finishes, and on
     * failure loading is hidden and the message is shown.
     */
    private fun submitFeedback(imageAddress: String) {
        Network.appApi.submitFeedback(
            binding.etContent.text.toString(),
            imageAddress,
            binding.etMobile.text.toString(),
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<Any>() {
                override fun onSuccess(data: Any?) {
                    showToast("提交意见成功")
                    finish()
                }

                override fun onFail(msg: String) {
                    hideLoading()
                    showToast(msg)
                }
            })
    }

    private fun showDialog() {
        // From Android 13 the image permission is READ_MEDIA_IMAGES, while earlier versions ask
        // for storage; readName supplies the matching label for the dialog titles.
        val readPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            Manifest.permission.READ_MEDIA_IMAGES
        else
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        val readName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            "读取照片权限"
        else
            "存储权限"

        val dialog = SelectPhotoDialog.newInstance()
        dialog.setOnCameraClickListener {
            // Camera mode takes one photo, and onActivityResult appends it to the existing list
            // instead of replacing it.
            ImagePicker.getInstance()
                .setSelectLimit(1)
            if (!EasyPermissions.hasPermissions(
                    this,
                    Manifest.permission.CAMERA,
                    readPermission
                )
            ) {
                // Without the permissions an explanation dialog comes first; no permission is
                // requested here, and confirming just starts the picker in camera mode.
                AlertDialog.Builder(this)
                    .setTitle("示例应用需要摄像头和$readName")
                    .setMessage("用于拍摄照片、选择手机中的照片上传。如果您选择不开启，则无法使用相关功能；但不影响使用与此权限无关的功能")
                    .setNegativeButton("取消") { _, _ -> }
                    .setPositiveButton("下一步") { _, _ ->
                        val cameraIntent = Intent(context, ImageGridActivity::class.java)
                        // 是否是直接打开相机
                        cameraIntent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true)
                        startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA)
                    }
                    .show()
            } else {
                val cameraIntent = Intent(context, ImageGridActivity::class.java)
                // 是否是直接打开相机
                cameraIntent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true)
                startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA)
            }
        }
        dialog.setOnGalleryClickListener {
            // Restores the nine-image limit, because the camera branch lowered it to one on the
            // shared picker.
            ImagePicker.getInstance()
                .setSelectLimit(maxImgCount)
            // Turning off the camera cell on the shared picker also affects later openings, since
            // only initImagePicker turns it back on.
            ImagePicker.getInstance()
                .isShowCamera = false
            if (!EasyPermissions.hasPermissions(
                    this,
                    readPermission
                )
            ) {
                AlertDialog.Builder(this)
                    .setTitle("示例应用需要$readName")
                    .setMessage("用于选择手机中的照片上传。如果您选择不开启，则无法使用相关功能；但不影响使用与此权限无关的功能")
                    .setNegativeButton("取消") { _, _ -> }
                    .setPositiveButton("下一步") { _, _ ->
                        val intent = Intent(context, ImageGridActivity::class.java)
                        // The current images are passed in as the preselection, so the returned
                        // selection can replace the whole list.
                        intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, adapter.data as ArrayList<ImageItem>)
                        startActivityForResult(intent, REQUEST_CODE_SELECT)
                    }
                    .show()
            } else {
                val intent = Intent(context, ImageGridActivity::class.java)
                intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, adapter.data as ArrayList<ImageItem>)
                startActivityForResult(intent, REQUEST_CODE_SELECT)
            }
        }
        dialog.show(supportFragmentManager, "")
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && (requestCode == REQUEST_CODE_SELECT || requestCode == REQUEST_CODE_CAMERA)) {
                // The gallery result replaces the whole list and a camera photo is appended; at
                // nine images the add button is removed.
                val images = data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>?
                if (images != null) {
                    if (requestCode == REQUEST_CODE_CAMERA) adapter.addData(images) else adapter.setList(images)
                    if (adapter.data.size >= maxImgCount) {
                        adapter.removeAllFooterView()
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                val images = data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS) as ArrayList<ImageItem>?
                if (images != null) {
                    // As with single deletions, the footer is restored only if the list was full
                    // before the preview; addFooter checks the size again, so returning with all
                    // nine kept adds nothing.
                    val fullToLess = adapter.data.size >= maxImgCount
                    adapter.setList(images)
                    if (fullToLess) {
                        addFooter()
                    }
                }
            }
        }
    }
}
