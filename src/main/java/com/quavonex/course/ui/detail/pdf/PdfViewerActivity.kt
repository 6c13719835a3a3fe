/*
 * Shows one course document that is identified by its remote URL. It searches the course's Aria
 * download list on an IO coroutine for that URL. If a completed entity is found, it opens the
 * stored file. If not, it registers a DownloadEntityListener and starts a download into an
 * app-specific per-user folder, then opens the file once the listener sees a matching completed
 * entity. PDFs are drawn in the embedded viewer, and other extensions are handed to an external
 * app through a chooser. Visible time is summed between onResume and onPause, then reported as
 * study minutes in onDestroy.
 */
package com.quavonex.course.ui.detail.pdf

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.arialyy.aria.core.common.AbsEntity
import com.arialyy.aria.core.download.DownloadEntity
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.quavonex.common.BaseActivity
import com.quavonex.common.app.AppData
import com.quavonex.common.network.ResultObserver
import com.quavonex.course.databinding.ActivityPdfViewerBinding
import com.quavonex.course.network.Network
import com.quavonex.course.ui.detail.material.MaterialFeedbackActivity
import com.quavonex.course.ui.download.AriaDownloadManager
import com.quavonex.course.ui.download.AriaInitiator
import com.quavonex.course.ui.download.DownloadEntityListener
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

class PdfViewerActivity : BaseActivity() {

    private lateinit var binding: ActivityPdfViewerBinding
    /**
     * Remote URL from the "path" extra. It is both the key matched against each download entity's
     * url and the source passed to the download.
     */
    private var filePath: String = ""
    private var courseId: Int = 0
    private var itemId: Int = 0
    /**
     * Set in onResume and read in onPause. Duration holds the milliseconds summed over every
     * resume-to-pause span.
     */
    private var startTimestamp: Long = 0
    private var duration: Long = 0
    /**
     * Stored so that onDestroy removes exactly the listener this screen registered.
     */
    private var downloadListener: DownloadEntityListener? = null

    /**
     * The result callback is empty, so this launcher only starts the chooser from openFile.
     */
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Missing extras fall back to an empty path, ids of 0, an empty title and a hidden
        // feedback button.
        filePath = intent.getStringExtra("path") ?: ""
        courseId = intent.getIntExtra("course_id", 0)
        itemId = intent.getIntExtra("item_id", 0)
        val fileName = intent.getStringExtra("file_name") ?: ""
        val showFeedback = intent.getBooleanExtra("show_feedback", false)
        super.onCreate(savedInstanceState)

        binding = ActivityPdfViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.setTitle(fileName)

