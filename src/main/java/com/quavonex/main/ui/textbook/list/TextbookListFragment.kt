/*
 * Shows a flat list of textbooks for one subject through Adapter and opens the course detail on
 * tap. newInstance packs the ids into arguments, and onCreate reads them back. onViewCreated then
 * sets up the list, attaches the textbookList observer and requests data through loadTextbookList.
 */
package com.quavonex.main.ui.textbook.list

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
    private var majorId: Int = 0
    private var subjectId: Int = 0
    private lateinit var binding : FragmentTextbookListBinding
    private lateinit var viewModel: TextbookListViewModel
    private val adapter = Adapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            majorId = it.getInt("major_id", 0)
            // Missing keys default to 0, and that value is then used as the subject id.
            subjectId = it.getInt("subject_id", 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentTextbookListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindViewModel must precede loadData because viewModel is lateinit and is assigned only
        // there.
        initRecyclerView()
        bindViewModel()
        loadData()
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        // There is no login check here, unlike the section list; every tap goes straight to course
        // detail with the tapped item's id.
        adapter.setOnItemClickListener { _, _, position ->
            ActivityJumpUtil.jumpToCourseDetail(adapter.getItem(position).id)
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this)[TextbookListViewModel::class.java]
        // Observing with viewLifecycleOwner ties updates to the view, so a recreated view
        // registers afresh while the old observer is removed.
        viewModel.textbookList.observe(viewLifecycleOwner) {
            // Replacing the loading layout on the first emission makes an empty result show the
            // no-data layout.
            adapter.setEmptyView(R.layout.empty_view_no_data)
            adapter.setList(it)
        }
    }

    override fun loadData() {
        viewModel.loadTextbookList(subjectId)
    }

    companion object {
        /**
         * JvmStatic lets Java callers use TextbookListFragment.newInstance directly instead of
         * going through Companion.
         */
        @JvmStatic
        fun newInstance(majorId: Int, subjectId: Int) =
            TextbookListFragment().apply {
                arguments = Bundle().apply {
                    putInt("major_id", majorId)
                    putInt("subject_id", subjectId)
                }
            }
    }
}
