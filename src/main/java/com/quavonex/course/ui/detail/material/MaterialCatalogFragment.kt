/*
 * Drives a course catalog screen: clicking a section either opens textbook content (words,
 * reading, image, PDF) after an authority check, or loads playback parameters and hands them to
 * the shared player. Results come back through LiveData observers registered in bindViewModel
 * rather than as return values. clickedNode, selectedNode and uploadNode are kept in step:
 * clickedNode is the pending target, switchSelectedNode promotes it to selectedNode, and
 * uploadNode marks where the next progress report goes. Two activity-scoped view models carry
 * player state and commands in both directions. A download listener keeps each section's download
 * status and percentage current.
 */
package com.quavonex.course.ui.detail.material

import android.Manifest
import android.content.DialogInterface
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
import com.quavonex.course.network.model.UnlockMode
import com.quavonex.course.ui.detail.PurchaseDialogFragment
import com.quavonex.course.ui.detail.TextbookModifyState
import com.quavonex.course.ui.detail.catalog.BaseCourseCatalogFragment
import com.quavonex.course.ui.detail.catalog.CourseCatalog
import com.quavonex.course.ui.detail.catalog.CourseCatalogViewModel
import com.quavonex.course.ui.detail.catalog.CourseVideoParams
import com.quavonex.course.ui.detail.catalog.DownloadMediaInfoWrapper
import com.quavonex.course.ui.detail.catalog.DownloadStatus
import com.quavonex.course.ui.detail.catalog.PolyvParams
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

