/*
 * Shows a course's practice catalog as a chapter and section tree that can be expanded. The course
 * id and the error-book flag come in through arguments and are read in onCreate. The first
 * onResume asks PracticeCatalogViewModel to load data. Each data emission refills chapterList and
 * the adapter. Update events carry a node id: the view model resolves it into a state, and the
 * fragment copies that state onto the matching node. Taps on a section's review or practice views
 * open the matching question screen with PVCourseDetailActivity.REQUEST_CODE_PRACTICE.
 */
package com.quavonex.course.ui.detail.practice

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
import com.quavonex.course.ui.detail.PVCourseDetailActivity
import com.quavonex.course.ui.detail.TextbookModifyState

class PracticeCatalogFragment : BaseFragment() {

    private lateinit var binding: FragmentPracticeCatalogBinding
    private lateinit var viewModel: PracticeCatalogViewModel
    private lateinit var adapter: PracticeCatalogAdapter

    /**
     * Holds the last data emission. It is cleared and refilled on each emission, and it is the
     * tree that findTargetNode and findFirstSection search.
     */
    private val chapterList = ArrayList<PracticeCatalog>()

    // 是否显示错题本
    private var showCollectQuestion: Boolean = false

    // 课程 id
    private var courseId = 0

    // 小节 id
    private var nodeId = 0

    /**
     * Limits loadData to the first onResume, so later resumes do not reload the catalog. Node
     * refreshes arrive through the update event instead.
     */
    private var isFirst = true

