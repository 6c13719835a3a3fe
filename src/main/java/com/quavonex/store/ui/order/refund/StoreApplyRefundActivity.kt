/*
 * Lets the user file a refund request for one order, with a written reason and up to nine photos.
 * The order id and price arrive as Intent extras; the price is shown, and the reason text and the
 * adapter's image list go to StoreApplyRefundViewModel on confirm. The image grid ends in an "add
 * photo" footer, which is removed once the list reaches maxImgCount and re-added through addFooter
 * when it drops below. Results from the gallery, camera and preview screens come back through
 * onActivityResult and update the adapter, keyed by the request codes in the companion object.
 */
package com.quavonex.store.ui.order.refund

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.StringUtils
import com.quavonex.common.ui.dialog.SelectPhotoDialog
import com.quavonex.common.util.GlideImageLoader
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.upload.UploadManager
import com.quavonex.store.BaseActivity
import com.quavonex.store.R
import com.quavonex.store.databinding.ActivityStoreApplyRefundBinding
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.lzy.imagepicker.ui.ImagePreviewDelActivity
import com.lzy.imagepicker.view.CropImageView

/**
 * 申请退款
 */
class StoreApplyRefundActivity: BaseActivity() {
    private lateinit var binding: ActivityStoreApplyRefundBinding
    private lateinit var adapter: ImagePickerAdapter
    private lateinit var viewModel: StoreApplyRefundViewModel

    /**
     * Caps both the gallery selection limit and the grid size; every footer check compares against
     * it.
     */
    private val maxImgCount = 9

    /**
     * Kept so the same footer view can be re-attached after it was removed at the limit.
     */
    private var footer: View? = null
    private var orderId = 0
    /**
     * Stays 0.00 when the caller passes no "price" extra.
     */
    private var price = 0.00

    companion object {
        const val REQUEST_CODE_SELECT = 100
        const val REQUEST_CODE_PREVIEW = 101
        private const val REQUEST_CODE_TAKE = 102

        @JvmStatic
        fun start(context: Context, orderId: Int, price: Double?, launcher: ActivityResultLauncher<Intent>) {
            val it = Intent(context, StoreApplyRefundActivity::class.java)
            // The keys "order_id" and "price" must match the ones read in onCreate.
            it.putExtra("order_id", orderId)
            it.putExtra("price", price)
            return launcher.launch(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each extra falls back to its field's initial value when missing.
        price = intent.getDoubleExtra("price", price)
        orderId = intent.getIntExtra("order_id", orderId)

        super.onCreate(savedInstanceState)
        binding = ActivityStoreApplyRefundBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvPrice.text = StringUtil.formatPrice("￥%s", price)

        initImagePicker()
        initRecyclerView()
        bindViewModel()
        setListener()

        UploadManager.getToken()
    }

    private fun initImagePicker() {
        // ImagePicker is a shared instance, so these settings persist; showDialog later overrides
        // isShowCamera and selectLimit per launch.
        val imagePicker = ImagePicker.getInstance()
        imagePicker.imageLoader = GlideImageLoader()   //设置图片加载器
        imagePicker.isShowCamera = true  //显示拍照按钮
        imagePicker.isSaveRectangle = true //是否按矩形区域保存
        imagePicker.isCrop = false //是否需要剪切
        imagePicker.isMultiMode = true  //多选
        imagePicker.selectLimit = maxImgCount //选中数量
        imagePicker.style = CropImageView.Style.RECTANGLE //裁剪框的形状
        imagePicker.focusWidth = 800 //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.focusHeight = 800 //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.outPutX = 1000 //保存文件的宽度。单位像素
        imagePicker.outPutY = 1000 //保存文件的高度。单位像素
    }

    private fun initRecyclerView() {
        adapter = ImagePickerAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)

        // Sends the whole list plus the tapped index; the edited list comes back under
        // REQUEST_CODE_PREVIEW.
        adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(this, ImagePreviewDelActivity::class.java)
            intent.putExtra("extra_image_items", adapter.data as ArrayList<ImageItem>)
            intent.putExtra("selected_image_position", position)
            intent.putExtra("extra_from_items", true)
            startActivityForResult(intent, REQUEST_CODE_PREVIEW)
        }

        adapter.setOnItemChildClickListener { _, _, position ->
            val isFull = adapter.data.size >= maxImgCount //是否满9张
            adapter.removeAt(position)
            if (isFull) {
                addFooter()
            }
        }

        //添加footer
        adapter.footerViewAsFlow = true

        val footView = View.inflate(context, R.layout.footer_view_add_photo, null)
        footView.setOnClickListener {
            showDialog()
        }
        adapter.addFooterView(footView)
        footer = footView
    }

