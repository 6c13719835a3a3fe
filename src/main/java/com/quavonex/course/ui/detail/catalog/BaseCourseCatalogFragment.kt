/*
 * Shows a course's chapter and section tree in a RecyclerView and selects a default node once the
 * tree arrives from the view model. Arguments read in onCreate supply the course id, the requested
 * node id and flags; bindViewModel passes the flags to the view model and observes its results.
 * Each data emission replaces chapterList, refreshes the adapter and selects the requested node,
 * or else the first leaf. Subclasses react through the open hooks onItemClick and
 * postSelectedNode, and move between sections with findNextSection, selectNode and scrollToNode.
 * onViewCreated must create the adapter before binding the view model and loading, because both
 * use it.
 */
package com.quavonex.course.ui.detail.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseNodeAdapter
import com.quavonex.common.BaseFragment
import com.quavonex.common.app.AppData
import com.quavonex.common.util.EventUtils
import com.quavonex.common.util.Log
import com.quavonex.course.R
import com.quavonex.course.databinding.FragmentCourseCatalogBinding

open class BaseCourseCatalogFragment() : BaseFragment() {

    // 课程id
    var courseId = 0
        protected set

    // 节点id
    protected var nodeId = 0

    /**
     * Read from the arguments but not used elsewhere in this class.
     */
    private var showCollectQuestion = false
    /**
     * Read from the arguments and copied into the view model in bindViewModel.
     */
    private var isCollected = false
    /**
     * Copied into the view model only once, in bindViewModel, so a subclass must set it before
     * onViewCreated runs.
     */
    protected var isTeacherBook = false

    private lateinit var binding: FragmentCourseCatalogBinding
    private lateinit var catalogViewModel: BaseCourseCatalogViewModel
    // 目录树
    protected val chapterList = ArrayList<CourseCatalog>()

    protected lateinit var adapter: CourseCatalogAdapter // 列表适配器

    // 当前首次播放或阅读的节点
    protected var uploadNode: CourseCatalog? = null

    // 当前选中项
    protected var selectedNode: CourseCatalog? = null

    // 当前点击项
    protected var clickedNode: CourseCatalog? = null

    /// 是否自动切换节点
    protected var isAutoSwitch: Boolean = false

    /**
     * Missing keys give 0 or the current flag value, so nodeId 0 means no requested node and lets
     * the play history fill it in later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            courseId = bundle.getInt("course_id")
            nodeId = bundle.getInt("node_id")
            showCollectQuestion = bundle.getBoolean("show_collect_question", showCollectQuestion)
            isCollected = bundle.getBoolean("is_collected", isCollected)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCourseCatalogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        bindViewModel()
        loadData()
        // The id is looked up in the whole tree, including children of collapsed chapters, and
        // unknown ids are ignored.
        EventUtils.subscribe(this, "event_vod_video_play_complete", object : EventUtils.Callback<Int>() { override fun onEvent(id: Int?) {
            if (id != null) {
                findTargetNode(chapterList, id)?.let {
                    it.progressPercent = "100%"
                    adapter.notifyItemChanged(adapter.getItemPosition(it))
                }
            }
        } })
        EventUtils.subscribe(this, "EVENT_UPDATE_ENGLISH_TEXTBOOK_CATALOG", object : EventUtils.Callback<Int>() { override fun onEvent(id: Int?) {
            if (id != null) {
                findTargetNode(chapterList, id)?.let {
                    // Nodes whose studyStatus is already 1 are skipped, so the view model is only
                    // asked to update the others.
                    if (it.studyStatus != 1) {
                        catalogViewModel.updateNode(courseId, id)
                    }
                }
            }
        } })

    }

    private fun initRecyclerView() {
        adapter = CourseCatalogAdapter()
        // With no item animator, notifyItemChanged redraws a row without a change animation.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(true)
        // loadData also returns early when not logged in, so this empty view stays until a later
        // load.
        if (!AppData.getInstance().isLogin) {
            setNeedLoginEmptyView()
        }
        // The lambda's adapter parameter shadows the field, which is why the chapter branch names
        // the fragment's adapter explicitly.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (view.id == R.id.item_catalog_root_chapter)
                (this@BaseCourseCatalogFragment.adapter as BaseNodeAdapter).expandOrCollapse(position)
            if (view.id == R.id.item_catalog_section) {
                // Section clicks go to onItemClick with isAutoSwitch cleared, so subclasses can
                // tell user clicks from automatic switches.
                clickedNode = (adapter.getItem(position) as CourseCatalog)
                clickedNode?.let {
                    // 用户点击，不属于自动切换
                    isAutoSwitch = false
                    onItemClick(it)
                }
            }
        }
    }

    private fun setNeedLoginEmptyView() {
        val emptyView = View.inflate(context, R.layout.empty_view_no_data, null)
        emptyView.findViewById<TextView>(R.id.text).text = "未登录"
        adapter.setEmptyView(emptyView)
    }

    protected fun updateNode(node: CourseCatalog) {
        adapter.notifyItemChanged(adapter.getItemPosition(node))
    }

    protected fun deSelectNode(node: CourseCatalog) {
        node.isSelected = false
        adapter.notifyItemChanged(adapter.getItemPosition(node))
    }

    /**
     * The previously selected node is not deselected here; callers use deSelectNode for that.
     */
    protected fun selectNode(node: CourseCatalog) {
        node.isSelected = true
        selectedNode = node
        adapter.notifyItemChanged(adapter.getItemPosition(node))
        postSelectedNode()
    }

