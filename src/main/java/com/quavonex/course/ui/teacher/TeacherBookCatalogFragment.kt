/*
 * Runs the chapter list of a teacher-book course. A click either asks TeacherBookDetailViewModel
 * for authority (English, picture and PDF nodes) or asks it for video parameters, and the LiveData
 * observers in bindViewModel act on the reply. Player state arrives from the activity-scoped
 * PlayerActivityViewModel and is cached in fields, while playback commands go to
 * PlayerControllerViewModel. Progress upload is a round trip: switching nodes requests progress,
 * the progress bundle observer uploads it for uploadNode, and uploadResult then moves uploadNode
 * on to the selected node. The three lateinit view-model fields are assigned only in
 * bindViewModel, so click and event handlers depend on it having run.
 */
package com.quavonex.course.ui.teacher

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.aliyun.player.alivcplayerexpand.util.database.DatabaseManager
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.FileUtils
import com.quavonex.common.util.ActivityJumpUtil
import com.quavonex.common.util.EventUtils
import com.quavonex.course.ui.detail.PurchaseDialogFragment
import com.quavonex.course.ui.detail.TextbookModifyState
import com.quavonex.course.ui.detail.catalog.BaseCourseCatalogFragment
import com.quavonex.course.ui.detail.catalog.CourseCatalog
import com.quavonex.course.ui.detail.catalog.CourseVideoParams
import com.quavonex.course.ui.detail.catalog.DownloadStatus
import com.quavonex.course.ui.detail.pdf.PdfViewerActivity
import com.quavonex.course.ui.detail.pdf.TextbookImageActivity
import com.quavonex.course.ui.player.PlayerActivityViewModel
import com.quavonex.course.ui.player.PlayerControllerViewModel
import com.quavonex.english.ui.reading.ChooseReadingTypeFragment
import com.quavonex.english.ui.reading.ReadingActivity
import com.quavonex.english.ui.words.catalog.WordsCatalogActivity
import com.quavonex.player.PVDownloadManager
import com.tencent.bugly.crashreport.CrashReport
import pub.devrel.easypermissions.EasyPermissions

