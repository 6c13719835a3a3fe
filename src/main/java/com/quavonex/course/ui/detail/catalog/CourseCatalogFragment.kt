/*
 * Shows a course's catalog and turns a tapped node into an action. English, picture and PDF nodes
 * go through an authority check in CourseCatalogViewModel and then open their own screen. Other
 * nodes load video parameters and play through the activity-scoped PlayerControllerViewModel,
 * either from a downloaded file or by streaming. The clicked node becomes the selected one only
 * after its authority or parameters come back; at that point the previously selected audio or
 * video node has its progress requested and its playback stopped. Progress is uploaded in two
 * steps: this fragment asks PlayerActivityViewModel for progress, and the bundle it posts back is
 * sent for uploadNode. A download listener keeps each node's download status and percent in step
 * with PVDownloadManager.
 */
package com.quavonex.course.ui.detail.catalog

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.aliyun.player.alivcplayerexpand.util.database.DatabaseManager
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo
import com.blankj.utilcode.util.FileUtils
import com.easefun.polyvsdk.bean.PolyvDownloadInfo
import com.quavonex.common.util.ActivityJumpUtil
import com.quavonex.common.util.EventUtils
import com.quavonex.course.ui.detail.PurchaseDialogFragment
import com.quavonex.course.ui.detail.TextbookModifyState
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

class CourseCatalogFragment : BaseCourseCatalogFragment() {
    /**
     * Obtained with this fragment as owner in bindViewModel, so it is private to this catalog,
     * while the two player view models come from the activity and are shared with the player
     * screen.
     */
    internal lateinit var viewModel: CourseCatalogViewModel

    private lateinit var playerActivityViewModel: PlayerActivityViewModel

    private lateinit var playerController: PlayerControllerViewModel

    /**
     * Both flags mirror the activity's unlockMode and decide which entries the purchase dialog
     * offers.
     */
    private var showScan = true

    private var showPurchase = true

    private var watchCount = 0

    /**
     * Mirrors the player's state and is read only when the already selected node is tapped again.
     */
    private var playState = 0

    /**
     * Blocks overlapping video-parameter requests. It is set before loadVideoParams and cleared by
     * the videoParams, polyvParams or needPurchase observers, whichever answers. English, picture
     * and PDF taps return before this check.
     */
    private var isLoadingParams = false

    /**
     * courseName and courseCover are stamped into new download records in updateNode; the cover is
     * also sent with setCourseData when playback starts.
     */
    private var courseName = ""

    private var courseCover = ""

    /**
     * The download listener and the purchase-event subscription are both registered here, each
     * time a view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDownload()
        initEvent()
    }

    private fun initEvent() {
        EventUtils.subscribe(this, "event_buy_course_section_event", object : EventUtils.Callback<Any>() {
            override fun onEvent(data: Any?) {
                // A payload that is not a Pair is dropped without any feedback.
                data as? Pair<CourseCatalog, Int> ?: return

                // A second value of 3 only shows the toast saying the section cannot be bought
                // alone; any other value also opens the purchase dialog.
                if (data.second != 3) {
                    showToast("请先购买")
                    showPurchaseDialog()
                } else {
                    showToast("该节不支持单独购买,请先购买课程")
                }
            }

        })
    }

    override fun onItemClick(node: CourseCatalog) {
        // English nodes skip both the replay check and the isLoadingParams guard; what happens
        // next is decided in the hasAuthority observer.
        if (node.isEnglish) {
            showLoading()
            viewModel.checkAuthority(node.id, node.courseType)
            return
        }
        // Tapping the node that is already selected: while playing nothing happens, and while
        // paused playback resumes without reloading parameters. In any other state the tap falls
        // through and reloads everything.
        if (node == selectedNode) {
            // 3: playing, 4: paused
            if (playState == 3) {
                return
            }
            if (playState == 4) {
                resume()
                return
            }
        }

        if (isLoadingParams) {
            return
        }
        // Pictures and PDFs with an empty url fail locally with a toast and no request; otherwise
        // only the authority check runs here, and the screen is opened by the hasAuthority
        // observer.
        if (node.isPicture) {
            if (node.url.isEmpty()) {
                showToast("图片不存在")
            } else {
                showLoading()
                viewModel.checkAuthority(node.id, node.courseType)
            }
            return
        }

        if (node.isPdf) {
            if (node.url.isEmpty()) {
                showToast("文件不存在")
            } else {
                showLoading()
                viewModel.checkAuthority(node.id, node.courseType)
            }
            return
        }

        // Every remaining node is treated as audio or video; its answer arrives through
        // videoParams, polyvParams or needPurchase.
        isLoadingParams = true
        showLoading()
        loadVideoParams(node.id, node.courseType)
    }

    /**
     * Publishes the selection so the activity-side player state follows the catalog.
     */
    override fun postSelectedNode() {
        playerActivityViewModel.setSelectedNode(selectedNode)
    }

