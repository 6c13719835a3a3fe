/*
 * Runs a screen for creating or editing a class group and showing its QR code. The optional
 * "group" and "from_list" extras set the starting state, and a ViewModel's two LiveData streams,
 * data and saveResult, drive the UI. Generate sends the typed name; when a group comes back,
 * showQrCode swaps the Generate button for Save. Save then sends the stored group id with the
 * name. Long-pressing the QR image downloads it on an IO thread and writes it to the photo album.
 */
package com.quavonex.teacher.ui.group.create

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.quavonex.common.app.AppData
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.ToastUtil
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.teacher.BaseActivity
import com.quavonex.teacher.databinding.ActivityCreateClassGroupBinding
import com.quavonex.teacher.network.model.ClassGroup
import com.quavonex.teacher.ui.group.list.ClassGroupListActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class CreateClassGroupActivity : BaseActivity() {
    private var fromList = false

    private lateinit var binding: ActivityCreateClassGroupBinding
    private lateinit var viewModel: CreateClassGroupViewModel

    private var group: ClassGroup? = null
    private var groupName = ""
    private var qrCodeUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both extras are read before anything else in onCreate, so group and fromList are set
        // before the views and observers use them.
        group = intent.getSerializableExtra("group") as ClassGroup?
        fromList = intent.getBooleanExtra("from_list", fromList)
        super.onCreate(savedInstanceState)
        binding = ActivityCreateClassGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (fromList) {
            // INVISIBLE hides the records link but keeps its layout space.
            binding.tvRecords.visibility = View.INVISIBLE
        }
        bindViewModel()
        setListener()

        // When editing an existing group, the name is prefilled first, so showQrCode copies it
        // into groupName and switches to save mode if the group has a non-empty qrCode.
        group?.let {
            binding.etInput.setText(it.name ?: "")
            showQrCode(it.qrCode ?: "")
        }
        binding.tvSchool.text = AppData.getInstance().teacherSchoolName ?: ""
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(CreateClassGroupViewModel::class.java)
        // Every emission clears loading and re-enables Generate, null included. Only a non-null
        // group is stored, so a later save sends its id.
        viewModel.data.observe(this) {
            hideLoading()
            binding.tvGenerate.isEnabled = true
            it?.let {
                group = it
                showToast("课程组创建成功")
                showQrCode(it.qrCode ?: "")
                setResult(RESULT_OK)
            }
        }
        viewModel.saveResult.observe(this) {
            // Mirrors the data observer. On success it reports RESULT_OK before finish(), so the
            // launcher receives the result.
            hideLoading()
            binding.tvSave.isEnabled = true
            it?.let {
                showToast("保存成功")
                setResult(RESULT_OK)
                showQrCode(it.qrCode ?: "")
                finish()
            }
        }
    }

    private fun setListener() {
        throttleClick(binding.tvRecords) {
            ClassGroupListActivity.start(this@CreateClassGroupActivity)
        }
        throttleClick(binding.tvGenerate) {
            generate()
        }
        throttleClick(binding.tvSave) {
            save()
        }
        binding.ivQRCode.setOnLongClickListener {
            // Returning false leaves the long press unconsumed until a QR code URL has been shown.
            if (qrCodeUrl.isNullOrEmpty()) {
                false
            } else {
                saveImage(this@CreateClassGroupActivity.qrCodeUrl)
                true
            }
        }
    }

    /**
     * The download and album write run on Schedulers.io, and only the toast runs on the main
     * thread. Errors are printed, and the subscription is handed to addDisposable.
     */
    private fun saveImage(imagePath: String?) {
        addDisposable(
            Observable.just(imagePath)
                .subscribeOn(Schedulers.io())
                .map {
                    getBitmap(imagePath)
                }.map {
                    // 这里直接返回ImageUtils.save2Album的返回值
                    ImageUtils.save2Album(
                        it,
                        Bitmap.CompressFormat.JPEG
                    )
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ file ->
                    file?.let {
                        // Shown only when save2Album returns a non-null file.
                        ToastUtil.showShort("二维码已保存到相册")
                    }
                }, { error ->
                    error.printStackTrace()
                }))
    }

    /**
     * Opens an HTTP connection to path and decodes the response body. An IOException is printed
     * and leaves the result null.
     */
    private fun getBitmap(path: String?): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val imgUrl = URL(path)
            val conn = imgUrl
                .openConnection() as HttpURLConnection
            conn.doInput = true
            conn.connect()
            val `is` = conn.inputStream
            bitmap = BitmapFactory.decodeStream(`is`)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bitmap
    }

    private fun generate() {
        val text = binding.etInput.text.toString()
        // An empty name stops here, before the keyboard is hidden or loading starts.
        if (text.isEmpty()) {
            showToast("请输入名称")
            return
        }
        KeyboardUtils.hideSoftInput(binding.etInput)
        showLoading()
        // The button stays disabled until the data observer re-enables it, which blocks repeat
        // requests.
        binding.tvGenerate.isEnabled = false
        viewModel.generate(text)
    }

    private fun save() {
        val text = binding.etInput.text.toString()
        if (text.isEmpty()) {
            showToast("请输入名称")
            return
        }
        KeyboardUtils.hideSoftInput(binding.etInput)
        showLoading()
        // Re-enabled by the saveResult observer.
        binding.tvSave.isEnabled = false
        // group?.id is null when no group has been generated or passed in.
        viewModel.save(group?.id, text)
    }

    private fun showQrCode(url: String) {
        // An empty URL returns early and leaves the UI in generate mode.
        if (url.isNullOrEmpty()) {
            return
        }
        // The caption uses the name in the input at display time, not the name returned by the
        // server.
        groupName = binding.etInput.text.toString()
        qrCodeUrl = url

        binding.tvGenerate.visibility = View.GONE
        binding.tvSave.visibility = View.VISIBLE
        binding.qrCodeLayout.visibility = View.VISIBLE
        binding.tvGroupName.text = StringUtil.format("课程组名称：%s", groupName)

        GlideManager.showQrCode(this, url, binding.ivQRCode)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, CreateClassGroupActivity::class.java)
            context.startActivity(starter)
        }

        @JvmStatic
        fun start(context: Context, group: ClassGroup?,
                  launcher: ActivityResultLauncher<Intent>) {
            val starter = Intent(context, CreateClassGroupActivity::class.java)
            starter.putExtra("from_list", true)
            starter.putExtra("group", group)
            launcher.launch(starter)
        }
    }
}