class MaterialCatalogFragment : BaseCourseCatalogFragment() {
    /**
     * Fragment-scoped, so authority checks, parameter loads and progress uploads are owned by this
     * screen; the other two view models are activity-scoped and shared with the player.
     */
    internal lateinit var viewModel: CourseCatalogViewModel
    private lateinit var playerController: PlayerControllerViewModel
    private lateinit var playerActivityViewModel: PlayerActivityViewModel
    /**
     * Mirrors the player state pushed through playerActivityViewModel.playState; onItemClick reads
     * it to decide between ignoring, resuming or reloading a click on the current node.
     */
    private var playState = 0
    private var watchCount = 0//观看次数
    private var courseName = ""//课程名称
    private var courseCover = ""//课程封面地址
    /**
     * Set before a video parameter request and cleared by whichever observer answers
     * (needPurchase, videoParams or polyvParams), so repeated taps during a load are dropped.
     */
    private var isLoadingParams = false
    /**
     * Stays true until unlockMode emits; controls whether the purchase dialog offers the scan
     * hint.
     */
    private var showScan = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDownload()
        initEvent()
    }

    private fun initEvent() {
        // The event payload is cast unchecked to Pair<CourseCatalog, Int>; a null payload ends the
        // handler. A second value of 3 gets only a toast, any other value also opens the purchase
        // dialog, matching the needPurchase observer.
        EventUtils.subscribe(this, "event_buy_course_section_event", object : EventUtils.Callback<Any>() {
            override fun onEvent(`object`: Any?) {
                val pair = `object` as Pair<CourseCatalog, Int>? ?: return
                if (pair.second != 3) {
                    this@MaterialCatalogFragment.showToast("请先购买")
                    showPurchaseDialog()
                } else {
                    this@MaterialCatalogFragment.showToast("该节不支持单独购买,请先购买课程")
                }
            }
        })
    }

    override fun onItemClick(node: CourseCatalog) {
        // English nodes go straight to the authority check, ahead of the same-node and
        // isLoadingParams checks, so they are re-checked on every tap.
        if (node.isEnglish) {
            showLoading()
            viewModel.checkAuthority(node.id, node.courseType)
            return
        }
        if (node == selectedNode) {
            //3：正在播放，4：已暂停
            if (playState == 3) {
                return
            }
            if (playState == 4) {
                resume()
                return
            }
        }
        // Reached for a new node, or for the selected node when it is neither playing nor paused,
        // which reloads it.
        if (isLoadingParams) return
        // Pictures and PDFs need a non-empty url before asking for authority; the actual opening
        // happens in the hasAuthority observer.
        if (node.isPicture) {
            if (node.url.isEmpty()) showToast("图片不存在") else {
                showLoading()
                //教材-图片
                viewModel.checkAuthority(node.id, node.courseType)
            }
            return
        }
        if (node.isPdf) {
            if (node.url.isEmpty()) showToast("文件不存在") else {
                showLoading()
                viewModel.checkAuthority(node.id, node.courseType)
            }
            return
        }
        // Everything else is treated as audio or video, and the reply arrives through the
        // videoParams or polyvParams observer.
        isLoadingParams = true
        showLoading()
        loadVideoParams(node.id, node.courseType)
    }

    override fun postSelectedNode() {
        playerActivityViewModel.setSelectedNode(selectedNode)
    }

    override fun bindViewModel() {
        super.bindViewModel()
        viewModel = ViewModelProvider(this).get(CourseCatalogViewModel::class.java)
        // A first value of true means the node must be bought; either way the loading state is
        // cleared so later clicks are accepted.
        viewModel.needPurchase.observe(viewLifecycleOwner) { pair ->
            if (pair.first) {
                if (pair.second == 3) {
                    showToast("该节不可单独购买")
                } else {
                    //显示购买教材弹框
                    showPurchaseDialog()
                }
            }
            isLoadingParams = false
            hideLoading()
        }
        // The emitted Boolean is not consulted: any emission opens content chosen only by the
        // clicked node's type, and a node of none of these types just gets selected.
        viewModel.hasAuthority.observe(viewLifecycleOwner,  { b: Boolean ->
            hideLoading()
            val node = clickedNode ?: return@observe
            if (node.isWords) {
                //单词学习
                WordsCatalogActivity.start(
                    requireContext(),
                    courseId,
                    node.id,
                    TextbookModifyState.isEnable
                )
            } else if (node.isReading) {
                //阅读理解
                val fragment = ChooseReadingTypeFragment.newInstance()
                // Progress of 0.0 is uploaded when the reader confirms a reading type, before
                // ReadingActivity starts; the confirmed choice is passed on as it.
                fragment.onConfirm = {
                    viewModel.uploadProgress(
                        courseId,
                        node.id,
                        0.0,
                        node.courseType,
                        0L, false
                    )
                    ReadingActivity.start(
                        fragment.requireContext(),
                        node.title,
                        node.id,
                        it,
                        node.bizType, TextbookModifyState.isEnable
                    )
                }
                // Shown on the child fragment manager, so the dialog is tied to this fragment.
                fragment.show(childFragmentManager, "dialog")
            } else if (node.isPicture) {
                //教材-图片
                TextbookImageActivity.start(requireContext(), node.url)
                viewModel.uploadProgress(courseId, node.id, 0.0, node.courseType, 0L, false)
                // Opening the image counts as finishing it locally, so the label becomes 100%
                // without waiting for a server reply.
                node.progressPercent = "100%"
            } else if (node.isPdf) {
                //教材-PDF文档
                PdfViewerActivity.start(requireContext(), node.url, courseId, node.id)
                viewModel.uploadProgress(
                    courseId,
                    node.id,
                    0.0,
                    node.courseType,
                    0L, false
                )
                node.progressPercent = "100%"
            }
            // Content nodes become the selection only after their screen is opened, which also
            // uploads and stops any audio or video being left.
            if (clickedNode != selectedNode) switchSelectedNode()
        })
        viewModel.videoParams.observe(viewLifecycleOwner, { params: CourseVideoParams? ->
            if (params != null) {
                parseParams(params)
            }
            // Cleared even when params is null, otherwise later video clicks would stay blocked.
            isLoadingParams = false
            hideLoading()
        })
        viewModel.polyvParams.observe(viewLifecycleOwner, { params: PolyvParams? ->
            if (params != null) {
                parsePolyvParams(params)
            }
            isLoadingParams = false
            hideLoading()
        })
        // Once the server has taken the upload, uploadNode moves to the current selection; true
        // additionally closes the host.
        viewModel.uploadResult.observe(viewLifecycleOwner, { b: Boolean ->
            progressUploaded()
            if (b) {
                finish()
            }
        })
        viewModel.message.observe(viewLifecycleOwner, { message: String ->
            showToast(message)
        })

        playerActivityViewModel = ViewModelProvider(requireActivity()).get(
            PlayerActivityViewModel::class.java
        )
        playerActivityViewModel.unlockMode.observe(viewLifecycleOwner,  { b: UnlockMode ->
            showScan = b.showScan
        })
        playerActivityViewModel.watchCount.observe(viewLifecycleOwner,  { b: Int ->
            watchCount = b
        })
        playerActivityViewModel.courseName.observe(viewLifecycleOwner,  { b: String ->
            courseName = b
        })
        playerActivityViewModel.courseCover.observe(viewLifecycleOwner,  { b: String? ->
            courseCover = b ?: ""
            playerController.setCover(courseCover)
        })
        // Triggered by the host to start the default section without a user click.
        playerActivityViewModel.playDefaultAction.observe(viewLifecycleOwner,  {
            playDefault()
        })
        playerActivityViewModel.playState.observe(viewLifecycleOwner,  { state: Int ->
            playState = state
        })
        // The pair is ((progress, duration), finish). A progress of 0 or less skips the server
        // call and only moves uploadNode, e.g. ((0.0, 0), true) just moves it and finishes, while
        // ((12.5, 300), false) is sent through the three-argument uploadProgress.
        playerActivityViewModel.uploadProgress.observe(viewLifecycleOwner,  { it: android.util.Pair<android.util.Pair<Double, Long>, Boolean> ->
            if (it.first.first <= 0) {
                //如果进度等于0，只更新界面
                progressUploaded()
                if (it.second) {
                    finish()
                }
            } else {
                uploadProgress(it.first.first, it.first.second, it.second)
            }
        })
        playerController =  ViewModelProvider(requireActivity()).get(
            PlayerControllerViewModel::class.java
        )

    }

    /**
     * 显示购买教材弹框
     */
    private fun showPurchaseDialog() {
        // The scan hint is only passed when unlockMode allowed it, otherwise an empty tip.
        val tip = if (showScan) "扫教材码激活" else ""
        val fragment = PurchaseDialogFragment.newInstance(tip)
        fragment.setOnPurchase {
            //点击购买的操作
            clickedNode?.apply {
                // Uses the clicked node's id and goodsType, falling back to 1 when goodsType is
                // null, with 123 as the request code.
                ActivityJumpUtil.jumpToSettlement(
                    fragment.requireActivity(),
                    id, goodsType ?: 1, 123
                )
            }
        }
        fragment.setOnScan {
            // Without camera permission an explanation dialog is shown first; its positive button
            // requests the permission and the purchase dialog stays open.
            if (!EasyPermissions.hasPermissions(
                    fragment.requireContext(),
                    Manifest.permission.CAMERA
                )
            ) {
                AlertDialog.Builder(fragment.requireContext())
                    .setTitle("职学园需要相机权限")
                    .setMessage("用于扫码。如果您选择不开启，则无法使用相关功能；但不影响使用与此权限无关的功能")
                    .setNegativeButton("取消") { _: DialogInterface?, _: Int -> }
                    .setPositiveButton("下一步") { _: DialogInterface?, _: Int ->
                        checkPermissions(Manifest.permission.CAMERA) {
                        }
                    }
                    .show()
                // Returns before the dismiss and navigation below, so the scanner opens only on a
                // later tap once permission exists.
                return@setOnScan
            }
            fragment.dismiss()
            // Opens the scan route with type 2 through ARouter.
            ARouter.getInstance()
                .build("/main/scan")
                .withInt("type", 2)
                .navigation()
        }
        fragment.show(childFragmentManager, "dialog")
    }

    private fun playDefault() {
        // An empty chapter list shows a toast and returns before the loading indicator appears.
        // With no selected node, nothing is loaded and no loading is shown.
        if (chapterList.isEmpty()) {
            showToast("暂无视频")
            return
        }
        // clickedNode is set first so that parseParams and parsePolyvParams, which both act on
        // clickedNode, play the selected node.
        selectedNode?.let {
            showLoading()
            clickedNode = it
            loadVideoParams(it.id, it.courseType)
        }
    }

    private fun playNext() {
        // Starts from the selected node, or the clicked one when nothing is selected yet; with no
        // next section clickedNode is left unchanged.
        val node = selectedNode ?: clickedNode ?: return
        clickedNode = findNextSection(node) ?: return
        // Marks the switch as automatic so switchSelectedNode scrolls the list to the new section.
        isAutoSwitch = true
        onItemClick(clickedNode!!)
    }

    /**
     * 加载课程视频播放参数
     */
    private fun loadVideoParams(nodeId: Int, courseType: Int) {
        // Always passes the fragment's courseId; which observer answers depends on the course's
        // player type.
        viewModel.loadVideoParams(
            courseId, nodeId, courseType
        )
    }

    private fun switchSelectedNode() {
        //如果selectNode为空，说明是第一次播放
        if (selectedNode == null) {
            // On first playback the new node becomes the progress target directly, since there is
            // nothing to stop.
            uploadNode = clickedNode
        }
        selectedNode?.apply {
            // uploadNode is pointed at the outgoing audio or video before the progress request, so
            // its progress is credited to it and not to the new node.
            if (isAudio || isVideo) {
                //切换前上报当前音视频的播放进度并停止播放
                uploadNode = this
                uploadProgressAndStop()
            }
            deSelectNode(this)
        }
        clickedNode?.let {
            selectNode(it)
            //自动切换时，滚动显示到当前点击的课节
            if (isAutoSwitch) scrollToNode(it)
        }
    }

    /**
     * 解析点播课程视频播放参数
     */
    private fun parseParams(params: CourseVideoParams) {
        // An empty vid aborts before any selection change, so a bad reply leaves the current
        // section and player untouched.
        if (params.vid.isNullOrEmpty()) {
            showToast("视频参数错误")
            return
        }
        // Selection is switched only once valid parameters exist, so a failed load does not stop
        // the current playback.
        if (clickedNode != selectedNode) switchSelectedNode()
        clickedNode?.let {
            playVod(it, params)
        }
    }

    private fun playVod(newNode: CourseCatalog, vodVideoParams: CourseVideoParams) {
        //判断是否需要删除文件
        var needDeleteLocalFile = false
        //判断是否可以直接播放本地文件
        var canPlayLocalFile = false
        // A Complete status alone is not trusted: the saved file is checked on disk, and a missing
        // file leads to deleting the stale download record before falling back to online playback.
        if (newNode.status == DownloadStatus.Complete && !TextUtils.isEmpty(newNode.savePath)) {
            //下载完成，需要判断文件是否真的存在
            val fileExist = FileUtils.isFileExists(newNode.savePath)
            if (!fileExist) {
                needDeleteLocalFile = true
            } else {
                canPlayLocalFile = true
            }
        }
        if (needDeleteLocalFile) {
            deleteLocalFile(newNode, vodVideoParams.vid ?: "")
        }
        if (canPlayLocalFile) {
            // The player receives selectedNode's id, which is why the selection is switched before
            // playVod is called.
            playerController.setNodeId(selectedNode?.id ?: 0)
            //离线播放
            playLocalVideo(
                newNode.savePath ?: "", vodVideoParams.progress ?: 0.0
            )
        } else {
            //在线播放
            setVodParams(vodVideoParams)
        }
        // Tells the host which cover and node are now playing, for both local and online playback.
        playerActivityViewModel.setCourseData(android.util.Pair(courseCover, newNode.id))
    }


    /**
     * 播放本地视频
     */
    private fun playLocalVideo(localPath: String, progress: Double) {
        playerController.playLocalVideo(localPath, progress)
    }

    /**
     * 设置【点播】视频播放参数
     *
     * @param params CourseVideoParams Vid点播参数
     */
    private fun setVodParams(params: CourseVideoParams) {
        // A missing progress value starts playback at 0.0.
        playerController.setNodeId(selectedNode?.id ?: 0)
        //在线播放
        playerController.play(params.vidAuth, params.progress ?: 0.0)
    }

    /**
     * 删除本地文件
     */
    private fun deleteLocalFile(node: CourseCatalog, vid: String) {
        // Without a vid there is nothing to match in the download database.
        if (vid.isEmpty()) {
            return
        }
        if (!TextUtils.isEmpty(vid)) {
            try {
                //用于存放返回的结果
                var result: AliyunDownloadMediaInfo? = null
                //根据本地文件地址删除本地数据库数据
                val list = DatabaseManager.getInstance().selectAll()
                // Picks the first record with the same vid whose status is Complete; other records
                // with that vid are left alone.
                for (mediaInfo in list) {
                    if (TextUtils.equals(vid, mediaInfo.vid)) {
                        //视频ID一致
                        if (mediaInfo.status == AliyunDownloadMediaInfo.Status.Complete) {
                            result = mediaInfo
                            break
                        }
                    }
                }
                if (result != null) {
                    val ret = DatabaseManager.getInstance().delete(result)
                    // The node is reset to Idle with no save path only when the database reports
                    // at least one deleted row.
                    if (ret > 0) {
                        node.savePath = ""
                        node.status = DownloadStatus.Idle
                    }
                }
            } catch (ex: Exception) {
                CrashReport.postCatchedException(ex)
            }
        }
        // A non-fatal report with the vid and the node's resulting save path is sent whether or
        // not a record was deleted.
        CrashReport.postCatchedException(Throwable("live vod == vid = $vid local path = ${node.savePath}"))
    }

    /**
     * 解析保利威课程播放参数
     */
    private fun parsePolyvParams(params: PolyvParams) {
        // Same guard as parseParams: no vid means no switch and no playback.
        if (params.vid.isNullOrEmpty()) {
            showToast("视频参数错误")
            return
        }
        if (clickedNode != selectedNode) switchSelectedNode()
        clickedNode?.let {
            playPolyvVideo(it, params)
        }
    }

    /**
     * Unlike playVod, this always plays online through playPolyv; the local lookup only decides
     * whether a stale download record must be removed.
     */
    private fun playPolyvVideo(newNode: CourseCatalog, polyvParams: PolyvParams) {
        //判断是否需要删除文件
        var needDeleteLocalFile = false
        //判断是否已下载完成
        val canPlayLocalFile =
            newNode.status == DownloadStatus.Complete
        val downloadDir = PVDownloadManager.getInstance().downloadPath
        // Matches a file whose name contains the part of the vid before the first underscore, e.g.
        // vid "a1b2_c" searches for "a1b2"; if no file matches, localPath is empty and counts as
        // missing.
        val file = FileUtils.listFilesInDir(downloadDir)
            .firstOrNull { it.name.contains(polyvParams.vid?.split("_")?.first() ?: "") }
        val localPath: String = file?.absolutePath ?: ""
        val localFileExist = FileUtils.isFileExists(localPath)

        if (canPlayLocalFile && !localFileExist) {
            needDeleteLocalFile = true
        }
        if (needDeleteLocalFile) {
            deleteDatabaseItem(newNode, polyvParams.vid ?: "")
        }
        // The token is set before playPolyv so the player has it when playback starts.
        playerController.setPolyvToken(polyvParams.token ?: "")
        playerController.setNodeId(selectedNode?.id ?: 0)
        playerController.playPolyv(polyvParams.vid, polyvParams.progress ?: 0.0)
        playerController.setMarqueeText(polyvParams.userPhone)
    }

    /**
     * 删除本地离线化数据库文件
     */
    private fun deleteDatabaseItem(node: CourseCatalog, vid: String) {
        if (vid.isEmpty()) {
            return
        }
        if (!TextUtils.isEmpty(vid)) {
            try {
                val list = PVDownloadManager.getInstance().downloadList
                //用于存放返回的结果
                var result: PolyvDownloadInfo? = null
                // Takes the first download entry with the same vid and download state 5, and
                // removes it from the download database.
                for (downloadInfo in list) {
                    if (TextUtils.equals(vid, downloadInfo.vid)) {
                        //视频ID一致
                        if (downloadInfo.downloadState == 5) {
                            result = downloadInfo
                            break
                        }
                    }
                }
                if (result != null) {
                    PVDownloadManager.getInstance().deleteDatabase(result)
                    // Unlike deleteLocalFile, the node is reset as soon as a matching entry was
                    // found, without a row count to check.
                    node.savePath = ""
                    node.status = DownloadStatus.Idle
                }
            } catch (ex: Exception) {
                CrashReport.postCatchedException(ex)
            }
        }
    }

    /**
     * Progress is requested before stop so the player still holds the position being left.
     */
    private fun uploadProgressAndStop() {
        uploadProgress()
        stop()
    }

    private fun uploadProgress() {
        // Nothing is requested when uploadNode is null; nodes without a polyvVid request progress
        // with 0, others with 1.
        uploadNode?.also {
            //当播放了其他视频，需要上报上个视频的播放进度
            if (it.polyvVid.isNullOrEmpty()) {
                playerActivityViewModel.getProgress(0)
            } else {
                playerActivityViewModel.getProgress(1)
            }
        }
    }

    private fun uploadProgress(progress: Double, duration: Long, finish: Boolean) {
        // Sends the report for uploadNode, not the current selection, together with a points
        // request based on the same duration.
        uploadNode?.run {
            viewModel.uploadProgress(courseId, id, progress, courseType, duration, finish)
            viewModel.getPoints(duration)
        }
    }

    private fun progressUploaded() {
        // Run after a report, so the next report goes to the node now selected.
        selectedNode?.also {
            uploadNode = it
        }
    }

    private fun stop() {
        playerController.stop()
    }

    private fun resume() {
        playerController.resume()
    }

    /**
     * 监听保利威下载状态，更新课节显示
     */
    private fun initDownload() {
        // Paired with removeDownloadListener in onDestroy.
        PVDownloadManager.getInstance().setDownloadListener { info, state ->
            updateNode(info, state)
        }
    }

    /**
     * 根据下载信息，更新界面显示
     */
    private fun updateNode(downloadInfo: PolyvDownloadInfo?, downloadState: Int) {
        if (downloadInfo == null) return
        val downloadId = downloadInfo.vid
        // Downloads without a vid can't be matched to a section and are ignored.
        if (downloadId.isNullOrEmpty()) return
        val targetNode = findTargetNode(chapterList, downloadId)
        if (targetNode != null) {
            //downloadInfo缺少课程信息时，需要【注入】课程相关参数
            if (downloadInfo.courseName.isNullOrEmpty()) {
                downloadInfo.courseId = courseId
                downloadInfo.courseName = courseName
                downloadInfo.courseCover = courseCover
                downloadInfo.nodeId = targetNode.id
                downloadInfo.nodeName = targetNode.title
            }
            targetNode.status = DownloadMediaInfoWrapper.convertStatus(downloadState)
            // Skipped when total is 0 to avoid dividing by zero; e.g. percent 30 of total 120
            // gives 25.
            if (downloadInfo.total > 0) {
                targetNode.downloadProgress = (100 * downloadInfo.percent / downloadInfo.total).toInt()
            }
            updateNode(targetNode)
            // The download record is written back to the database only for states -3 and 2.
            if (downloadState == -3 || downloadState == 2) {
                PVDownloadManager.getInstance().updateDatabase(downloadInfo)
            }
        }
    }

    private fun findTargetNode(sourceList: List<CourseCatalog>, downloadId: String): CourseCatalog? {
        for (item in sourceList) {
            // Depth-first search matching either the vid or the polyvVid.
            if (item.vid == downloadId || item.polyvVid == downloadId) return item
            if (item.childList.isNotEmpty()) {
                val result = findTargetNode(item.childList, downloadId)
                if (result != null) {
                    // Set at each level while the recursion unwinds, so the top-level ancestor's
                    // title wins: for chapter A containing section B containing leaf C, C gets B's
                    // title first and then A's.
                    result.chapterName = item.title
                    return result
                }
            }
        }
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the download listener set in initDownload so updates stop reaching this
        // fragment.
        PVDownloadManager.getInstance().removeDownloadListener()
    }

    companion object {
        /**
         * @param nodeId 节点Id
         */
        @JvmStatic
        fun newInstance(
            courseId: Int,
            nodeId: Int,
            showCollectQuestion: Boolean = false,
            isCollected: Boolean = false
        ): MaterialCatalogFragment {
            val fragment = MaterialCatalogFragment()
            // Fragment arguments are restored by Android when the fragment is recreated, so the
            // ids and flags survive configuration changes.
            val args = Bundle().apply {
                putInt("course_id", courseId)
                putInt("node_id", nodeId)
                putBoolean("show_collect_question", showCollectQuestion)
                putBoolean("is_collected", isCollected)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