    open fun postSelectedNode() {

    }

    override fun loadData() {
        if (!AppData.getInstance().isLogin) {
            return
        }
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        catalogViewModel.loadData(courseId)
    }

    open fun bindViewModel() {
        // Scoped to the fragment, so the view model and its loaded data outlive a recreated view.
        catalogViewModel = ViewModelProvider(this).get(BaseCourseCatalogViewModel::class.java)
        catalogViewModel.isCollected = isCollected
        catalogViewModel.isTeacherBook = isTeacherBook
        catalogViewModel.needLogin.observe(viewLifecycleOwner) {
            if (it)
                setNeedLoginEmptyView()
        }

        // History only fills nodeId when no node came in the arguments, and it only affects the
        // default selection if it arrives before the data.
        catalogViewModel.playHistory.observe(viewLifecycleOwner) {
            if (nodeId <= 0)
                nodeId = it
        }

        // Every emission replaces the tree and runs the default selection again.
        catalogViewModel.data.observe(viewLifecycleOwner) {
            adapter.setEmptyView(R.layout.empty_view_catalogue_list)
            chapterList.clear()
            chapterList.addAll(it)
            adapter.setList(chapterList)
            selectDefaultNode()
        }

        // Null updates and ids not in the tree are dropped; only studyStatus is copied onto the
        // existing node.
        catalogViewModel.updateNode.observe(viewLifecycleOwner) {
            if (it == null)
                return@observe
            var node = findTargetNode(chapterList, it.id)
            if (node == null)
                return@observe
            node?.studyStatus = it.studyStatus
            adapter.notifyItemChanged(adapter.getItemPosition(node))
        }
    }

    /**
     * Expansion needs the node's row in the flattened list, so a node that is not currently shown
     * (position below 0) is left alone.
     */
    private fun expandNode(node: CourseCatalog) {
        if (adapter.data.isEmpty())
            return
        val i = adapter.getItemPosition(node)
        if (i < 0)
            return
        (adapter as BaseNodeAdapter).expand(i)
    }

    /**
     * Any exception from the position lookup or the scroll is caught and printed instead of being
     * thrown.
     */
    protected fun scrollToNode(node: CourseCatalog) {
        try {
            Log.d("ccc", "BaseCourseCatalogFragment.scrollToNode: " + node.title)
            Log.d("ccc", "BaseCourseCatalogFragment.scrollToNode: " + adapter.getItemPosition(node))
            binding.recyclerView.smoothScrollToPosition(adapter.getItemPosition(node))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    open fun onItemClick(node: CourseCatalog) {

    }

    // 选中匹配历史的节点
    private fun selectDefaultNode() {
        // Only a node found by id is marked isLastStudy; the fallback first leaf is chosen without
        // expanding its chapters.
        var targetNode: CourseCatalog? = findTargetNode(chapterList, nodeId)
        targetNode?.isLastStudy = true
        if (targetNode == null) {
            targetNode = findFirstSection(chapterList, false)
        }
        targetNode?.let {
            uploadNode = it
            selectNode(it)
        }
    }

    /**
     * Depth-first search that checks each node before its children and returns the first match;
     * for example, an id inside the second chapter is found only after the whole first chapter's
     * subtree has been scanned.
     */
    private fun findTargetNode(sourceList: MutableList<CourseCatalog>, nodeId: Int): CourseCatalog? {
        sourceList.forEach {
            if (it.id == nodeId)
                return it
            val result = if (it.childList.isNotEmpty())
                findTargetNode(it.childList, nodeId)
            else
                null
            if (null != result)
                return result
        }
        return null
    }

    /**
     * At each level only the first element is examined: a non-leaf is descended into, optionally
     * after expanding it, and a leaf is returned.
     */
    private fun findFirstSection(sourceList: MutableList<CourseCatalog>, expand: Boolean = true): CourseCatalog? {
        sourceList.forEach {
            if (!it.isLeaf) {
                if (expand)
                    expandNode(it)
                return findFirstSection(it.childList, expand)
            }
            return it
        }
        return null
    }

    /**
     * Ancestors are expanded first when findParentNode returns -1, so the target has a row in the
     * flattened list. The next row is the answer: with 5 rows and the target at position 4 the
     * result is null, and a chapter row is expanded and replaced by its first leaf.
     */
    protected fun findNextSection(targetNode: CourseCatalog): CourseCatalog? {
        if (!targetNode.isRoot) {
            if (adapter.findParentNode(targetNode) == -1) {
                expandParent(targetNode.parentId ?: 0)
            }
        }
        val position = adapter.getItemPosition(targetNode)
        if (adapter.itemCount - 1 == position) {
            return null
        }
        val nextPosition = position + 1
        var dataNode = adapter.getItem(nextPosition) as CourseCatalog
        return if (dataNode.isLeaf) {
            dataNode
        } else {
            expandNode(dataNode)
            findFirstSection(dataNode.childList)
        }
    }

    /**
     * Walks upward by parentId, expanding each ancestor found, and stops at a root, an unknown id
     * or an id of 0 or below.
     */
    private fun expandParent(parentId: Int) {
        if (parentId <= 0)
            return
        var targetNode = findTargetNode(chapterList, parentId)
        targetNode?.let {
            expandNode(it)
            if (!it.isRoot) {
                expandParent(it.parentId ?: 0)
            }
        }
    }
}