    override fun bindViewModel() {
        super.bindViewModel()
        viewModel = ViewModelProvider(this).get(CourseCatalogViewModel::class.java)
        // The pair's first value true means the node is locked; a second value of 3 gets a toast
        // instead of the dialog. The flag and the loading view are cleared in every case, so a
        // locked node does not block later taps.
        viewModel.needPurchase.observe(viewLifecycleOwner) {
            if (it.first) {
                if (it.second == 3) {
                    showToast("该节不可单独购买")
                } else {
                    showPurchaseDialog()
                }
            }
            isLoadingParams = false
            hideLoading()
        }

        viewModel.hasAuthority.observe(viewLifecycleOwner) {
            hideLoading()
            // The emitted value is ignored; the node opened is whatever clickedNode points to now,
            // and with no clicked node only the loading view is hidden.
            val courseCatalog = clickedNode ?: return@observe
            if (courseCatalog.isWords) {
                WordsCatalogActivity.start(
                    requireContext(),
                    courseId,
                    courseCatalog.id,
                    TextbookModifyState.isEnable
                )
            } else if (courseCatalog.isReading) {
                // For reading nodes, progress is uploaded and ReadingActivity opened only once the
                // user confirms a reading type in the dialog.
                ChooseReadingTypeFragment.newInstance()
                    .apply {
                        onConfirm = { type ->
                            this@CourseCatalogFragment.viewModel.uploadProgress(
                                courseId,
                                courseCatalog.id,
                                0.0,
                                courseCatalog.courseType,
                                0,
                                false
                            )
                            ReadingActivity.start(
                                requireContext(),
                                courseCatalog.title,
                                courseCatalog.id,
                                type,
                                courseCatalog.bizType,
                                TextbookModifyState.isEnable
                            )
                        }
                    }
                    .show(childFragmentManager, "dialog")
            } else if (courseCatalog.isPicture) {
                // Opening a picture counts as done: the row shows "100%" at once, while the upload
                // itself sends progress 0.0 with finish false.
                TextbookImageActivity.start(requireContext(), courseCatalog.url)
                viewModel.uploadProgress(
                    courseId,
                    courseCatalog.id,
                    0.0,
                    courseCatalog.courseType,
                    0,
                    false
                )
                courseCatalog.progressPercent = "100%"
            } else if (courseCatalog.isPdf) {
                PdfViewerActivity.start(
                    requireContext(),
                    courseCatalog.url,
                    courseId,
                    courseCatalog.id
                )
                viewModel.uploadProgress(
                    courseId,
                    courseCatalog.id,
                    0.0,
                    courseCatalog.courseType,
                    0,
                    false
                )
                courseCatalog.progressPercent = "100%"
            }
            // The selection moves after the screen is launched, which also stops and reports any
            // audio or video that was selected before.
            if (clickedNode != selectedNode) {
                switchSelectedNode()
            }
        }

        // A null parameter set only clears the flag and the loading view; nothing plays.
        viewModel.videoParams.observe(viewLifecycleOwner) {
            if (it != null) {
                parseParams(it)
            }
            isLoadingParams = false
            hideLoading()
        }

        viewModel.polyvParams.observe(viewLifecycleOwner) {
            if (it != null) {
                parsePolyvParams(it)
            }
            isLoadingParams = false
            hideLoading()
        }

        // Every upload result makes uploadNode follow the selected node again; a true result also
        // calls finish().
        viewModel.uploadResult.observe(viewLifecycleOwner) {
            progressUploaded()
            if (it) {
                finish()
            }
        }

        viewModel.message.observe(viewLifecycleOwner) {
            showToast(it)
        }

        //播放器数据
        playerActivityViewModel = ViewModelProvider(requireActivity()).get(
            PlayerActivityViewModel::class.java
        )

        playerActivityViewModel.unlockMode.observe(viewLifecycleOwner) {
            showScan = it.showScan
            showPurchase = it.showPurchase
        }

        playerActivityViewModel.watchCount.observe(viewLifecycleOwner) {
            watchCount = it
        }

        playerActivityViewModel.courseName.observe(viewLifecycleOwner) {
            courseName = it
        }

        playerActivityViewModel.courseCover.observe(viewLifecycleOwner) {
            // A null cover becomes an empty string before it is stored and handed to the player
            // controller.
            courseCover = it ?: ""
            playerController.setCover(courseCover)
        }

        // The payload is ignored; any emission replays the selected node.
        playerActivityViewModel.playDefaultAction.observe(viewLifecycleOwner) {
            playDefault()
        }

        playerActivityViewModel.playState.observe(viewLifecycleOwner) {
            playState = it
        }

        // A progress of 0 or less is not uploaded; for example progress 0.0 with finish true only
        // resets uploadNode and calls finish(). A progress such as 0.42 is uploaded only when
        // node_id matches uploadNode, so bundles for any other node are dropped.
        playerActivityViewModel.geProgressBundle().observe(viewLifecycleOwner) {
            val nodeId = it.getInt("node_id")
            val progress = it.getDouble("progress")
            val finish = it.getBoolean("finish")
            val watchDuration = it.getLong("duration")
            if (progress <= 0.0) {
                progressUploaded()
                if (finish) {
                    finish()
                }
            } else if (uploadNode?.id == nodeId) {
                uploadProgress(progress, watchDuration, finish)
            }
        }

        playerController = ViewModelProvider(requireActivity()).get(
            PlayerControllerViewModel::class.java
        )
    }

