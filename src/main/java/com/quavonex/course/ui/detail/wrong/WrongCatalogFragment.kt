/*
 * Shows a course's wrong-question catalog as an expandable chapter and section tree, and opens a
 * review or redo screen for a section. The first onResume asks the view model for the tree. The
 * data observer copies it into chapterList before handing it to the adapter, so chapterList holds
 * the root nodes while the adapter holds the flattened visible rows. An update event carrying a
 * node id either refetches that one node or, when the id is unknown, reloads everything; the
 * returned node is then swapped into both structures. The search and expand helpers walk
 * chapterList by id and expand adapter rows so that leaves become reachable by position.
 */
package com.quavonex.course.ui.detail.wrong

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.BaseFragment
import com.quavonex.common.app.AppData
import com.quavonex.common.util.ActivityJumpUtil
import com.quavonex.common.util.EventUtils
import com.quavonex.course.R
import com.quavonex.course.databinding.FragmentPracticeCatalogBinding
import com.quavonex.course.network.model.PracticeCatalog
import com.quavonex.course.ui.detail.PVCourseDetailActivity
import com.quavonex.course.ui.detail.TextbookModifyState

open class WrongCatalogFragment : BaseFragment() {
    /**
     * Read from the "course_id" argument, 0 when absent, and passed to every view model request.
     */
    protected var courseId = 0
    /**
     * Only selectDefaultNode reads this: a value above 0 selects that node by id, otherwise the
     * first leaf is chosen.
     */
    protected var nodeId = 0
    /**
     * Forwarded unchanged to the wrong-question screen; false when the argument is missing.
     */
    private var showCollectQuestion = false
    private lateinit var binding: FragmentPracticeCatalogBinding
    private lateinit var adapter: WrongCatalogAdapter
    private lateinit var viewModel: WrongCatalogViewModel

