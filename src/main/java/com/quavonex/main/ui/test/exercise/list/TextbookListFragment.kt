/*
 * Lists the textbooks of one subject, and a tap opens course detail for that textbook through
 * ActivityJumpUtil. The subject id comes from arguments that newInstance writes, and a missing one
 * falls back to 0. onViewCreated builds the adapter and the textbookList observer, and only after
 * that calls loadData. The TextbookListViewModel is scoped to this fragment through
 * ViewModelProvider(this).
 */
package com.quavonex.main.ui.test.exercise.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.BaseFragment
import com.quavonex.main.R
import com.quavonex.main.databinding.FragmentTextbookListBinding
import com.quavonex.main.ui.ActivityJumpUtil

class TextbookListFragment : BaseFragment() {

    private lateinit var binding: FragmentTextbookListBinding
    private lateinit var viewModel: TextbookListViewModel
    private var subjectId = 0
    private val adapter = Adapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            subjectId = it.getInt("subject_id", 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTextbookListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()
        bindViewModel()
        loadData()
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        // This loading view stays until textbookList first emits. The observer then swaps it for
        // the no-data view before calling setList.
        adapter.setEmptyView(R.layout.empty_view_loading_data)

        adapter.setOnItemClickListener { _, _, i ->
            ActivityJumpUtil.jumpToCourseDetail(adapter.getItem(i).id)
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(TextbookListViewModel::class.java)
        viewModel.textbookList.observe(viewLifecycleOwner) {
            adapter.setEmptyView(R.layout.empty_view_no_data)
            adapter.setList(it)
        }
    }

    override fun loadData() {
        viewModel.loadTextbookList(subjectId)
    }

    companion object {
        @JvmStatic
        fun newInstance(subjectId: Int) =
            TextbookListFragment().apply {
                arguments = Bundle().apply {
                    putInt("subject_id", subjectId)
                }
            }
    }
}