    private fun showPurchaseDialog() {
        val top = if (showScan) "扫教材码激活" else ""
        // The scan label is passed only when showScan is true; showPurchase is handed over
        // unchanged.
        PurchaseDialogFragment.newInstance(top, showPurchase)
            .apply {
                onPurchase = {
                    clickedNode?.let {
                        ActivityJumpUtil.jumpToSettlement(
                            requireActivity(),
                            it.id,
                            it.goodsType ?: 1,
                            -666
                        )
                    }
                }
                onScan = {
                    if (EasyPermissions.hasPermissions(
                            requireContext(),
                            Manifest.permission.CAMERA
                        )
                    ) {
                        dismiss()
                        ARouter.getInstance().build("/main/scan")
                            .withInt("type", 2)
                            .navigation()
                    } else {
                        AlertDialog.Builder(requireContext())
                            .setTitle("示例应用需要相机权限")
                            .setMessage("用于扫码。如果您选择不开启，则无法使用相关功能；但不影响使用与此权限无关的功能")
                            .setNegativeButton("取消") { _, _ ->
                            }
                            .setPositiveButton("下一步") { _, _ ->
                                this@CourseCatalogFragment.checkPermissions(Manifest.permission.CAMERA) {

                                }
                            }
                            .show()
                    }
                }
            }
            .show(childFragmentManager, "dialog")
    }

    /**
     * Replays selectedNode by reloading its parameters and does nothing when no node is selected.
     * It does not set isLoadingParams, so the observers only clear a flag that is already clear.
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

    private fun playNext() {
        // Starts from the selected node, or else the clicked one, and stops when findNextSection
        // returns null. isAutoSwitch makes switchSelectedNode scroll the list to the new node.
        val node = selectedNode ?: clickedNode ?: return
        val nextNode = findNextSection(node) ?: return
        clickedNode = nextNode
        isAutoSwitch = true
        onItemClick(nextNode)
    }

    private fun loadVideoParams(nodeId: Int, courseType: Int) {
        viewModel.loadVideoParams(courseId, nodeId, courseType)
    }

    private fun switchSelectedNode() {
        // On the first selection there is no previous node to report, so uploadNode starts as the
        // clicked node and later progress bundles can match it.
        if (selectedNode == null) {
            uploadNode = clickedNode
        }
        selectedNode?.let {
            // Only a previous audio or video node becomes uploadNode and has its progress
            // requested before playback stops; other node types are just deselected.
            if (it.isAudio || it.isVideo) {
                uploadNode = it
                uploadProgressAndStop()
            }
            deSelectNode(it)
        }

        clickedNode?.let {
            selectNode(it)
            if (isAutoSwitch) {
                scrollToNode(it)
            }
        }
    }

    private fun parseParams(params: CourseVideoParams) {
        // With an empty vid the selection is left as it was and nothing plays.
        if (params.vid.isNullOrEmpty()) {
            showToast("视频参数错误")
            return
        }
        // The switch happens before playVod so that setNodeId reads the new selected node's id.
        if (clickedNode != selectedNode) {
            switchSelectedNode()
        }
        clickedNode ?: return
        playVod(clickedNode!!, params)
    }

    /**
     * Three cases: recorded as complete with the file present plays the file from the saved
     * progress; recorded as complete but missing purges the record and streams; not downloaded
     * streams with vidAuth. A missing progress starts at 0.0.
     */
    private fun playVod(node: CourseCatalog, params: CourseVideoParams) {
        //文件已下载，但文件不存在，清除下载记录
        val hasDownloaded =
            node.status == DownloadStatus.Complete && !node.savePath.isNullOrEmpty()
        val isFileExist = FileUtils.isFileExists(node.savePath)
        if (hasDownloaded && !isFileExist) {
            deleteLocalFile(node, params.vid ?: "")
        }

        if (hasDownloaded && isFileExist) {
            playerController.setNodeId(selectedNode?.id ?: 0)
            playLocalVideo(node.savePath ?: "", params.progress ?: 0.0)
        } else {
            setVodParams(params)
        }
        // The cover and node id are posted in both the local and the streaming case.
        playerActivityViewModel.setCourseData(android.util.Pair(courseCover, node.id))
    }