    /**
     * Root-level nodes of the current tree, kept as the same list instance so replaceInTree can
     * change it in place.
     */
    protected val chapterList = ArrayList<PracticeCatalog>()
    protected var selectedNode: PracticeCatalog? = null
    /**
     * Set from the last preview or redo tap, before the screen is opened.
     */
    protected var clickedNode: PracticeCatalog? = null
    /**
     * Makes onResume call loadData once, not on every return to the fragment.
     */
    private var isFirst = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            courseId = it.getInt("course_id", 0)
            showCollectQuestion = it.getBoolean("show_collect_question", showCollectQuestion)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPracticeCatalogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        bindViewModel()
        // The payload is a node id; a null id becomes 0, which falls back to a full reload unless
        // some node has id 0.
        EventUtils.subscribe(this, "EVENT_UPDATE_TEXTBOOK_WRONG_CATALOG",
            object : EventUtils.Callback<Int>() {
                override fun onEvent(integer: Int?) {
                    val target = findTargetNode(chapterList, integer ?: 0)
                    if (target == null) {
                        loadData()
                    } else {
                        viewModel.updateNode(courseId, integer ?: 0)
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            loadData()
        }
    }

    private fun initRecyclerView() {
        adapter = WrongCatalogAdapter()
        binding.recyclerView.apply {
            setItemAnimator(null)
            setAdapter(this@WrongCatalogFragment.adapter)
            setHasFixedSize(true)
        }
        // loadData returns early when logged out, so this prompt view is not replaced by a loading
        // view.
        if (!AppData.getInstance().isLogin) {
            setNeedLoginEmptyView()
        }
        // Only taps on the chapter row view expand or collapse; section rows react through the
        // child clicks below.
        adapter.setOnItemClickListener { _, view, position ->
            if (view.id == R.id.item_catalog_root_chapter) {
                adapter.expandOrCollapse(position)
            }
        }
        adapter.addChildClickViewIds(R.id.item_catalog_section_wrong_preview)
        adapter.addChildClickViewIds(R.id.item_catalog_section_wrong_redo)
        // Preview opens in review mode and redo passes isReview false; both send the tapped node
        // to onItemClick.
        adapter.setOnItemChildClickListener { _, view, position ->
            clickedNode = this.adapter.getItem(position) as PracticeCatalog
            if (clickedNode == null) return@setOnItemChildClickListener
            if (view.id == R.id.item_catalog_section_wrong_preview) {
                onItemClick(clickedNode!!)
            }
            if (view.id == R.id.item_catalog_section_wrong_redo) {
                onItemClick(clickedNode!!, false)
            }
        }
    }

    /**
     * A null recordId or bizType is sent as -1, and the screen is started with
     * PVCourseDetailActivity.REQUEST_CODE_WRONG as its request code.
     */
    private fun onItemClick(node: PracticeCatalog, isReview: Boolean = true) {
        ActivityJumpUtil.jumpTextbookWrongQuestion(
            activity,
            isReview,
            node.name,
            node.id,
            node.recordId ?: -1,
            TextbookModifyState.isEnable,
            showCollectQuestion,
            node.bizType ?: -1,
            PVCourseDetailActivity.REQUEST_CODE_WRONG
        )
    }

    private fun setNeedLoginEmptyView() {
        val view = View.inflate(
            context,
            R.layout.empty_view_no_data, null
        )
        val tv = view.findViewById<TextView>(R.id.text)
        tv.text = "未登录"
        adapter.setEmptyView(view)
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(
            WrongCatalogViewModel::class.java
        )
        // Only true swaps in the login prompt; false leaves the current empty view.
        viewModel.needLogin.observe(viewLifecycleOwner) { isNeedLogin: Boolean? ->
            if (isNeedLogin!!) {
                setNeedLoginEmptyView()
            }
        }
        viewModel.data.observe(viewLifecycleOwner) { catalogs: List<PracticeCatalog> ->
            adapter.setEmptyView(R.layout.empty_view_catalogue_list)
            chapterList.clear()
            chapterList.addAll(catalogs)
            adapter.setList(chapterList)
        }
        viewModel.updateNode.observe(viewLifecycleOwner) { node: PracticeCatalog? ->
            if (node == null) {
                return@observe
            }
            // The tree is updated first, so chapterList stays current even when the row is not
            // visible.
            replaceInTree(chapterList, node)
            // The replacement is matched by id in the flattened adapter list, so a node hidden
            // under a collapsed parent is not found there and only the tree above is updated.
            val findNode =
                adapter.data.firstOrNull { item -> (item as PracticeCatalog).id == node.id }
            findNode?.let {
                // Removing and re-inserting at the same index keeps row order and lets
                // notifyItemChanged redraw only that row.
                val index = this.adapter.data.indexOf(it)
                this.adapter.data.removeAt(index)
                this.adapter.data.add(index, node)
                this.adapter.notifyItemChanged(index)
            }
        }
    }

    override fun loadData() {
        if (!AppData.getInstance().isLogin) {
            return
        }
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        viewModel.loadData(courseId)
    }

    /**
     * 选中默认节点
     */
    private fun selectDefaultNode() {
        // The first leaf is found without expanding, so a leaf inside a collapsed chapter may have
        // no adapter row.
        var target = if (nodeId > 0) {
            findTargetNode(chapterList, nodeId)
        } else {
            findFirstSection(chapterList, false)
        }
        if (target != null) {
            selectNode(target)
        }
    }

    /**
     * 选除选定
     */
    protected fun deSelectNode(node: PracticeCatalog){
        // Only the flag and the row change; selectedNode keeps its value.
        node.isSelected = false
        this.adapter.notifyItemChanged(this.adapter.getItemPosition(node))
    }

    /**
     * 选定
     */
    protected fun selectNode(node: PracticeCatalog) {
        node.isSelected = true
        // The flag on an earlier selectedNode is not cleared here.
        this.selectedNode = node
        this.adapter.notifyItemChanged(this.adapter.getItemPosition(node))
    }

    /**
     * 查询节点
     */
    private fun findTargetNode(sourceList: List<PracticeCatalog>, nodeId: Int): PracticeCatalog? {
        // Depth-first pre-order: a node is checked before its children and the first match wins,
        // so with duplicate ids the earlier one is returned. Example: searching 3 in [A(1,[B(2)]),
        // C(3)] checks A, B, then C.
        for (node in sourceList) {
            if (node.id == nodeId) {
                return node
            }
            if (node.childList.isNotEmpty()) {
                val findTargetNode = findTargetNode(node.childList, nodeId)
                if (findTargetNode != null) {
                    return findTargetNode
                }
            }
        }
        return null
    }

    private fun replaceInTree(sourceList: List<PracticeCatalog>, node: PracticeCatalog): Boolean {
        // The replacement goes into the same list object, so chapterList and each parent's
        // childList change in place.
        val list = sourceList as MutableList<PracticeCatalog>
        val index = list.indexOfFirst { it.id == node.id }
        if (index >= 0) {
            // The new node replaces the whole subtree, including its own childList.
            list[index] = node
            return true
        }
        // any stops at the first branch where a replacement succeeded, so only one node is
        // replaced even if ids repeat.
        return sourceList.any { it.childList.isNotEmpty() && replaceInTree(it.childList, node) }
    }

    /**
     * 查询第一个叶子节点
     */
    private fun findFirstSection(
        sourceList: List<PracticeCatalog>,
        expand: Boolean = true
    ): PracticeCatalog? {
        // Empty input, or a non-leaf whose children run out before a leaf, gives null.
        if (sourceList.isEmpty()) {
            return null
        }
        var node: PracticeCatalog? = sourceList[0]
        if (!node!!.isLeaf) {
            //如果不是叶子节点
            if (expand) {
                expandNode(node) //先展开节点，否则拿不到子节点列表
            }

            // Follows the first child at each level: chapter A with first section A1 as a leaf
            // returns A1.
            node = findFirstSection(node.childList, expand)
        }
        return node
    }

    /**
     * 查询下一个叶子节点
     */
    protected fun findNextSection(targetNode: PracticeCatalog): PracticeCatalog? {
        //如果节点不是根节点，且父节点没有展开
        if (!targetNode.isRoot) {
            // -1 means the parent has no row in the flat list, so ancestors are expanded before
            // the target's position is read.
            val parentNode = adapter.findParentNode(targetNode)
            if (parentNode == -1) {
                expandParent(targetNode.parentId ?: 0)
            }
        }
        val position = adapter.getItemPosition(targetNode) //查询当前节点的位置
        // The last row has no successor, so the search ends with null.
        if (adapter.itemCount - 1 == position) {
            return null
        }
        // The next row may be the next chapter. With rows [Ch1, S1, S2, Ch2] and target S2 at 2,
        // row 3 is Ch2, which is expanded and descended to its first leaf.
        var node: PracticeCatalog? = adapter.getItem(position + 1) as PracticeCatalog
        if (!node!!.isLeaf) {
            //如果不是叶子节点
            expandNode(node) //先展开节点，否则拿不到子节点列表
            node = findFirstSection(node.childList)
        }
        return node
    }

    /**
     * 展开所有的父节点
     */
    private fun expandParent(parentId: Int) {
        // Ids of 0 or below mean no parent; a null parentId arrives here as 0.
        if (parentId <= 0) {
            return
        }
        val parent = findTargetNode(this.chapterList, parentId)
        if (parent != null) {
            expandNode(parent)
            // Climbs upward, expanding the nearest parent first and then each ancestor until a
            // root.
            if (!parent.isRoot) {
                expandParent(parent.parentId ?: 0)
            }
        }
    }

    /**
     * 展开节点
     */
    private fun expandNode(node: PracticeCatalog) {
        // Nothing can be expanded in an empty adapter.
        if (adapter.data.isEmpty()) {
            return
        }
        val position = adapter.getItemPosition(node)
        // A node without a current row gives a negative position and is skipped.
        if (position < 0) {
            return
        }
        adapter.expand(position)
    }

    companion object {
        /**
         * 是否需要显示收藏题目的按钮
         */
        @JvmStatic
        fun newInstance(
            courseId: Int,
            showCollectQuestion: Boolean = false,
            ): WrongCatalogFragment {
            // The argument keys must match those read in onCreate.
            return WrongCatalogFragment().apply {
                arguments = Bundle().apply {
                    putInt("course_id", courseId)
                    putBoolean("show_collect_question", showCollectQuestion)
                }
            }
        }

    }
}
