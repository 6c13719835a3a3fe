/*
 * Shows a course's collected practice catalog as an expandable tree in a list, loading it through
 * a view model on the first resume and only when the user is logged in. The view model's live data
 * drive the list: a full catalog replaces the tree, an updated node is swapped in at its row, and
 * a deleted node is removed from both the adapter rows and its parent's child list. An event bus
 * message carrying a node id asks the view model to refresh that node. Tapping a chapter row
 * toggles it, and the review button hands the node to ActivityJumpUtil with a request code.
 */
package com.quavonex.course.ui.collection.practice

import android.app.Activity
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
import com.quavonex.course.ui.collection.CollectedCourseDetailActivity
import com.quavonex.course.ui.detail.TextbookModifyState

class CollectedPracticeFragment : BaseFragment() {

    /**
     * Read from the "course_id" argument that newInstance sets; stays 0 if the argument is
     * missing.
     */
    private var courseId = 0
    private lateinit var binding: FragmentPracticeCatalogBinding
    private lateinit var adapter: CollectedPracticeAdapter

    /**
     * Root level of the catalog tree, kept apart from the adapter rows so removeFromParent and the
     * search helpers can walk the nested child lists.
     */
    private val chapterList = ArrayList<PracticeCatalog>()
    /**
     * Never assigned in this class, so selectDefaultNode takes the findFirstSection branch.
     */
    private var nodeId = 0

    /**
     * Makes loadData run on the first onResume only, not every time the fragment comes back to the
     * foreground.
     */
    private var isFirst = true

    private lateinit var viewModel: CollectedPracticeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            courseId = getInt("course_id", 0)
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