    private fun playLocalVideo(localPath: String, progress: Double) {
        playerController.playLocalVideo(localPath, progress)
    }

    private fun setVodParams(params: CourseVideoParams) {
        playerController.setNodeId(selectedNode?.id ?: 0)
        playerController.play(params.vidAuth, params.progress ?: 0.0)
    }

    /**
     * Finds the first Aliyun download record with this vid and status Complete. The node is reset
     * to Idle with an empty savePath only when delete reports at least one removed row, and any
     * exception is reported instead of thrown.
     */
    private fun deleteLocalFile(node: CourseCatalog, vid: String) {
        if (vid.isEmpty()) {
            return
        }
        if (!TextUtils.isEmpty(vid)) {
            try {
                val list: MutableList<AliyunDownloadMediaInfo> =
                    DatabaseManager.getInstance().selectAll()
                var downloadMediaInfo: AliyunDownloadMediaInfo? = null
                for (info in list) {
                    if (TextUtils.equals(vid, info.vid) && info.status == AliyunDownloadMediaInfo.Status.Complete) {
                        downloadMediaInfo = info
                        break
                    }
                }
                if (downloadMediaInfo != null && DatabaseManager.getInstance().delete(downloadMediaInfo) > 0) {
                    node.savePath = ""
                    node.status = DownloadStatus.Idle
                }
            } catch (e: Exception) {
                CrashReport.postCatchedException(e)
            }
        }
        // Unless vid is empty, this report is posted after the lookup whatever its outcome, with
        // the vid and the current savePath.
        CrashReport.postCatchedException(Throwable("live vod == vid = $vid local path = ${node.savePath}"))
    }

    private fun parsePolyvParams(params: PolyvParams) {
        if (params.vid.isNullOrEmpty()) {
            showToast("视频参数错误")
            return
        }
        if (clickedNode != selectedNode) {
            switchSelectedNode()
        }
        clickedNode ?: return
        playPolyvVideo(clickedNode!!, params)
    }

    /**
     * Playback always goes through playPolyv; the search for a local file only decides whether a
     * stale download record is removed.
     */
    private fun playPolyvVideo(node: CourseCatalog, params: PolyvParams) {
        //文件已下载，但文件不存在，清除下载记录
        val hasDownloaded = node.status == DownloadStatus.Complete
        val loadName = PVDownloadManager.getInstance().downloadPath
        var downloadPath = ""
        // Files are matched on the part of the vid before the first underscore; for example vid
        // "abc_1" matches any file whose name contains "abc".
        val vidName = params.vid?.split("_")?.first() ?: ""
        // The labelled run lets return@vidName leave the forEach at the first matching file.
        run vidName@{
            FileUtils.listFilesInDir(loadName).forEach {
                if (it.name.contains(vidName)) {
                    downloadPath = it.absolutePath
                    return@vidName
                }
            }
        }
        val isFileExist = FileUtils.isFileExists(downloadPath)
        if (hasDownloaded && !isFileExist) {
            deleteDatabaseItem(node, params.vid ?: "")
        }
        // The token and the node id are set before playPolyv starts, and the marquee text is set
        // after it.
        playerController.setPolyvToken(params.token ?: "")
        playerController.setNodeId(selectedNode?.id ?: 0)
        playerController.playPolyv(params.vid, params.progress ?: 0.0)
        playerController.setMarqueeText(params.userPhone)
    }

