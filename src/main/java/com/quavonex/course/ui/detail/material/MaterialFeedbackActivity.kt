/*
 * Collects written feedback and up to three images for a course node and submits them through
 * MaterialFeedbackViewModel. onCreate reads the ids from the launching intent, configures the
 * shared ImagePicker singleton and sets up a three-column grid whose footer view is the add-photo
 * button, then wires the observers and listeners. Picking, taking and previewing images each run
 * as an activity launched for result, and onActivityResult merges the returned lists into the
 * adapter. The footer is removed once the list reaches maxImgCount and re-added when a removal
 * drops it below. confirm validates the text, disables the button and shows loading until
 * submitResult fires.
 */
package com.quavonex.course.ui.detail.material

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.StringUtils
import com.quavonex.common.BaseActivity
import com.quavonex.common.ui.dialog.SelectPhotoDialog
import com.quavonex.common.util.GlideImageLoader
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.upload.UploadManager
import com.quavonex.course.R
import com.quavonex.course.databinding.ActivityMaterialFeedbackBinding
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.lzy.imagepicker.ui.ImagePreviewDelActivity
import com.lzy.imagepicker.view.CropImageView

class MaterialFeedbackActivity : BaseActivity() {
    private var courseId = 0
    private var nodeId = 0
    /**
     * Serves both as the picker's select limit for the gallery and as the threshold for hiding the
     * add-photo footer.
     */
    private val maxImgCount = 3
    private lateinit var viewModel: MaterialFeedbackViewModel
    private lateinit var binding:ActivityMaterialFeedbackBinding
    private val adapter: ImagePickerAdapter = ImagePickerAdapter()
    /**
     * Kept so addFooter can re-attach the same view after removeAllFooterView has taken it out.
     */
    private var footer: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate; a missing extra leaves the default 0.
        courseId = intent.getIntExtra("course_id", courseId)
        nodeId = intent.getIntExtra("node_id", nodeId)
        super.onCreate(savedInstanceState)
        binding=ActivityMaterialFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImagePicker()
        initRecyclerView()
        bindViewModel()
        setListener()
        UploadManager.getToken()
    }

    private fun initImagePicker() { //图片选择
        val imagePicker = ImagePicker.getInstance()
        imagePicker.setImageLoader(GlideImageLoader())
        imagePicker.isShowCamera = true
        imagePicker.isSaveRectangle = true
        imagePicker.isCrop = false
        imagePicker.isMultiMode = true
        // The picker is a shared singleton, so showDialog overwrites this before each launch: 1
        // for the camera, maxImgCount for the gallery.
        imagePicker.selectLimit = maxImgCount
        imagePicker.style = CropImageView.Style.RECTANGLE
        imagePicker.focusWidth = 800
        imagePicker.focusHeight = 800
        imagePicker.outPutX = 1000
        imagePicker.outPutY = 1000
    }
    private fun initRecyclerView() { //图片显示
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        adapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this, ImagePreviewDelActivity::class.java)
            intent.putExtra("extra_image_items", this.adapter.data as ArrayList<ImageItem>)
            intent.putExtra("selected_image_position", position)
            intent.putExtra("extra_from_items", true)
            this.startActivityForResult(intent, REQUEST_CODE_PREVIEW)
        }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val delFull = this.adapter.data.size >= maxImgCount
            this.adapter.removeAt(position)
            if (delFull) {
                addFooter()
            }
        }
        // Lets the footer flow as a grid cell next to the images instead of taking its own row.
        adapter.footerViewAsFlow = true

        val footer = View.inflate(context, R.layout.footer_view_add_photo, null)
        footer.setOnClickListener { showDialog() }
        this.adapter.addFooterView(footer)
        this.footer = footer
    }

    private fun addFooter() {
        try {
            // Guard keeps the button hidden while the list is full.
            if (adapter.data.size < maxImgCount) footer?.let {
                this.adapter.addFooterView(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(
            MaterialFeedbackViewModel::class.java
        )
        viewModel.message.observe(this, Observer { s -> showToast(s) })
        // A false result only re-enables the button; error text arrives through message.
        viewModel.submitResult.observe(this) { aBoolean: Boolean ->
            hideLoading()
            binding.tvConfirm.isEnabled = true
            if (aBoolean) {
                showToast("意见提交成功")
                finish()
            }
        }
    }

    private fun showDialog() {
        val dialog = SelectPhotoDialog.newInstance()
        dialog.setOnCameraClickListener {
            ImagePicker.getInstance().isShowCamera = true
            ImagePicker.getInstance().selectLimit = 1
            val intent = Intent(context, ImageGridActivity::class.java)
            intent.putExtra("TAKE", true)
            this.startActivityForResult(intent, REQUEST_CODE_TAKE)
        }
        dialog.setOnGalleryClickListener {
            ImagePicker.getInstance().isShowCamera = false
            ImagePicker.getInstance().selectLimit = maxImgCount
            val intent = Intent(context, ImageGridActivity::class.java)
            // The current selection is handed over, so the returned list replaces the adapter data
            // in onActivityResult.
            intent.putExtra("IMAGES", adapter.data as ArrayList<ImageItem>)
            this.startActivityForResult(intent, REQUEST_CODE_SELECT)
        }
        dialog.show(supportFragmentManager, "")
    }

    private fun setListener() {
        // Updates the counter with the current length shown against 300.
        binding.etInput.textChanges(300){
            binding.tvTextCount.text =
                StringUtil.format("%d/300", it.length)
        }
        binding.tvConfirm.throttleClick { confirm() }
    }

    private fun confirm() {
        val content: String = binding.etInput.text.toString()
        if (TextUtils.isEmpty(content)) {
            showToast("意见内容不能为空")
            return
        }
        // TextUtils.isEmpty misses whitespace-only input such as "   ", which this check rejects.
        if (StringUtils.isTrimEmpty(content)) {
            showToast("意见内容不能全为空格")
            return
        }
        showLoading()
        // Disabled until submitResult re-enables it, so one submission is in flight at a time.
        binding.tvConfirm.isEnabled = false
        // Sends the adapter's image list as it stands, which may be empty.
        viewModel.feedback(nodeId, content, adapter.data)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker answers with RESULT_CODE_ITEMS for a selection and RESULT_CODE_BACK from the
        // preview screen; the request code tells which launch the answer belongs to.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && (requestCode == REQUEST_CODE_SELECT || requestCode == REQUEST_CODE_TAKE)) {
            val images = data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>?
            if (images != null) {
                // A camera result holds one new image and is appended, while a gallery result
                // already includes the previous selection and replaces the list; e.g. 2 images
                // plus one taken gives 3, and the next line drops the footer.
                if (requestCode == REQUEST_CODE_TAKE) adapter.addData(images) else adapter.setList(images)
                if (adapter.data.size >= maxImgCount) adapter.removeAllFooterView()
            }
        }
        if (resultCode == ImagePicker.RESULT_CODE_BACK && data != null && requestCode == REQUEST_CODE_PREVIEW) {
            val images = data.getSerializableExtra("extra_image_items") as ArrayList<ImageItem>?
            if (images != null) {
                // The preview screen may have deleted images; if the list was full the footer was
                // absent, so addFooter re-adds it when the new size is below the limit.
                val delFull = adapter.data.size >= maxImgCount
                adapter.setList(images)
                if (delFull) addFooter()
            }
        }
    }

    companion object {
        const val REQUEST_CODE_SELECT = 100
        const val REQUEST_CODE_PREVIEW = 101
        private const val REQUEST_CODE_TAKE = 102
        /**
         * The extra keys must match the ones onCreate reads.
         */
        @JvmStatic
        fun start(context: Context, courseId: Int, nodeId: Int) {
            val starter = Intent(context, MaterialFeedbackActivity::class.java)
            starter.putExtra("course_id", courseId)
            starter.putExtra("node_id", nodeId)
            context.startActivity(starter)
        }
    }
}