    /**
     * Re-adds the footer only while the list is below the limit; any exception from the adapter is
     * printed and ignored.
     */
    private fun addFooter() {
        try {
            if (adapter.data.size >= maxImgCount) {
            } else {
                if (footer != null) {
                    adapter.addFooterView(footer!!)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //显示拍照/相册dialog
    private fun showDialog() {
        val dialog = SelectPhotoDialog.newInstance()
        dialog.setOnCameraClickListener {
            // The camera path limits selection to 1 and its result is appended in
            // onActivityResult.
            ImagePicker.getInstance().isShowCamera = true
            ImagePicker.getInstance().selectLimit = 1 //选中数量
            val intent = Intent(context, ImageGridActivity::class.java)
            intent.putExtra("TAKE", true)
            startActivityForResult(intent, REQUEST_CODE_TAKE)
        }
        dialog.setOnGalleryClickListener {
            // The gallery path is seeded with the current list, so its result replaces the grid
            // rather than adding to it.
            ImagePicker.getInstance().isShowCamera = false
            ImagePicker.getInstance().selectLimit = maxImgCount //选中数量
            val intent = Intent(context, ImageGridActivity::class.java)
            intent.putExtra(
                "IMAGES",
                adapter.data as ArrayList<ImageItem>
            )
            startActivityForResult(intent, REQUEST_CODE_SELECT)
        }
        dialog.show(supportFragmentManager, "")
    }

    private fun bindViewModel() {
        viewModel = getViewModel(StoreApplyRefundViewModel::class.java)
        observeMsg(viewModel.message)
        // Loading is hidden on any result; only true closes the screen with RESULT_OK for the
        // caller's launcher.
        observe(viewModel.applyResult) {
            hideLoading()
            if (it) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun setListener() {
        binding.etInput.textChanges(300) {
            // Shows the reason length against 300, e.g. 42 characters gives "42/300".
            binding.tvTextCount.text = StringUtil.format("%d/300", it.length)
        }
        binding.tvConfirm.throttleClick {
            confirm()
        }
    }

    private fun confirm() {
        val reason: String = binding.etInput.text.toString()
        if (TextUtils.isEmpty(reason)) {
            showToast("退款原因不能为空")
            return
        }
        // Runs after the empty check, so "   " passes the first test and is stopped here.
        if (StringUtils.isTrimEmpty(reason)) {
            showToast("退款原因不能全为空格")
            return
        }
        showLoading()
        // Sends whatever images are in the grid now, possibly none.
        viewModel.applyRefund(orderId, reason, adapter.data)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && (requestCode == REQUEST_CODE_SELECT || requestCode == REQUEST_CODE_TAKE)) {
            val images =
                data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>?
            if (images != null) {
                // A photo taken is appended; a gallery pick already contains the earlier images,
                // so it replaces the list.
                if (requestCode == REQUEST_CODE_TAKE) {
                    adapter.addData(images)
                } else {
                    adapter.setList(images)
                }
                // At 9 images the footer goes, so no more can be added until one is removed.
                if (adapter.data.size >= maxImgCount) { //九张照片的时候去掉footer
                    adapter.removeAllFooterView()
                }
            }
        }

        //预览图片返回
        if (resultCode == ImagePicker.RESULT_CODE_BACK && data != null && requestCode == REQUEST_CODE_PREVIEW) {
            val images =
                data.getSerializableExtra("extra_image_items") as ArrayList<ImageItem>?
            if (images != null) {
                // Measured before setList: if the grid was full and the preview returned 7,
                // addFooter restores the footer.
                val isFull = adapter.data.size >= maxImgCount //是否满9张
                adapter.setList(images)
                if (isFull) {
                    addFooter()
                }
            }
        }
    }
}