    private fun deleteDatabaseItem(pvNode: CourseCatalog, vid: String) {
        if (vid.isEmpty()) {
            return
        }
        if (!TextUtils.isEmpty(vid)) {
            try {
                val list: MutableList<PolyvDownloadInfo> =
                    PVDownloadManager.getInstance().downloadList
                // Takes the first download record with this vid and downloadState 5; once one is
                // found, the node is reset without checking the result of deleteDatabase.
                val item = list.find {
                    TextUtils.equals(vid, it.vid) && it.downloadState == 5
                }
                if (item != null) {
                    PVDownloadManager.getInstance().deleteDatabase(item)
                    pvNode.savePath = ""
                    pvNode.status = DownloadStatus.Idle
                }
            } catch (e: Exception) {
                CrashReport.postCatchedException(e)
            }
        }
    }

    private fun uploadProgressAndStop() {
        // The progress request is issued before stop() is called on the controller.
        uploadProgress()
        stop()
    }

    private fun uploadProgress() {
        if (uploadNode != null) {
            // Nodes without a polyvVid request progress with 0 and others with 1; the answer comes
            // back through the progress bundle observer.
            if (uploadNode?.polyvVid.isNullOrEmpty()) {
                playerActivityViewModel.getProgress(0)
            } else {
                playerActivityViewModel.getProgress(1)
            }
        }
    }

    /**
     * Does nothing when uploadNode is null; otherwise it uploads the progress and requests points
     * for the same watch duration.
     */
    private fun uploadProgress(progress: Double, watchDuration: Long, finish: Boolean) {
        uploadNode?.let {
            viewModel.uploadProgress(
                courseId,
                it.id,
                progress,
                it.courseType,
                watchDuration,
                finish
            )
            viewModel.getPoints(watchDuration)
        }
    }

    private fun progressUploaded() {
        // After an upload, uploadNode follows the selected node so that the next bundle is matched
        // against it; with no selection it stays unchanged.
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

    private fun initDownload() {
        // The listener is set on the shared PVDownloadManager instance and removed in onDestroy.
        PVDownloadManager.getInstance().setDownloadListener { downloadInfo, status ->
            updateNode(downloadInfo, status)
        }
    }

    private fun updateNode(downloadInfo: PolyvDownloadInfo?, status: Int) {
        downloadInfo ?: return
        if (downloadInfo.vid.isNullOrEmpty()) {
            return
        }
        val node = findTargetNode(chapterList, downloadInfo.vid) ?: return
        // A record without a course name gets the course and node details stamped into it.
        if (downloadInfo.courseName.isNullOrEmpty()) {
            downloadInfo.courseId = courseId
            downloadInfo.courseName = courseName
            downloadInfo.courseCover = courseCover
            downloadInfo.nodeId = node.id
            downloadInfo.nodeName = node.title
        }

        node.status = DownloadMediaInfoWrapper.convertStatus(status)
        // Records with a total of 0 keep the node's old percent and avoid division by zero; for
        // example percent 512 and total 2048 give 100 * 512 / 2048 = 25.
        if (downloadInfo.total > 0L) {
            val percent = downloadInfo.percent
            val total = downloadInfo.total
            node.downloadProgress = (100 * percent / total).toInt()
        }

        updateNode(node)

        // The download database is written only for statuses -3 and 2; every other status only
        // refreshes the row.
        if (status == -3 || status == 2) {
            PVDownloadManager.getInstance().updateDatabase(downloadInfo)
        }
    }

    /**
     * Depth-first search matching either vid or polyvVid. Each level a match passes through on its
     * way out overwrites chapterName, so for chapter A > section B > leaf C the leaf first gets
     * B's title and then ends with A's.
     */
    private fun findTargetNode(
        sourceList: MutableList<CourseCatalog>,
        vid: String
    ): CourseCatalog? {
        sourceList.forEach {
            if (it.vid == vid || it.polyvVid == vid) {
                return it
            }
            if (it.childList.isNotEmpty()) {
                val node = findTargetNode(it.childList, vid)
                if (node != null) {
                    node.chapterName = it.title
                    return node
                }
            }
        }
        return null
    }

    companion object {
        @JvmStatic
        fun newInstance(
            courseId: Int,
            nodeId: Int,
            showCollectQuestion: Boolean = false,
            isCollected: Boolean = false
        ) = CourseCatalogFragment().apply {
            arguments = Bundle().apply {
                putInt("course_id", courseId)
                putInt("node_id", nodeId)
                putBoolean("show_collect_question", showCollectQuestion)
                putBoolean("is_collected", isCollected)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is removed when the fragment is destroyed, not when its view is destroyed,
        // while it is registered each time the view is created.
        PVDownloadManager.getInstance().removeDownloadListener()
    }
}
