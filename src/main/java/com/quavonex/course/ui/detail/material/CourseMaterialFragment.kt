/*
 * Shows a course's material catalog as an expandable list and sends taps on section rows either to
 * the shared video player or to a document viewer. A tap stores the node in clickedNode and asks
 * CourseMaterialViewModel for an authority check. The hasAuthority observer then calls
 * handlerClick, while needPurchase opens the purchase dialog instead. Media nodes go through
 * loadParams and the videoParams observer, which moves the selection and hands vidAuth to the
 * activity-scoped PlayerControllerViewModel. Play state, unlock flags and progress results come
 * from the activity-scoped PlayerActivityViewModel, and the catalog loads once, on the first
 * onResume, and only when logged in.
 */
package com.quavonex.course.ui.detail.material

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.FileUtils
import com.quavonex.common.BaseFragment
import com.quavonex.common.app.AppData
import com.quavonex.common.util.ActivityJumpUtil
import com.quavonex.course.R
import com.quavonex.course.databinding.FragmentCourseMaterialBinding
import com.quavonex.course.ui.detail.PurchaseDialogFragment
import com.quavonex.course.ui.detail.catalog.CourseVideoParams
import com.quavonex.course.ui.detail.office.OfficeWebViewActivity
import com.quavonex.course.ui.detail.pdf.PdfViewerActivity
import com.quavonex.course.ui.player.PlayerActivityViewModel
import com.quavonex.course.ui.player.PlayerControllerViewModel
import java.util.Locale
import pub.devrel.easypermissions.EasyPermissions

class CourseMaterialFragment : BaseFragment() {

    private lateinit var viewModel: CourseMaterialViewModel
    private lateinit var playerActivityViewModel: PlayerActivityViewModel
    private lateinit var playerController: PlayerControllerViewModel
    /**
     * Stays 0 unless the "course_id" argument written by newInstance is present when onCreate
     * runs.
     */
    private var courseId: Int = 0

    private val adapter = MaterialCatalogAdapter()

    private val chapterList = ArrayList<MaterialCatalog>()

    /**
     * Makes onResume load the catalog only the first time, not on every return to this fragment.
     */
    private var isFirst = true
    /**
     * This flag and showPurchase are copied from unlockMode and only decide what the purchase
     * dialog offers.
     */
    private var showScan = true
    private var showPurchase = true
    /**
     * Holds the section tapped most recently. It is read by the hasAuthority observer after the
     * asynchronous check and compared with selectedNode to decide whether the selection moves.
     */
    private var clickedNode: MaterialCatalog? = null
    /**
     * Holds the node currently highlighted and loaded in the player; only selectNode assigns it.
     */
    private var selectedNode: MaterialCatalog? = null
    /**
     * Holds the node whose progress is to be reported; uploadProgress() requests progress only
     * while this is non-null.
     */
    protected var uploadNode: MaterialCatalog? = null


    /**
     * Mirrors the activity's playState so handlerClick can skip reloading the node already in the
     * player.
     */
    private var playState: Int = 0