    companion object {
        /**
         * 显示
         * @param courseId : 课程id
         * @param showCollectQuestion : 是否显示错题本
         */
        @JvmStatic
        fun newInstance(
            courseId: Int,
            showCollectQuestion: Boolean = false
        ): PracticeCatalogFragment {
            val fragment = PracticeCatalogFragment()
            val bundle = Bundle()
            // These keys must match the ones read back in onCreate.
            bundle.putInt("course_id", courseId)
            bundle.putBoolean("show_collect_question", showCollectQuestion)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            courseId = it.getInt("course_id", 0)
            // If the flag is absent, the field keeps its current value, which is false.
            showCollectQuestion = it.getBoolean("show_collect_question", showCollectQuestion)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater without attaching to the container; the returned
        // root is added by the framework.
        binding = FragmentPracticeCatalogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initRecyclerView must run before bindViewModel because every observer writes to the
        // adapter.
        initRecyclerView()
        bindViewModel()

        // 订阅事件,刷新目录节点
        EventUtils.subscribe(this, "EVENT_UPDATE_TEXTBOOK_PRACTICE_CATALOG", object :
            EventUtils.Callback<Int>() {
            override fun onEvent(integer: Int?) {
                // The event payload is a node id; a null payload is ignored and nothing is
                // requested.
                integer?.let {
                    viewModel.updateNode(courseId, it)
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

    /**
     * 初始化RecyclerViews
     */
    private fun initRecyclerView() {
        adapter = PracticeCatalogAdapter()
        // With no item animator, the notifyItemChanged calls below redraw rows without a change
        // animation.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(true)

        // When logged out, the login empty view is set now, and loadData later returns early, so
        // it stays visible.
        if (!AppData.getInstance().isLogin) {
            setNeedLoginEmptyView()
        }

        // item点击事件
        adapter.setOnItemClickListener { _, view, position ->
            if (view.id == R.id.item_catalog_root_chapter) {
                // Only taps on the chapter root view toggle expansion; other row taps do nothing
                // here.
                this.adapter.expandOrCollapse(position)
            }
        }

        // The child click listener fires only for view ids registered here.
        adapter.addChildClickViewIds(R.id.item_catalog_section_review)
        adapter.addChildClickViewIds(R.id.item_catalog_section_practice)
        // 子节点点击事件
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val node = adapter.getItem(position) as PracticeCatalog
            // 点击题
            if (view.id == R.id.item_catalog_section_review) {
                // A null recordId or bizType is passed as -1, so the target screen always receives
                // an int.
                ActivityJumpUtil.jumpTextbookQuestionReview(
                    activity as Activity,
                    node.name,
                    node.id,
                    node.recordId ?: -1,
                    TextbookModifyState.isEnable,
                    showCollectQuestion,
                    node.bizType ?: -1,
                    PVCourseDetailActivity.REQUEST_CODE_PRACTICE
                )
            }
            // 点击做题标题
            if (view.id == R.id.item_catalog_section_practice) {
                onItemClick(node)
            }
        }
    }

    // 点击做题进入做题页面
    private fun onItemClick(node: PracticeCatalog) {
        // Same arguments as the review jump, plus submitStatus, where null becomes 0.
        ActivityJumpUtil.jumpTextbookQuestion(
            activity as Activity,
            node.name,
            node.id,
            node.recordId ?: -1,
            node.submitStatus ?: 0,
            TextbookModifyState.isEnable,
            showCollectQuestion,
            node.bizType ?: -1,
            PVCourseDetailActivity.REQUEST_CODE_PRACTICE
        )
    }

    // 空页面-未登录
    private fun setNeedLoginEmptyView() {
        // Inflated with no parent because the adapter places the empty view itself.
        val emptyView = View.inflate(context, R.layout.empty_view_no_data, null)
        (emptyView.findViewById<TextView>(R.id.text)).text = "未登录"
        adapter.setEmptyView(emptyView)
    }

    /**
     * 绑定ViewModel
     */
    private fun bindViewModel() {
        // Scoped to this fragment, so the view model outlives view recreation while the fragment
        // stays.
        viewModel = ViewModelProvider(this).get(PracticeCatalogViewModel::class.java)
        viewModel.needLogin.observe(viewLifecycleOwner, { needLogin ->
            if (needLogin) {
                setNeedLoginEmptyView()
            }
        })

        // 需要播放的小节id
        viewModel.playHistory.observe(viewLifecycleOwner, { nodeId ->
            if (this.nodeId <= 0) {
                this.nodeId = nodeId
            }
        })
        // 章节目录
        viewModel.data.observe(viewLifecycleOwner, { source ->
            adapter.setEmptyView(R.layout.empty_view_catalogue_list)
            chapterList.clear()
            chapterList.addAll(source)
            adapter.setList(chapterList)
        })
        // 刷新目录
        viewModel.updateNode.observe(viewLifecycleOwner, { state ->
            state ?: return@observe
            // The whole tree is searched, so a section inside a collapsed chapter is updated too
            // and shows the new state once expanded; only a displayed row is redrawn.
            val target = findTargetNode(chapterList, state.id) ?: return@observe
            // The found node is mutated in place, so chapterList keeps the new submit, complete
            // and record values.
            target.submitStatus = state.submitStatus
            target.completeStatus = state.completeStatus
            target.recordId = state.recordId
            // A negative position means the node is not a displayed row, such as a section under a
            // collapsed chapter, so nothing is redrawn.
            val position = adapter.getItemPosition(target)
            if (position >= 0) {
                adapter.notifyItemChanged(position)
            }
        })
    }

    /**
     * 加载课程详细内容
     */
    override fun loadData() {
        // Logged-out users get no request, so no data or updates are emitted for them.
        if (!AppData.getInstance().isLogin) {
            return
        }
        // The loading view stays until the data observer swaps it.
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        viewModel.loadData(courseId)
    }

    /**
     * 选择默认的课程小节
     */
    private fun selectDefaultNode() {
        // A positive nodeId searches the whole tree; otherwise it takes the first section without
        // expanding any chapter.
        val target = if (nodeId > 0) {
            findTargetNode(chapterList, nodeId)
        } else {
            findFirstSection(chapterList, false)
        }
        target ?: return
        selectNode(target)
    }

    /**
     * 选择小节
     * @param node:小节
     */
    private fun selectNode(node: PracticeCatalog) {
        // The flag is set on the node first, so the redrawn row shows it as selected.
        node.isSelected = true
        // 刷新数据
        adapter.notifyItemChanged(adapter.getItemPosition(node))
    }

    // 查找目标节点
    private fun findTargetNode(
        sourceList: List<PracticeCatalog>,
        nodeId: Int
    ): PracticeCatalog? {
        // Depth-first search that checks a node before its children and returns the first match.
        // If a chapter and its section both had id 5, the chapter would be returned.
        for (node in sourceList) {
            if (node.id == nodeId) {
                return node
            }
            if (node.childList.isNotEmpty()) {
                val target = findTargetNode(node.childList, nodeId)
                target?.let { return@findTargetNode it }
            }
        }
        return null
    }


    // 查找第一个小节
    private fun findFirstSection(
        sourceList: List<PracticeCatalog>,
        expand: Boolean = true
    ): PracticeCatalog? {
        // Only the first node at each level is examined: the loop returns on its first pass. A
        // non-leaf first node with an empty childList therefore yields null, even when later
        // chapters exist.
        for (node in sourceList) {
            var target: PracticeCatalog? = node
            if (!node.isLeaf) {
                // With expand true, each chapter on the path is expanded in the adapter before its
                // children are searched.
                if (expand) {
                    expandNode(node)
                }
                target = findFirstSection(node.childList, expand)
            }
            return target
        }
        return null
    }

    private fun expandNode(node: PracticeCatalog) {
        // Skips expansion when the adapter has no data or the node is not a displayed row.
        if (adapter.data.isEmpty()) {
            return
        }
        val pos = adapter.getItemPosition(node)
        if (pos < 0) {
            return
        }
        adapter.expand(pos)
    }
}
