/*
 * Shows an award detail screen that downloads the award image from the URL in its launch intent,
 * displays it, and lets the user save it to the gallery. onCreate reads the intent extras, then
 * wires the view model, the click listeners and the initial display, in that order. Applying, or
 * applying again, opens a teacher-name dialog whose confirmation submits through HonorViewModel.
 * The submitResult observer then switches the screen to the applied state and sets RESULT_OK for
 * the launcher. start builds the intent with exactly the extras onCreate reads.
 */
package com.quavonex.match.ui.honor

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ImageUtils
import com.quavonex.common.util.ToastUtil
import com.quavonex.common.util.Utils
import com.quavonex.match.BaseActivity
import com.quavonex.match.R
import com.quavonex.match.databinding.ActivityHonorDetailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.EasyPermissions
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class HonorDetailActivity : BaseActivity() {

    private var itemId: Int = 0
    private var teacherName: String = ""
    private var imageUrl = ""
    private lateinit var viewModel: HonorViewModel
    /**
     * Null until the download finishes, and stays null if it fails; saveAward does nothing while
     * it is null.
     */
    var awardBitmap: Bitmap? = null
    lateinit var binding: ActivityHonorDetailBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate; absent values keep the defaults 0 and "".
        itemId = intent.getIntExtra("item_id", itemId)
        teacherName = intent.getStringExtra("teacher_name") ?: teacherName
        imageUrl = intent.getStringExtra("image_url") ?: imageUrl
        super.onCreate(savedInstanceState)
        binding = ActivityHonorDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utils.transparentStatusBar(this, R.id.topView)

        bindViewModel()

        setListener()

        showData()

    }

    private fun showData() {
        // A non-empty image URL takes priority: when both extras are set, only the image is loaded
        // and the applied state is not shown.
        if (imageUrl.isNotEmpty()) {
            showLoading()
            binding.applyLayout.visibility = View.INVISIBLE
            lifecycleScope.launch(Dispatchers.IO) {
                // Runs on the IO dispatcher; the UI is touched only after switching back to Main.
                awardBitmap = getBitmap(imageUrl)
                withContext(Dispatchers.Main) {
                    hideLoading()
                    binding.imageView.setImageBitmap(awardBitmap)
                }
            }
        } else if (teacherName.isNotEmpty()) {
            showApplied()
        }
    }


    /**
     * Returns null when the URL is malformed (MalformedURLException is an IOException), the
     * request fails, or BitmapFactory cannot decode the stream.
     */
    private fun getBitmap(path: String): Bitmap? {
        val url: URL
        var bitmap: Bitmap? = null
        try {
            url = URL(path)
            val conn = url.openConnection() as HttpURLConnection
            conn.doInput = true
            conn.connect()
            val `is` = conn.inputStream
            bitmap = BitmapFactory.decodeStream(`is`)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bitmap
    }


    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(HonorViewModel::class.java)
        // Each successful emission marks the item as applied and sets RESULT_OK, so the launcher
        // that started this screen receives an OK result.
        viewModel.submitResult.observe(this) {
            hideLoading()
            // A false result only clears the loading indicator and leaves the screen unchanged.
            if (!it) return@observe
            showToast("申请成功，等待发放")
            showApplied()
            setResult(Activity.RESULT_OK)
        }
    }

    private fun showApplied() {
        binding.ivApply.setImageResource(R.drawable.ic_apply_award_success)
        binding.tvMessage.text = "申请成功，等待发放"
        binding.tvTip.text = "指导老师：${teacherName}"
        binding.btnApply.visibility = View.GONE
        binding.btnApplyAgain.visibility = View.VISIBLE
    }

    private fun setListener() {
        binding.btnSave.setOnClickListener {
            save()
        }
        throttleClick(binding.btnApply) {
            showDialog()
        }
        throttleClick(binding.btnApplyAgain) {
            showDialog()
        }
    }

    private fun showDialog() {
        val teacher = DialogSubmitTeacher.newInstance(teacherName)
        // The entered name is stored before submitting, so the later showApplied call displays the
        // new teacher.
        teacher.onConfirm = {
            teacherName = it
            teacher.showLoading()
            viewModel.submitTeacherName(itemId, teacherName)
        }
        teacher.show(supportFragmentManager, "teacher")
    }

    private fun save() {
        // Below API 29, saving to the album needs WRITE_EXTERNAL_STORAGE. Without it, a rationale
        // dialog is shown and the method returns without saving, so the user must tap save again
        // after granting.
        if (Build.VERSION.SDK_INT < 29) {
            if (!EasyPermissions.hasPermissions(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                androidx.appcompat.app.AlertDialog.Builder(this@HonorDetailActivity)
                    .setTitle("职学园需要存储权限")
                    .setMessage("用于保存图片到手机中。如果您选择不开启，则无法使用相关功能；但不影响使用与此权限无关的功能")
                    .setNegativeButton("取消") { dialog, which -> }
                    .setPositiveButton("下一步") { dialog, which ->
                        checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE) {}
                    }
                    .show()
                return
            }
        }
        saveAward()
    }

    private fun saveAward() {
        awardBitmap?.let {
            showLoading()
            // save2Album returns null on failure, in which case no toast is shown; the save runs
            // synchronously on the main thread between showLoading and hideLoading.
            val file = ImageUtils.save2Album(it, Bitmap.CompressFormat.JPEG)
            file?.let {
                ToastUtil.showShort("奖状已保存到相册")
            }
            hideLoading()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the pixel memory; no view may use the bitmap after this.
        awardBitmap?.recycle()
    }

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            itemId: Int,
            teacherName: String?,
            imageUrl: String?,
            launcher: ActivityResultLauncher<Intent>,
        ) {
            // A null teacherName or imageUrl is stored as null, and getStringExtra then returns
            // null, so onCreate falls back to "".
            val intent = Intent(context, HonorDetailActivity::class.java).apply {
                putExtra("item_id", itemId)
                putExtra("teacher_name", teacherName)
                putExtra("image_url", imageUrl)
            }
            launcher.launch(intent)
        }
    }
}