    companion object {
        @JvmStatic
        fun newInstance(courseId: Int): CourseMaterialFragment {
            val fragment = CourseMaterialFragment()
            val bundle = Bundle()
            bundle.putInt("course_id", courseId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            courseId = it.getInt("course_id", courseId)
        }
    }

    private lateinit var binding: FragmentCourseMaterialBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCourseMaterialBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        bindViewModel()
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            loadData()
        }
    }

    private fun initRecyclerView() {
        // With no item animator, the notifyItemChanged calls made for selection changes redraw
        // rows without change animations.
        binding.recyclerView.itemAnimator = null

        binding.recyclerView.adapter = adapter
        if (!AppData.getInstance().isLogin) {
            setNeedLoginEmptyView()
        }
        // Chapter rows only toggle expansion; only section rows start the authority check.
        adapter.setOnItemClickListener { _, view, position ->
            if (view.id == R.id.item_catalog_root_chapter || view.id == R.id.item_catalog_chapter) {
                adapter.expandOrCollapse(position)
            }
            if (view.id == R.id.item_catalog_section) {
                val item = adapter.getItem(position)
                if (item is MaterialCatalog) {
                    clickedNode = item
                    onItemClick(item)
                }
            }
        }
    }


    /**
     * The result arrives later through hasAuthority or needPurchase, and both observers hide this
     * loading indicator.
     */
    private fun onItemClick(item: MaterialCatalog) {
        showLoading()
        viewModel.checkAuthority(courseId, 1)
    }

    /**
     * Example: tapping the selected media node while playState is 4 resumes playback and returns
     * without a new loadParams request. Any other node or state goes to loadParams, and the result
     * comes back through videoParams.
     */
    private fun handlerClick(item: MaterialCatalog) {
        if (item.isMedia) {
            // Same node: 3 means already playing, 4 means paused
            if (selectedNode == item && playState == 3) {
                hideLoading()
                return
            }
            if (selectedNode == item && playState == 4) {
                resume()
                hideLoading()
                return
            }
            viewModel.loadParams(courseId, item)
        } else {
            hideLoading()
            if (item.url.isEmpty()) {
                showToast("暂无文件")
            } else {
                // Lowercasing with Locale.ROOT lets "NOTES.PDF" match "pdf" on any device locale.
                // Every other extension, including none, opens OfficeWebViewActivity.
                val extension = FileUtils.getFileExtension(item.url)
                when (extension.lowercase(Locale.ROOT)) {
                    "pdf" -> {
                        val name = item.name
                        PdfViewerActivity.start(
                            requireContext(),
                            item.url,
                            courseId,
                            item.id,
                            name ?: "",
                            true
                        )
                    }

                    else -> {
                        OfficeWebViewActivity.start(requireContext(), courseId, item.id)
                    }
                }
            }
        }
    }

    private fun setNeedLoginEmptyView() {
        val emptyView =
            View.inflate(context, R.layout.empty_view_no_data, null)
        emptyView.findViewById<TextView>(R.id.text).text = "未登录"
        adapter.setEmptyView(emptyView)
    }

    private fun bindViewModel() {
        // This view model is scoped to the fragment, while the two player view models below are
        // fetched from the activity so they share state with the player.
        viewModel = ViewModelProvider(this).get(CourseMaterialViewModel::class.java)
        viewModel.needLogin.observe(viewLifecycleOwner) {
            if (it) {
                setNeedLoginEmptyView()
            }
        }


        viewModel.needPurchase.observe(viewLifecycleOwner) {
            // Only the first value of the pair is used, and the loading indicator is hidden in
            // either case.
            if (it.first) {
                showPurchaseDialog()
            }
            hideLoading()
        }

        viewModel.hasAuthority.observe(viewLifecycleOwner) {
            // A local copy allows the smart cast on a mutable field. Null means no section was
            // tapped, so the loading indicator is simply hidden.
            val clickedNode = this.clickedNode
            if (clickedNode == null) {
                hideLoading()
            } else {
                handlerClick(clickedNode)
            }

        }

        viewModel.data.observe(viewLifecycleOwner) {
            // Replaces the loading placeholder set in loadData, so an empty result shows the
            // empty-catalog layout instead of a spinner.
            adapter.setEmptyView(R.layout.empty_view_catalogue_list)
            chapterList.clear()
            chapterList.addAll(it)
            adapter.setList(chapterList)
        }

        viewModel.videoParams.observe(viewLifecycleOwner) {
            // A null value only hides the loading indicator and leaves the player unchanged.
            hideLoading()
            if (it != null) {
                parseParams(it)
            }
        }

        playerActivityViewModel =
            ViewModelProvider(requireActivity()).get(PlayerActivityViewModel::class.java)

        playerActivityViewModel.unlockMode.observe(viewLifecycleOwner) { pair ->
            this.showScan = pair.showScan
            this.showPurchase = pair.showPurchase
        }


        playerActivityViewModel.playState.observe(viewLifecycleOwner) {
            playState = it
        }

        // The pair holds (progress, duration) and a finish flag. Example: ((0.0, 120L), true)
        // takes the first branch, which sets uploadNode to selectedNode and then finishes.
        playerActivityViewModel.uploadProgress.observe(viewLifecycleOwner) { pair ->
            val progress = pair.first.first
            if (progress <= 0) {
                progressUploaded()
                if (pair.second) {
                    finish()
                }
            } else {
                uploadProgress(progress, pair.first.second, pair.second)
            }
        }

        playerActivityViewModel.courseCover.observe(viewLifecycleOwner) {
            // playerController is assigned only below. LiveData delivers to viewLifecycleOwner
            // only once the view is started, which happens after bindViewModel returns.
            playerController.setCover(it ?: "")
        }

        playerController =
            ViewModelProvider(requireActivity()).get(PlayerControllerViewModel::class.java)

    }

    private fun showPurchaseDialog() {
        // An empty hint is passed when scanning is not allowed.
        val hint = if (this.showScan) "扫教材码激活" else ""
        val purchaseDialogFragment = PurchaseDialogFragment.newInstance(hint, showPurchase)
        purchaseDialogFragment
            .setOnPurchase {
                // The jump happens only if a section was tapped, although the node itself is not
                // passed along.
                clickedNode?.let {
                    ActivityJumpUtil.jumpToSettlement(
                        purchaseDialogFragment.activity, courseId,
                        1,
                        12345145
                    )
                }
            }
        purchaseDialogFragment
            .setOnScan {
                // Without camera permission, the dialog is left open and the permission rationale
                // is shown first. With permission, the dialog closes and the scan route opens with
                // type 2.
                if (!EasyPermissions.hasPermissions(
                        purchaseDialogFragment.requireContext(),
                        Manifest.permission.CAMERA
                    )
                ) {
                    AlertDialog.Builder(purchaseDialogFragment.requireContext())
                        .setTitle("示例应用需要相机权限")
                        .setMessage("用于扫码。如果您选择不开启，则无法使用相关功能；但不影响使用与此权限无关的功能")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("下一步") { _, _ ->
                            checkPermissions(Manifest.permission.CAMERA) {

                            }
                        }.show()
                } else {
                    purchaseDialogFragment.dismiss()
                    ARouter.getInstance().build("/main/scan")
                        .withInt("type", 2)
                        .navigation()
                }
            }
        purchaseDialogFragment
            .show(childFragmentManager, "dialog")
    }

    /**
     * When logged out, this returns early and leaves the login empty view set in initRecyclerView
     * in place.
     */
    override fun loadData() {
        if (!AppData.getInstance().isLogin) {
            return
        }
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        viewModel.loadData(courseId)
    }

    private fun parseParams(params: CourseVideoParams) {
        // A missing vid leaves the current selection and playback untouched.
        if (params.vid.isNullOrEmpty()) {
            showToast("视频参数错误")
        } else {
            if (clickedNode != selectedNode) {
                switchSelectedNode()
            }
            setVodParams(params)
        }
    }

    /**
     * On the first selection, uploadNode becomes the tapped node. Otherwise a previously selected
     * media node is recorded for upload, its progress is requested and playback stops, all before
     * the highlight moves to clickedNode.
     */
    private fun switchSelectedNode() {
        val selectedNode = selectedNode
        if (selectedNode == null) {
            uploadNode = clickedNode
        }

        if (selectedNode != null) {
            if (selectedNode.isMedia) {
                uploadNode = selectedNode
                uploadProgressAndStop()
            }
            deSelectNode(selectedNode)
        }
        clickedNode?.let { selectNode(it) }


    }

    private fun deSelectNode(node: MaterialCatalog) {
        node.isSelected = false
        // getItemPosition finds the node in the adapter's current list so that only its row is
        // redrawn.
        this.adapter.notifyItemChanged(this.adapter.getItemPosition(node))
    }

    private fun selectNode(node: MaterialCatalog) {
        node.isSelected = true
        this.selectedNode = node
        this.adapter.notifyItemChanged(this.adapter.getItemPosition(node))
    }

    private fun setVodParams(params: CourseVideoParams) {
        // The node id falls back to 0 when nothing is selected, and a missing saved progress
        // starts playback at 0.0.
        playerController.setNodeId(selectedNode?.id?:0)
        playerController.play(params.vidAuth, params.progress ?: 0.0)
    }

    private fun stop() {
        playerController.stop()
    }

    private fun resume() {
        playerController.resume()
    }

    private fun uploadProgressAndStop() {
        // Progress is requested before stop so the player still holds the old node's position.
        uploadProgress()
        stop()
    }

    private fun progressUploaded() {
        if (selectedNode != null) {
            uploadNode = selectedNode!!
        }
    }

    private fun uploadProgress() {
        if (uploadNode != null) {
            // The result comes back through the uploadProgress LiveData observed in bindViewModel.
            playerActivityViewModel.getProgress(1)
        }
    }

    /**
     * Closes the screen when the finish flag is set and otherwise does nothing.
     */
    private fun uploadProgress(progress: Double, duration: Long, finish: Boolean) {
        if (finish) {
            finish()
        }
    }


}
