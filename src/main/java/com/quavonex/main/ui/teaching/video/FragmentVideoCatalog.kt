/*
 * Shows a video's catalog of nodes in a list and drives playback through activity-scoped player
 * view models. Tapping a node resumes it if it is the paused current node, ignores it while
 * playing, and otherwise asks VideoCatalogViewModel for play parameters. When they arrive,
 * progress is requested and playback stopped for the previously selected node, the tapped node is
 * selected, and the player starts with the returned auth and offset. Progress reported by
 * PlayerActivityViewModel is forwarded to the view model for upload.
 */
package com.quavonex.main.ui.teaching.video

import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.aliyun.player.source.VidAuth
import com.quavonex.common.BaseFragment
import com.quavonex.common.app.AppData
import com.quavonex.course.databinding.FragmentCourseMaterialBinding
import com.quavonex.course.ui.detail.catalog.CourseVideoParams
import com.quavonex.course.ui.player.PlayerActivityViewModel
import com.quavonex.course.ui.player.PlayerControllerViewModel
import com.quavonex.main.R
import com.quavonex.main.network.model.VideoCatalog

class FragmentVideoCatalog : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(videoId: Int): FragmentVideoCatalog {
            val args = Bundle()
            args.putInt("video_id", videoId)
            val fragment = FragmentVideoCatalog()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: FragmentCourseMaterialBinding
    private lateinit var viewModel: VideoCatalogViewModel

    private val adapter = Adapter()
    private var videoId = 0
    private lateinit var playerActivityViewModel: PlayerActivityViewModel

    private lateinit var playerController: PlayerControllerViewModel

    /**
     * clickedNode is the node last tapped and selectedNode the one highlighted and playing; they
     * differ from a tap until its parameters arrive.
     */
    private var clickedNode: VideoCatalog? = null
    private var selectedNode: VideoCatalog? = null
    /**
     * Mirrors PlayerActivityViewModel.playState so onItemClick can decide between resuming,
     * ignoring and reloading.
     */
    private var playState: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { it ->
            videoId = it.getInt("video_id", videoId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCourseMaterialBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.visibility = View.INVISIBLE

        // bindViewModel must run before loadData, because loadData uses the lateinit viewModel
        // that bindViewModel assigns.
        initRecyclerView()
        bindViewModel()

        loadData()
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter

        // Logged-out users keep this empty view, since loadData returns before replacing it.
        if (!AppData.getInstance().isLogin) {
            setNeedLoginEmptyView()
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            clickedNode = this.adapter.getItem(position)
            onItemClick(clickedNode!!)
        }
    }

    private fun onItemClick(item: VideoCatalog) {
        // Any other player state on the selected node falls through and reloads its parameters,
        // restarting it.
        if (selectedNode == item) {
            // player state: 3 playing, 4 paused
            if (playState == 3) return else if (playState == 4) {
                resume()
                return
            }
        }
        showLoading()
        viewModel.loadParams(item)
    }

    private fun setNeedLoginEmptyView() {
        val emptyView = View.inflate(context, R.layout.empty_view_no_data, null)
        emptyView.findViewById<TextView>(R.id.text).text = "未登录"
        adapter.setEmptyView(emptyView)
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(VideoCatalogViewModel::class.java)

        viewModel.needLogin.observe(viewLifecycleOwner) {
            if (it) {
                setNeedLoginEmptyView()
            }
        }

        viewModel.data.observe(viewLifecycleOwner) {
            // Swaps the loading placeholder for the catalogue empty layout, which appears only if
            // the delivered list is empty.
            adapter.setEmptyView(R.layout.empty_view_catalogue_list)
            adapter.setList(it)
        }

        viewModel.videoParams.observe(viewLifecycleOwner) {
            // Loading is dismissed even for null parameters, which are otherwise dropped silently.
            hideLoading()
            if (it != null)
                parseParams(it)
        }

        viewModel.uploadResult.observe(viewLifecycleOwner) {
            progressUploaded()
            if (it) {
                finish()
            }
        }

        playerActivityViewModel = ViewModelProvider(requireActivity()).get(PlayerActivityViewModel::class.java)

        playerActivityViewModel.playState.observe(viewLifecycleOwner) {
            playState = it
        }

        playerActivityViewModel.uploadProgress.observe(viewLifecycleOwner) {
            Log.d("ccc", "FragmentVideoCatalog.bindViewModel: uploadProgress $it")
            // The pair's first element is itself a pair whose first value is the progress; the
            // outer second is the finish flag. For example, (0.0, …) with true calls
            // progressUploaded then finish, while (12.5, …) with false uploads 12.5.
            if (it.first.first <= 0.0) {
                progressUploaded()

                if (it.second) {
                    finish()
                }
            } else {
                uploadProgress(it.first.first, it.second)
            }
        }

        playerActivityViewModel.courseCover.observe(viewLifecycleOwner) {
            // A null cover is passed as an empty string.
            playerController.setCover(it ?: "")
        }

        // Assigned after the cover observer is registered; this works because viewLifecycleOwner
        // does not dispatch values until the view is started.
        playerController = ViewModelProvider(requireActivity()).get(PlayerControllerViewModel::class.java)


    }

    override fun loadData() {
        if (!AppData.getInstance().isLogin) return

        adapter.setEmptyView(R.layout.empty_view_loading_data)

        viewModel.loadData(videoId)
    }

    private fun parseParams(it: CourseVideoParams) {
        if (it.vid.isNullOrEmpty()) {
            showToast("视频参数错误")
            return
        }

        // Requesting the already selected node skips the switch and just restarts it with fresh
        // parameters.
        if (clickedNode != selectedNode) {
            switchSelectedNode()
        }

        setVodParams(it)
    }

    private fun switchSelectedNode() {
        if (selectedNode == null) {
            uploadNode = clickedNode
        }

        // The old node's progress is requested and playback stopped before the new node is
        // highlighted, so uploadNode still refers to the node being left.
        selectedNode?.let {
            uploadNode = it
            uploadProgressAndStop()
            deSelectNode(it)
        }

        clickedNode?.let {
            selectNode(it)
        }
    }

    private fun deSelectNode(node: VideoCatalog) {
        node.isSelected = false
        adapter.notifyItemChanged(adapter.getItemPosition(node))
    }

    private fun selectNode(node: VideoCatalog) {
        node.isSelected = true
        selectedNode = node
        adapter.notifyItemChanged(adapter.getItemPosition(node))
    }

    private fun setVodParams(params: CourseVideoParams) {
        // Falls back to node id 0 when nothing is selected.
        playerController.setNodeId(selectedNode?.id ?: 0)
        // A missing saved progress starts playback at 0.0.
        playerController.play(params.vidAuth, params.progress ?: 0.0)
    }

    private fun stop() {
        playerController.stop()
    }

    private fun resume() {
        playerController.resume()
    }

    private fun uploadProgressAndStop() {
        uploadProgress()
        stop()
    }

    /**
     * The node whose progress is next to be reported.
     */
    protected var uploadNode: VideoCatalog? = null

    private fun progressUploaded() {
        selectedNode?.let {
            uploadNode = it
        }
    }

    private fun uploadProgress() {
        // Nothing is requested until a node has been selected at least once.
        if (uploadNode != null) {
            playerActivityViewModel.getProgress(1)
        }
    }

    private fun uploadProgress(progress: Double, finish: Boolean) {
        // Uploads under the fragment's videoId, not the node's id.
        viewModel.uploadProgress(videoId, progress, finish)
    }

}