        // A null payload is ignored; otherwise the view model is asked to refresh the node with
        // that id in this course.
        EventUtils.subscribe(
            this,
            "EVENT_UPDATE_TEXTBOOK_PRACTICE_CATALOG",
            object : EventUtils.Callback<Int>() {
                override fun onEvent(it: Int?) {
                    if (it == null) {
                        return
                    }
                    viewModel.updateNode(courseId, it)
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
        adapter = CollectedPracticeAdapter()
        // With no item animator, notifyItemChanged redraws a row without a change animation.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(true)
        // When logged out, this empty view stays, because loadData returns before requesting
        // anything.
        if (!AppData.getInstance().isLogin) {
            setNeedLoginEmptyView()
        }

        adapter.setOnItemClickListener { _, view, position ->
            if (view.id == R.id.item_catalog_root_chapter) {
                adapter.expandOrCollapse(position)
            }
        }

        //内层的点击事件
        adapter.addChildClickViewIds(R.id.item_catalog_section_review)
        // Both ids are registered, but the child click handler below only acts on the review id.
        adapter.addChildClickViewIds(R.id.item_catalog_section_practice)

        adapter.setOnItemChildClickListener { _, view, position ->
            val node = adapter.getItem(position) as PracticeCatalog
            when (view.id) {
                R.id.item_catalog_section_review -> {

                    // A null record id is passed on as -1.
                    ActivityJumpUtil.jumpTextbookCollectedQuestionReview(
                        this@CollectedPracticeFragment.activity,
                        node.name,
                        node.id,
                        node.recordId ?: -1,
                        TextbookModifyState.isEnable,
                        CollectedCourseDetailActivity.REQUEST_CODE_PRACTICE
                    )
                }
            }
        }
    }

    private fun setNeedLoginEmptyView() {
        val emptyView = View.inflate(context, R.layout.empty_view_no_data, null)
        emptyView.findViewById<TextView>(R.id.text).text = "未登录"
        adapter.setEmptyView(emptyView)
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(CollectedPracticeViewModel::class.java)

        viewModel.needLogin.observe(viewLifecycleOwner) {
            if (it) {
                setNeedLoginEmptyView()
            }
        }

        viewModel.data.observe(viewLifecycleOwner) {
            // Replaces the loading empty view set in loadData, so an empty result shows the
            // empty-catalogue layout instead.
            adapter.setEmptyView(R.layout.empty_view_catalogue_list)
            chapterList.clear()
            chapterList.addAll(it)
            adapter.setList(chapterList)
        }

        viewModel.updateNode.observe(viewLifecycleOwner) {
            // A null update changes no rows; it only marks the hosting activity's result as OK.
            if (it == null) {
                activity?.setResult(Activity.RESULT_OK)
                return@observe
            }
            // The row whose id matches is replaced by the new object at the same index; if no row
            // matches, nothing changes.
            var node = adapter.data.find { node ->
                (node as PracticeCatalog).id == it.id
            }
            node?.run {
                val index = adapter.data.indexOf(this)
                adapter.data.removeAt(index)
                adapter.data.add(index, it)
                adapter.notifyItemChanged(adapter.getItemPosition(this))
            }
        }

        viewModel.deleteNode.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            // The node is collapsed before its row is removed, so expanded child rows are folded
            // away first; it is then unlinked from its parent in chapterList.
            adapter.data.find { node ->
                (node as PracticeCatalog).id == it.id
            }?.run {
                val index = adapter.data.indexOf(this)
                adapter.collapse(index)
                adapter.data.removeAt(index)
                adapter.notifyItemRemoved(index)
                removeFromParent(chapterList, this as PracticeCatalog)
            }
        }
    }

    /**
     * Depth-first search that compares by identity and removes only the first match, returning
     * true once done. Only child lists are searched, so a root-level node is never removed from
     * sourceList itself. Example: for [A(children [B, C])], removing C drops it from A's children
     * and returns true.
     */
    private fun removeFromParent(sourceList: List<PracticeCatalog>, target: PracticeCatalog): Boolean {
        for (node in sourceList) {
            val childIndex = node.childList.indexOfFirst { it === target }
            if (childIndex >= 0) {
                node.childList.removeAt(childIndex)
                return true
            }
            if (removeFromParent(node.childList, target)) {
                return true
            }
        }
        return false
    }

    /**
     * Shows the loading empty view before asking the view model for this course's catalog.
     */
    override fun loadData() {
        if (!AppData.getInstance().isLogin) {
            return
        }
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        viewModel.loadData(courseId)
    }

    /**
     * Selects the node with id nodeId when it is positive, otherwise the first leaf found without
     * expanding any rows.
     */
    private fun selectDefaultNode() {
        val node: PracticeCatalog?
        if (nodeId > 0) {
            node = findTargetNode(chapterList, nodeId)
        } else {
            node = findFirstSection(chapterList, false)
        }
        node?.run {
            selectNode(this)
        }
    }

    private fun selectNode(node: PracticeCatalog) {
        node.isSelected = true
        adapter.notifyItemChanged(adapter.getItemPosition(node))
    }

    /**
     * Pre-order search: a node is checked before its children, and earlier siblings' subtrees
     * before later siblings. Example: with [A(children [B id 5]), C id 5], asking for 5 returns B.
     */
    private fun findTargetNode(
        sourceList: List<PracticeCatalog>,
        nodeId: Int
    ): PracticeCatalog? {
        for (node in sourceList) {
            if (node.id == nodeId) {
                return node
            } else if (node.childList.isNotEmpty()) {
                val targetNode = findTargetNode(node.childList, nodeId)
                if (targetNode != null) {
                    return targetNode
                }
            }
        }
        return null
    }

    /**
     * Follows only the first node at each level. Example: [A(children [B leaf]), C leaf] returns
     * B; if A is not a leaf and has no children the result is null, even though C is a leaf.
     */
    private fun findFirstSection(
        sourceList: List<PracticeCatalog>,
        expand: Boolean = true
    ): PracticeCatalog? {
        for (node in sourceList) {
            if (node.isLeaf) {
                return node
            } else {
                if (expand) {
                    expandNode(node)
                }
                return findFirstSection(node.childList, expand)
            }
        }
        return null
    }

    private fun expandNode(node: PracticeCatalog) {
        if (adapter.data.isEmpty()) {
            return
        }
        // A negative position means the node is not currently a row, for example under a collapsed
        // parent, so nothing is expanded.
        val nodeIndex = adapter.getItemPosition(node)
        if (nodeIndex < 0) {
            return
        }
        adapter.expand(nodeIndex)
    }

    companion object {
        @JvmStatic
        fun newInstance(courseId: Int) = CollectedPracticeFragment().apply {
            arguments = Bundle().apply {
                putInt("course_id", courseId)
            }
        }
    }
}
