/*
 * Shows textbooks grouped into sections for one subject, drawn by SectionAdapter. newInstance
 * stores the ids in arguments, and onCreate reads them back. Once the view exists, the ViewModel's
 * sectionList LiveData feeds the adapter, and loadData requests the common textbook list, whose
 * results arrive only through that observer.
 */
package com.quavonex.main.ui.textbook.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.BaseFragment
import com.quavonex.main.R
import com.quavonex.main.databinding.FragmentTextbookList2Binding

class TextbookList2Fragment : BaseFragment() {
    private var majorId: Int = 0
    private var subjectId: Int = 0
    private lateinit var binding : FragmentTextbookList2Binding
    private lateinit var viewModel: TextbookListViewModel
    private val adapter = SectionAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing keys fall back to 0, which loadData then passes on as the subject id.
            majorId = it.getInt("major_id", 0)
            subjectId = it.getInt("subject_id", 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflates from the fragment's own layoutInflater with no parent, so the root is not
        // attached to container here.
        binding = FragmentTextbookList2Binding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: viewModel is lateinit and is assigned only in bindViewModel, so
        // loadData must run after it or the property access throws.
        initRecyclerView()
        bindViewModel()
        loadData()
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        // The loading layout stays visible until the first list arrives.
        adapter.setEmptyView(R.layout.empty_view_loading_data)
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this)[TextbookListViewModel::class.java]
        viewModel.sectionList.observe(viewLifecycleOwner) {
            // After the first result the empty view switches to the no-data layout, so an empty
            // section list reads as no data instead of still loading.
            adapter.setEmptyView(R.layout.empty_view_no_data)
            adapter.setList(it)
        }
    }

    override fun loadData() {
        viewModel.loadCommonTextbookList(subjectId)
    }

    companion object {
        @JvmStatic
        fun newInstance(majorId: Int, subjectId: Int) =
            TextbookList2Fragment().apply {
                arguments = Bundle().apply {
                    putInt("major_id", majorId)
                    putInt("subject_id", subjectId)
                }
            }
    }
}
