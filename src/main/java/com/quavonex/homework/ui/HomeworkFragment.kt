/*
 * Shows a pull-to-refresh list of homework items for one tab type, read from the fragment
 * arguments, and can filter it by subject. loadData runs on the first resume, on pull-to-refresh,
 * after a subject is picked in the bottom sheet, and when the "UPDATE_HOMEWORK_SUBMITTED" event
 * arrives. It asks the ViewModel for the list for the current type and subjectId. It also asks for
 * subjects, but only while none are held. Two LiveData observers copy subjects into subjectList
 * and push items into the adapter. Tapping an item child opens either a report or the question
 * screen, depending on type.
 */
package com.quavonex.homework.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.BaseFragment
import com.quavonex.common.util.ActivityJumpUtil
import com.quavonex.common.util.EventUtils
import com.quavonex.homework.R
import com.quavonex.homework.databinding.FragmentHomeworkBinding
import com.quavonex.homework.network.HomeworkSubject
import com.quavonex.homework.ui.report.HomeworkReportActivity
import com.scwang.smart.refresh.header.ClassicsHeader

class HomeworkFragment : BaseFragment() {
    lateinit var binding: FragmentHomeworkBinding
    private lateinit var viewModel: HomeworkViewModel

    var subjectId: Int? = null
    private var type = 1//1新作业 2历史 3已交
    private val adapter = Adapter()
    private val subjectList = ArrayList<HomeworkSubject>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Keeps the default of 1 when no argument was supplied.
            type = it.getInt(ARG_TYPE, type)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeworkBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        bindViewModel()
        binding.tvFilter.text = "全部"
        setListener()
        val header = ClassicsHeader(requireContext())
        header.setPrimaryColor(Color.parseColor("#EEF3F2"))
        binding.refreshLayout.setRefreshHeader(header)
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
    }

    /**
     * Loads only on the first resume, so returning from another screen does not reload; later
     * reloads come from refresh, the filter or the event.
     */
    private var isFirst = true
    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            loadData()
        }
    }


    private fun initRecyclerView() {
        adapter.type = type
        binding.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Type 3 items open the report for the item; types 1 and 2 open the question screen.
            when (type) {
                3 -> {
                    HomeworkReportActivity.start(
                        requireContext(),
                        item.name,
                        item.id
                    )
                }

                else -> {
                    doHomework(item.name, item.id)
                }
            }
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(HomeworkViewModel::class.java)
        viewModel.subjectList.observe(viewLifecycleOwner) {
            // Replaced wholesale, so the bottom sheet sees the latest subjects, and a non-empty
            // list stops loadData from fetching subjects again.
            subjectList.clear()
            subjectList.addAll(it)
        }
        viewModel.list.observe(viewLifecycleOwner) {
            // Stops the refresh header each time a list arrives, including the first load, which
            // was not started by a pull.
            binding.refreshLayout.finishRefresh()
            adapter.setEmptyView(R.layout.empty_view_no_data)
            adapter.setList(it)
        }
    }

    private fun setListener() {
        binding.tvFilter.throttleClick {
            val subject = BottomSheetSelectSubject.newInstance()
            // Uses subjectList as it stands when the sheet opens, so opening it before subjects
            // arrive shows no subjects.
            subject.setList(subjectList)
            subject.onConfirm = {
                subjectId = it?.id
                binding.tvFilter.text = it?.name ?: "全部"
                loadData()
            }
            subject.show(childFragmentManager, "subject")
        }

        //作业提交成功，更新列表
        EventUtils.subscribe(this, "UPDATE_HOMEWORK_SUBMITTED", object : EventUtils.Callback<Any?>(){
            override fun onEvent(`object`: Any?) {
                loadData()
            }
        })
    }

    override fun loadData() {
        // Subjects are fetched at most until one non-empty result arrives; an empty result means
        // they are requested on every load.
        if (subjectList.isEmpty()) {
            viewModel.loadSubjectList()
        }

        viewModel.loadList(type, subjectId)
    }

    private fun doHomework(title: String, catalogId: Int) {
        // 历史作业不带订单 id，其余使用固定值
        val orderId = if (type == 2) {
            0
        } else {
            22323
        }
        // The fourth argument is true only for type 2.
        ActivityJumpUtil.jumpHomeworkQuestion(
            requireActivity(),
            title,
            catalogId,
            type == 2,
            orderId
        )
    }

    companion object {
        private const val ARG_TYPE = "type"

        @JvmStatic
        fun newInstance(type: Int) =
            HomeworkFragment().apply {
                // Storing type in arguments lets onCreate read it back, including when the
                // fragment is recreated.
                arguments = Bundle().apply {
                    putInt(ARG_TYPE, type)
                }
            }
    }
}