        if (showFeedback) {
            binding.tvFeedback.visibility = View.VISIBLE
        }
        throttleClick(binding.tvFeedback) {
            MaterialFeedbackActivity.start(this, courseId, itemId)
        }
        // Aria is initialised before the AriaDownloadManager calls in the coroutine below.
        AriaInitiator.init(this)
        // The list lookup runs off the main thread. Each view update is relaunched with
        // lifecycleScope.launch, which runs on the main dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {
            val downloadList = AriaDownloadManager.getDownloadList(courseId)
            var entity =
                downloadList.firstOrNull { it.url == filePath }
            // An entity that exists but is incomplete takes the else branch, so the download is
            // requested again with a listener.
            if (entity != null && entity.isComplete) {
                lifecycleScope.launch {
                    loadPdfFromFile(entity.filePath)
                }
            } else {
                AriaDownloadManager.addDownloadEntityListener(object : DownloadEntityListener {
                    // This listener receives updates for every entity. The URL check keeps other
                    // files from opening in this screen.
                    override fun onUpdate(entity: AbsEntity) {
                        // state 1: download complete
                        if (entity.state == 1 && entity.isComplete && (entity as? DownloadEntity)?.url == filePath) {
                            val downloadEntity = entity as DownloadEntity
                            lifecycleScope.launch {
                                loadPdfFromFile(downloadEntity.filePath)
                            }
                        }
                    }

                }.also { downloadListener = it })
                AriaDownloadManager.download(filePath, getLocalPath(filePath), courseId, itemId)
            }
        }
    }

    private fun getLocalPath(filePath: String): String {
        val username = AppData.getInstance().username
        val basePath = "${getExternalFilesDirs(null)[0].absolutePath}/pdf/$username"
        if (!FileUtils.isFileExists(basePath)) {
            FileUtils.createOrExistsDir(basePath)
        }
        val localPath =
            "$basePath/${filePath.substring(filePath.lastIndexOf("/"))}"
        return localPath
    }

    private fun getPdfInputStreamFromUrl(urlPath: String) {
        try {
            val url = URL(urlPath)
            val httpConn = url.openConnection() as HttpURLConnection
            httpConn.requestMethod = "GET"
            httpConn.doInput = true
            httpConn.connectTimeout = 10000
            httpConn.readTimeout = 10000
            httpConn.connect()

            if (httpConn.responseCode == HttpURLConnection.HTTP_OK) {
                val inputStream = httpConn.inputStream
                loadPdfFromInputStream(inputStream)
            } else {
                noData()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            noData()
        }
    }

    private fun noData() {
        lifecycleScope.launch {
            binding.emptyView.visibility = View.VISIBLE
            binding.pdfView.visibility = View.GONE
            binding.loadingLayout.visibility = View.GONE
        }
    }

    private fun loadPdfFromInputStream(inputStream: InputStream) {
        binding.pdfView
            .fromStream(inputStream)
            .enableSwipe(true) // 允许滑动
            .swipeHorizontal(false) // 垂直滑动
            .enableDoubletap(true) // 允许双击缩放
            .defaultPage(0) // 默认显示第一页
            .enableAnnotationRendering(false) // 不渲染注释
            .password(null) // 无密码
            .scrollHandle(null) // 不显示滚动条
            .pageFitPolicy(FitPolicy.WIDTH) // 适应页面宽度
            .fitEachPage(true) // 每页适应屏幕
            .onRender {
                binding.loadingLayout.visibility = View.GONE
            }
            .load()
    }


    /**
     * Opens a non-PDF file in another app. It wraps the file in a URI with read permission granted
     * and guesses the MIME type from the extension, which leaves the type null for an unknown
     * extension. The chooser result is ignored.
     */
    private fun openFile(localPath: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val uri = UriUtils.file2Uri(FileUtils.getFileByPath(localPath))
        var type: String? =
            MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(FileUtils.getFileExtension(localPath))
        Log.d("ccc", "PdfViewerActivity.loadPdfFromFile: mimeType = $type")
        intent.setDataAndType(
            uri,
            type
        )
        launcher.launch(
            Intent.createChooser(
                intent,
                "打开文档"
            )
        );
    }

    /**
     * Picks the viewer by file extension, compared case-insensitively. "Notes.PDF" is drawn in
     * pdfView, while "slides.pptx" shows a tip and goes to openFile. Callers invoke it on the main
     * thread.
     */
    fun loadPdfFromFile(localPath: String) {
        if (!(FileUtils.getFileExtension(localPath).lowercase(Locale.ROOT) == "pdf")) {
            binding.loadingLayout.visibility = View.GONE
            // The tip keeps the extension's original case, for example "pptx" or "DOCX", followed
            // by the install hint.
            binding.tvTip.text =
                "${FileUtils.getFileExtension(localPath)}" + "文档需要使用手机上其他软件查看，\n如果没有安装请先安装"
            openFile(localPath)
            return
        }
        try {
            binding.pdfView
                .fromFile(FileUtils.getFileByPath(localPath))
                .enableSwipe(true) // 允许滑动
                .swipeHorizontal(false) // 垂直滑动
                .enableDoubletap(true) // 允许双击缩放
                .defaultPage(0) // 默认显示第一页
                .enableAnnotationRendering(false) // 不渲染注释
                .password(null) // 无密码
                .scrollHandle(null) // 不显示滚动条
                .pageFitPolicy(FitPolicy.WIDTH) // 适应页面宽度
                .fitEachPage(true) // 每页适应屏幕
                .onError {
                    it.printStackTrace()
                    if (it.message?.contains("File not in PDF format or corrupted") == true) {
                        showToast("文件不是PDF格式，无法打开")
                    }
                    finish()
                }
                .onRender {
                    // The loading overlay stays visible until the first render callback.
                    binding.loadingLayout.visibility = View.GONE
                }

                .load()

        } catch (e: Exception) {
            // This catch only logs exceptions thrown while the viewer is being configured. The
            // screen stays open in that case.
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts a new timing span each time the screen becomes visible.
        startTimestamp = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()

        // Adds the visible span; a resume at 10,000 ms and a pause at 70,000 ms adds 60,000 ms.
        duration += System.currentTimeMillis() - startTimestamp
    }

    /**
     * Reports study time as learnType 2. It skips teachers and any total under 5 seconds.
     * Milliseconds become whole seconds, then minutes rounded up: 125,000 ms gives 125 s, which
     * becomes 2 minutes plus 1, so 3 minutes; 120,000 ms gives exactly 2.
     */
    private fun uploadStudyTime(duration: Long) {
        if (AppData.getInstance().isTeacher) {
            return
        }
        if (duration < 5000) {
            return
        }
        var duration = (duration / 1000).toInt()
        Network.courseApi
            .submitToStudyReport(
                mapOf(
                    "duration" to duration / 60 + if (duration % 60 > 0) 1 else 0,
                    "learnType" to 2,
                )
            )
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<Any?>() {
                override fun onSuccess(data: Any?) {
                }

                override fun onFail(msg: String) {
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the viewer's rendering resources before the time report and the listener removal.
        binding.pdfView.recycle()
        // onPause has already added the time since the last resume
        uploadStudyTime(duration)
        // Only the listener this screen added is removed; other screens keep theirs.
        AriaDownloadManager.removeDownloadEntityListener(downloadListener)
    }

    companion object {
        /**
         * Puts exactly the extras that onCreate reads. fileName becomes the title-bar text, and
         * showFeedback reveals the feedback button.
         */
        @JvmStatic
        fun start(
            context: Context,
            path: String,
            courseId: Int,
            itemId: Int,
            fileName: String = "",
            showFeedback: Boolean = false,
        ) {
            val intent = Intent(context, PdfViewerActivity::class.java)
            intent.putExtra("path", path)
            intent.putExtra("course_id", courseId)
            intent.putExtra("item_id", itemId)
            intent.putExtra("file_name", fileName)
            intent.putExtra("show_feedback", showFeedback)
            context.startActivity(intent)
        }

    }

}
