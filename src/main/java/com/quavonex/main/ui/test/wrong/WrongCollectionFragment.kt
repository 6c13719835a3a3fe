/*
 * Lists the wrong-answer categories of one exam for the type and knowledge flag read from the
 * arguments. WrongCollectionViewModel loads the list and feeds it to the adapter. Single-row
 * refreshes arrive through its updateNode stream. An update event asks for such a refresh only
 * when its id is already on screen. Review and redo taps hand the row's name and id, plus the
 * flags, to ActivityJumpUtil.
 */
package com.quavonex.main.ui.test.wrong

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.quavonex.common.BaseFragment
import com.quavonex.common.util.EventUtils
import com.quavonex.common.util.Util
import com.quavonex.main.R
import com.quavonex.main.databinding.FragmentWrongCollectionBinding
import com.quavonex.main.network.model.WrongCollectionItem
import com.quavonex.main.ui.ActivityJumpUtil

class WrongCollectionFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(
            examId: Int,
            type: Int,
            isModifyEnable: Boolean,
            isKnowledge: Boolean
        ): WrongCollectionFragment {
            val fragment = WrongCollectionFragment()
            val bundle = Bundle().apply {
                putInt("exam_id", examId)
                putInt("type", type)
                putBoolean("is_modify_enable", isModifyEnable)
                putBoolean("is_knowledge", isKnowledge)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private var examId: Int = 0
    private var type: Int = 0
    private var isKnowledge: Boolean = false
    private var isModifyEnable: Boolean = false

    private lateinit var binding: FragmentWrongCollectionBinding
    private lateinit var viewModel: WrongCollectionViewModel
    private lateinit var adapter: WrongCollectionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            examId = it.getInt("exam_id", 0)
            type = it.getInt("type", 0)
            isKnowledge = it.getBoolean("is_knowledge", false)
            isModifyEnable = it.getBoolean("is_modify_enable", isModifyEnable)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWrongCollectionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before the observers use it, and the view model must exist before
        // loadData calls it, so this order is required.
        initRecyclerView()
        bindViewModel()
        loadData()

        EventUtils.subscribe(this, "EVENT_UPDATE_WRONG_CATALOG", object : EventUtils.Callback<Int>() {
            override fun onEvent(integer: Int?) {
                // An event whose id matches no listed row is ignored, so refreshes are requested
                // only for rows already shown.
                val existingItem = adapter.data.find { it.id == integer }
                if (existingItem != null) {
                    viewModel.updateNode(examId, type, isKnowledge, integer ?: 0)
                }
            }
        })
    }

    private fun initRecyclerView() {
        adapter = WrongCollectionAdapter(type)
        binding.recyclerView.adapter = adapter
        // This loading placeholder stays until the first list arrives; the list observer then
        // swaps in the no-record view.
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            if (view.id == R.id.item_review) {
                ActivityJumpUtil.jumpWrongQuestion(type, isKnowledge, item.name, item.id, isModifyEnable)
            }
            if (view.id == R.id.item_redo) {
                ActivityJumpUtil.jumpWrongQuestionRedo(
                    requireActivity(), type, isKnowledge, item.name, item.id,
                    isModifyEnable, 6767
                )
            }
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(WrongCollectionViewModel::class.java)
        viewModel.list.observe(viewLifecycleOwner) { list ->
            val emptyView = Util.getEmptyView(context, "暂无记录")
            adapter.setEmptyView(emptyView)
            adapter.setList(list)
        }
        viewModel.updateNode.observe(viewLifecycleOwner) { item ->
            val match = adapter.data.find { it.id == item.id } ?: return@observe
            val position = adapter.data.indexOf(match)
            // The old row is always removed first. It is put back at the same index only when the
            // new count is positive. For example, a row at index 2 updated with count 0 is dropped
            // and reported through notifyItemRemoved(2).
            adapter.data.removeAt(position)
            if (item.count > 0) {
                adapter.data.add(position, item)
                adapter.notifyItemChanged(position)
            } else {
                adapter.notifyItemRemoved(position)
            }
        }
    }

    override fun loadData() {
        viewModel.loadData(examId, type, isKnowledge)
    }
}
