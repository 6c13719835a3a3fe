/*
 * Shows a pull-to-refresh list of homework records of one type, which can be filtered by subject,
 * and opens a review screen when a row's button is tapped. The type comes from the arguments set
 * in newInstance. loadData asks HomeworkViewModel for the subjects (only while none are held) and
 * for the records matching type and subjectId. The observers copy the subjects into subjectList
 * and push the records into the adapter. The subject sheet, the refresh gesture and the
 * UPDATE_HOMEWORK_WRONG event all lead back to loadData.
 */
package com.quavonex.homework.ui.list

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.quavonex.common.BaseFragment
import com.quavonex.common.QUESTION_SOURCE_TYPE_HOMEWORK_ANSWER
import com.quavonex.common.QUESTION_SOURCE_TYPE_HOMEWORK_WRONG
import com.quavonex.common.util.EventUtils
import com.quavonex.homework.R
import com.quavonex.homework.databinding.FragmentHomeworkListBinding
import com.quavonex.homework.network.HomeworkSubject
import com.quavonex.homework.ui.BottomSheetSelectSubject
import com.quavonex.homework.ui.HomeworkViewModel
import com.scwang.smart.refresh.header.ClassicsHeader

class HomeworkListFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(type: Int): HomeworkListFragment {
            val fragment = HomeworkListFragment()
            fragment.arguments = Bundle().apply { putInt("type", type) }
            return fragment
        }
    }

    private lateinit var viewModel: HomeworkViewModel

    private var type: Int = 4

    private val adapter = Adapter()

    private val subjectList = ArrayList<HomeworkSubject>()

    /**
     * Null means no subject filter, which the label shows as 全部.
     */
    var subjectId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt("type", type)
        }
    }

    lateinit var binding: FragmentHomeworkListBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHomeworkListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        // Must run before loadData, which uses the lateinit viewModel and would throw if it were
        // unset.
        bindViewModel()
        loadData()
        binding.tvFilter.text = "全部"
        setListener()
        val refreshHeader = ClassicsHeader(requireContext())
        refreshHeader.setPrimaryColor(Color.parseColor("#EEF3F2"))
        binding.refreshLayout.setRefreshHeader(refreshHeader)
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        // Shown until the first list arrives, then swapped for the no-data view in the list
        // observer, so an empty result reads as empty rather than loading.
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        // Fires for the registered item_button child; position indexes the adapter's current data.
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position)
            preview(item.name, item.id)
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this)[HomeworkViewModel::class.java]
        viewModel.subjectList.observe(viewLifecycleOwner) {
            // Replaced as a whole so the sheet gets the latest subjects; while this stays empty,
            // every loadData requests the subjects again.
            subjectList.clear()
            subjectList.addAll(it)
        }
        viewModel.list.observe(viewLifecycleOwner) { list ->
            binding.refreshLayout.finishRefresh()
            adapter.setEmptyView(R.layout.empty_view_no_data)
            adapter.setList(list)
        }
    }

    private fun setListener() {
        binding.tvFilter.throttleClick {
            val sheet = BottomSheetSelectSubject.newInstance()
            sheet.setList(subjectList)
            // A null choice clears the filter, resets the label to 全部 and reloads records for all
            // subjects.
            sheet.onConfirm = {
                subjectId = it?.id
                binding.tvFilter.text = it?.name ?: "全部"
                loadData()
            }
            sheet.show(childFragmentManager, "subject")
        }
        // Posted by the host activity when the review screen returns RESULT_OK for type 5.
        EventUtils.subscribe(this, "UPDATE_HOMEWORK_WRONG", object : EventUtils.Callback<Any?>() {
            override fun onEvent(t: Any?) {
                loadData()
            }
        })
    }

    override fun loadData() {
        // Subjects are fetched only once something has emptied or never filled the cache; records
        // are fetched on every call.
        if (subjectList.isEmpty()) {
            viewModel.loadSubjectList()
        }
        viewModel.loadList(type, subjectId)
    }

    private fun preview(title: String, recordId: Int) {
        // Type 5 opens the questions as wrong answers and any other type as answer questions;
        // request code 1234 is the value the activity checks on return.
        ARouter.getInstance().build("/questionBank/review")
            .withString("title", title)
            .withInt("question_source_type", if (type == 5) { QUESTION_SOURCE_TYPE_HOMEWORK_WRONG } else { QUESTION_SOURCE_TYPE_HOMEWORK_ANSWER })
            .withInt("catalog_id", recordId)
            .withBoolean("is_modify_enable", false)
            .navigation(requireActivity(), 1234)
    }

}