class TeacherBookCatalogFragment : BaseCourseCatalogFragment() {
    lateinit var viewModel: TeacherBookDetailViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, so the flag is already in place before onViewCreated runs.
        isTeacherBook = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEvent()
    }

    private fun initEvent() {
        // The payload is cast to a nullable Pair, so a null payload returns quietly, but a
        // non-Pair payload throws. A second value of 3 shows the not-sold-separately message, and
        // any other value opens the purchase dialog.
        EventUtils.subscribe(this, "event_buy_course_section_event",
                object : EventUtils.Callback<Any>() {
                    override fun onEvent(any: Any?) {
                        val section: Pair<CourseCatalog, Int> = any as Pair<CourseCatalog, Int>?
                                ?: return
                        if (section.second != 3) {
                            showToast("请先购买")
                            showPurchaseDialog()
                        } else {
                            showToast("该节不支持单独购买,请先购买课程")
                        }
                    }
                })
    }

    /**
     * Blocks a second video load while one is pending. It is set only on the video path and
     * cleared only by the needPurchase and videoParams observers.
     */
    private var isLoadingParams = false

    /**
     * English nodes are checked before the play-state and loading guards, so they always trigger
     * an authority check. Picture and PDF nodes with an empty url stop with a toast, and every
     * other node goes down the video/audio path.
     */
    override fun onItemClick(node: CourseCatalog) {
        if (node.isEnglish) {
            showLoading()
            viewModel.checkAuthority(node.id, node.courseType)
            return
        }

        // 3: playing, 4: paused
        if (node == selectedNode && (playState == 3))
            return
        if (node == selectedNode && playState == 4) {
            resume()
            return
        }

        // This check comes after the resume check, so a paused node can still resume while another
        // load is pending.
        if (isLoadingParams)
            return

        if (node.isPicture) {
            if (node.url.isEmpty()) {
                showToast("图片不存在")
                return
            }
            showLoading()
            viewModel.checkAuthority(node.id, node.courseType)
            return
        }

        if (node.isPdf) {
            if (node.url.isEmpty()) {
                showToast("文件不存在")
                return
            }
            showLoading()
            viewModel.checkAuthority(node.id, node.courseType)
            return
        }

        isLoadingParams = true

        showLoading()
        loadVideoParams(node.id, node.courseType)
    }

    private fun loadVideoParams(id: Int, courseType: Int) {
        // courseId is the course-wide id. id is the catalog node being played.
        viewModel.loadVideoParams(courseId, id, courseType)
    }

    override fun postSelectedNode() {
        playerActivityViewModel.setSelectedNode(selectedNode)
    }

    override fun bindViewModel() {
        super.bindViewModel()
        // Fetched from the activity's ViewModelProvider, so every fragment of this activity shares
        // one instance.
        viewModel = ViewModelProvider(requireActivity()).get(TeacherBookDetailViewModel::class.java)
        // first tells whether a purchase is needed, and a second of 3 means the section cannot be
        // bought alone. The loading flag is cleared either way, so a denied video click can be
        // retried.
        viewModel.needPurchase.observe(viewLifecycleOwner, Observer {
            if (it.first) {
                if (it.second == 3) {
                    showToast("该节不可单独购买")
                } else {
                    showPurchaseDialog()
                }
            }
            isLoadingParams = false
            hideLoading()
        })
        // The emitted value is ignored. Routing uses clickedNode's kind, and a null clickedNode
        // only hides the loader.
        viewModel.hasAuthority.observe(viewLifecycleOwner, Observer {
            hideLoading()
            val node = clickedNode ?: return@Observer
            if (node.isWords) {
                WordsCatalogActivity.start(requireContext(), courseId, node.id, TextbookModifyState.isEnable)
            } else if (node.isReading) {
                val frag = ChooseReadingTypeFragment.newInstance()
                // Reading progress is uploaded as 0.0 only after the user confirms a reading type
                // in the dialog.
                frag.onConfirm = {
                    viewModel.uploadProgress(courseId, node.id, 0.0, node.courseType, 0, false)
                    ReadingActivity.start(frag.requireContext(), node.title,node.id, it, node.bizType, TextbookModifyState.isEnable)
                }
                frag.show(childFragmentManager, "dialog")
            } else if (node.isPicture) {
                TextbookImageActivity.start(requireContext(), node.url)
                // Opening a picture or PDF counts as complete, so 1.0 is uploaded and the row is
                // marked 100% locally without waiting for the upload result.
                viewModel.uploadProgress(courseId, node.id, 1.0, node.courseType, 0, false)
                node.progressPercent = "100%"
            } else if (node.isPdf) {
                PdfViewerActivity.start(requireContext(), node.url, courseId, node.id)
                viewModel.uploadProgress(courseId, node.id, 1.0, node.courseType, 0, false)
                node.progressPercent = "100%"
            }

            // switchSelectedNode also stops any audio or video that was selected and requests its
            // progress before the highlight moves.
            if (clickedNode != selectedNode) {
                switchSelectedNode()
            }

        })
        // A null result still clears the flag and the loader, so the list is never left locked.
        viewModel.videoParams.observe(viewLifecycleOwner, Observer {
            if (it != null)
                parseParams(it)
            isLoadingParams = false
            hideLoading()
        })
        // Whatever the result, uploadNode moves to the current selection. A true result also calls
        // finish().
        viewModel.uploadResult.observe(viewLifecycleOwner, Observer {
            progressUploaded()
            if (it) {
                finish()
            }
        })
        viewModel.message.observe(viewLifecycleOwner, Observer {
            showToast(it)
        })
        playerActivityViewModel = ViewModelProvider(requireActivity()).get(PlayerActivityViewModel::class.java)
        playerActivityViewModel.unlockMode.observe(viewLifecycleOwner, Observer {
            showScan = it.showScan
            showPurchase = it.showPurchase
        })
        playerActivityViewModel.watchCount.observe(viewLifecycleOwner, Observer {
            watchCount = it
        })
        playerActivityViewModel.courseCover.observe(viewLifecycleOwner, Observer {
            courseCover = it ?: ""
            playerController.setCover(courseCover)
        })
        playerActivityViewModel.playDefaultAction.observe(viewLifecycleOwner, Observer {
            playDefault()
        })
        playerActivityViewModel.playState.observe(viewLifecycleOwner, Observer {
            playState = it
        })

        // A progress of zero or less skips the upload but still advances uploadNode and honours
        // the finish flag. Otherwise the upload happens only when node_id matches uploadNode. For
        // example, with uploadNode id 12, a bundle for node 12 at 0.4 is uploaded, while a stale
        // bundle for node 9 is dropped.
        playerActivityViewModel.geProgressBundle().observe(viewLifecycleOwner, Observer {
            val nodeId = it.getInt("node_id")
            val progress = it.getDouble("progress")
            val isFinished = it.getBoolean("finish")
            val duration = it.getLong("duration")
            if (progress <= 0) {
                progressUploaded()
                if (isFinished) {
                    finish()
                }
                return@Observer
            }

            if (uploadNode?.id == nodeId) {
                uploadProgress(progress, duration, isFinished)
            }
        })

        playerController = ViewModelProvider(requireActivity()).get(PlayerControllerViewModel::class.java)

    }

    /**
     * The scan label is passed only when showScan is true. Purchase uses clickedNode at tap time
     * and falls back to goods type 5 when goodsType is null.
     */
    private fun showPurchaseDialog() {
        val scan = if (showScan) "扫码激活" else ""
        val fragment = PurchaseDialogFragment.teacherBook(scan, showPurchase)
        fragment.onPurchase = {
            clickedNode?.let {
                ActivityJumpUtil.jumpToSettlement(fragment.requireActivity(), it.id, it.goodsType ?: 5, 123)
            }
        }
        fragment.onScan = {
            if (!EasyPermissions.hasPermissions(fragment.requireContext(), Manifest.permission.CAMERA)) {
                AlertDialog.Builder(fragment.requireContext())
                        .setTitle("示例应用需要相机权限")
                        .setMessage("用于扫码。如果您选择不开启，则无法使用相关功能；但不影响使用与此权限无关的功能")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("下一步") { _, _ ->
                            checkPermissions(Manifest.permission.CAMERA) {

                            }
                        }.show()
            } else {
                fragment.dismiss()
                ARouter.getInstance().build("/main/scan").withInt("type", 2).navigation()
            }
        }
        fragment.show(childFragmentManager, "dialog")
    }

    /**
     * Mirrors PlayerActivityViewModel.playState. onItemClick treats 3 as playing and 4 as paused.
     */
    private var playState = 0
    private var watchCount = 0
    private var courseCover = ""


    private lateinit var playerActivityViewModel: PlayerActivityViewModel
    private lateinit var playerController: PlayerControllerViewModel
    private var showScan = true
    private var showPurchase = true
    /**
     * Replays selectedNode by making it clickedNode as well, so parseParams plays it without
     * switching selection. Unlike onItemClick, this path does not set isLoadingParams.
     */
    private fun playDefault() {
        if (chapterList.isEmpty()) {
            showToast("暂无视频")
            return
        }
        selectedNode?.let {
            showLoading()
            clickedNode = it
            loadVideoParams(it.id, it.courseType)
        }
    }

    /**
     * When nothing was selected yet, the first clicked node becomes uploadNode. Otherwise a
     * selected audio or video node becomes uploadNode, its progress is requested and playback
     * stops before the highlight moves.
     */
    private fun switchSelectedNode() {
        if (selectedNode == null) {
            uploadNode = clickedNode//记录第一个播放的课程
        }
        selectedNode?.run {
            if (this.isAudio || this.isVideo) {
                uploadNode = this
                uploadProgressAndStop()
            }
            deSelectNode(this)
        }
        clickedNode?.run {
            selectNode(this)
            if (isAutoSwitch)
                scrollToNode(this)
        }
    }

    private fun parseParams(videoParams: CourseVideoParams) {
        // An empty vid aborts before any selection change, so the previous node stays highlighted.
        if (videoParams.vid.isNullOrEmpty()) {
            showToast("视频参数错误")
            return
        }

        if (clickedNode != selectedNode) {
            switchSelectedNode()
        }
        clickedNode?.let {
            playVod(it, videoParams)
        }
    }

    private fun playVod(node: CourseCatalog, videoParams: CourseVideoParams) {
        // A node counts as downloaded only when its status is Complete and savePath is non-empty.
        // If such a node's file has vanished, its download record is cleared and the node streams
        // instead.
        val hasLocal = node.status == DownloadStatus.Complete && !node.savePath.isNullOrEmpty()
        val localFileExists = FileUtils.isFileExists(node.savePath)

        if (hasLocal && !localFileExists) {
            deleteLocalFile(node, videoParams.vid ?: "")
        }

        if (hasLocal && localFileExists) {
            // After switchSelectedNode, selectedNode is the node being played, so its id is tagged
            // on the player.
            playerController.setNodeId(selectedNode?.id ?: 0)
            playLocalVideo(node.savePath ?: "", videoParams.progress ?: 0.0)
        } else {
            setVodParams(videoParams)
        }

        // This uses android.util.Pair (cover, node id), not Kotlin's Pair.
        playerActivityViewModel.setCourseData(android.util.Pair(courseCover, node.id))
    }

    private fun playLocalVideo(localPath: String, progress: Double) {
        playerController.playLocalVideo(localPath, progress)
    }

    private fun setVodParams(videoParams: CourseVideoParams) {
        playerController.setNodeId(selectedNode?.id ?: 0)
        playerController.play(videoParams.vidAuth, videoParams.progress ?: 0.0)
    }

    /**
     * 本地文件已不存在时，删除已完成的下载记录并重置节点的下载状态
     */
    private fun deleteLocalFile(node: CourseCatalog, vid: String) {
        // An empty vid returns here, before the database lookup and before the report below.
        if (vid.isEmpty()) return

        if (!TextUtils.isEmpty(vid)) {
            try {
                val allDownloadMediaInfo = DatabaseManager.getInstance().selectAll()
                // Only the first Complete record with this vid is removed. The node is reset to
                // Idle with an empty path only when delete reports at least one row, so a failed
                // delete leaves it Complete and the next play repeats this cleanup.
                val info = allDownloadMediaInfo.firstOrNull { TextUtils.equals(vid, it.vid) && it.status == AliyunDownloadMediaInfo.Status.Complete }
                if (info != null) {
                    val res = DatabaseManager.getInstance().delete(info)
                    if (res > 0) {
                        node.savePath = ""
                        node.status = DownloadStatus.Idle
                    }
                }
            } catch (e: Exception) {
                CrashReport.postCatchedException(e)
            }
        }

        // Sent as a caught-exception report for every non-empty vid that reaches here, whatever
        // the delete outcome, and carries the node's path after any reset.
        CrashReport.postCatchedException(Throwable("live vod == vid = $vid local path = ${node.savePath}"))
    }

    private fun uploadProgressAndStop() {
        uploadProgress()
        stop()
    }

    /**
     * This uploads nothing itself. It asks PlayerActivityViewModel for the current progress, and
     * the answer comes back through the geProgressBundle observer, which calls the three-argument
     * overload.
     */
    private fun uploadProgress() {
        uploadNode?.let {
            if (it.polyvVid.isNullOrEmpty())
                playerActivityViewModel.getProgress(0)
            else
                playerActivityViewModel.getProgress(1)//polyv
        }
    }

    private fun uploadProgress(progress: Double, duration: Long, isFinished: Boolean) {
        uploadNode?.let {
            viewModel.uploadProgress(courseId, it.id, progress, it.courseType, duration, isFinished)
        }
    }

    /**
     * Once an upload round trip ends, progress tracking moves to whichever node is now selected.
     */
    private fun progressUploaded() {
        selectedNode?.let {
            uploadNode = it
        }
    }

    private fun stop() {
        playerController.stop()
    }

    private fun resume() {
        playerController.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the download listener from the PVDownloadManager singleton when the fragment is
        // destroyed.
        PVDownloadManager.getInstance().removeDownloadListener()
    }


    companion object {
        @JvmStatic
        fun newInstance(courseId: Int, nodeId: Int): TeacherBookCatalogFragment {
            val frag = TeacherBookCatalogFragment()
            val bundle = Bundle()
            bundle.putInt("course_id", courseId)
            bundle.putInt("node_id", nodeId)
            frag.arguments = bundle
            return frag
        }
    }
}
