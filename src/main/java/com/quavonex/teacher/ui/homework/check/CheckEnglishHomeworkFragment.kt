/*
 * Shows a fixed list of homework catalog sections that is passed in through the fragment
 * arguments, without loading anything itself. newInstance stores the list under "section_list" and
 * onCreate copies it into the local list. onViewCreated attaches the adapter with a loading
 * placeholder, and the first onResume hands the list to the adapter.
 */
package com.quavonex.teacher.ui.homework.check

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavonex.common.BaseFragment
import com.quavonex.teacher.R
import com.quavonex.teacher.databinding.FragmentCheckEnglishTextbookHomeworkBinding
import com.quavonex.teacher.network.model.HomeworkCatalog
import java.io.Serializable

class CheckEnglishHomeworkFragment : BaseFragment() {
    private lateinit var binding: FragmentCheckEnglishTextbookHomeworkBinding
    /**
     * Filled only in onCreate. If the argument is missing or null it stays empty, and the adapter
     * later receives an empty list.
     */
    private val list = ArrayList<HomeworkCatalog>()
    private val adapter = SectionAdapter()
    /**
     * Makes onResume pass the list to the adapter just once, not every time the fragment comes
     * back to the foreground.
     */
    private var isFirst = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            (getSerializable("section_list") as ArrayList<HomeworkCatalog>?)?.let {
                list.clear()
                list.addAll(it)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(sectionList: ArrayList<HomeworkCatalog>) =
            CheckEnglishHomeworkFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("section_list", sectionList as Serializable)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCheckEnglishTextbookHomeworkBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            // Posting queues setList on the view's message queue, so it runs after the current
            // resume work rather than inside it.
            binding.recyclerView.post {
                adapter.setList(list)
            }
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        // This loading layout stays visible until setList replaces it with rows.
        adapter.setEmptyView(R.layout.empty_view_loading_data)
    }
}
