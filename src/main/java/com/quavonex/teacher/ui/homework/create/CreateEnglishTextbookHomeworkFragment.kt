/*
 * Shows the textbook chapter catalog as an expandable list built from data owned by the
 * activity-scoped CreateHomeworkViewModel. It requests no data itself; it observes that model's
 * data, copies each emission into chapterList and displays it. Taps on six action views each
 * toggle a numbered code on the tapped HomeworkCatalog via addOrRemove and mark dataChanged. Each
 * such tap then rebinds both that row and its parent row.
 */
package com.quavonex.teacher.ui.homework.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.BaseFragment
import com.quavonex.teacher.R
import com.quavonex.teacher.databinding.FragmentCreateHomeworkBinding
import com.quavonex.teacher.network.model.HomeworkCatalog

class CreateEnglishTextbookHomeworkFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance() =
            CreateEnglishTextbookHomeworkFragment().apply {
                // The bundle stays empty, and no argument is read anywhere.
                arguments = Bundle()
            }
    }

    private lateinit var binding: FragmentCreateHomeworkBinding
    private lateinit var viewModel: CreateHomeworkViewModel

    private val adapter = HomeworkCatalogAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreateHomeworkBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        // No load is triggered here, so the list keeps the loading view until the shared model
        // emits.
        bindViewModel()
    }

    private fun initRecyclerView() {
        binding.recyclerView.also {
            it.adapter = adapter
            it.itemAnimator = null
        }
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        adapter.setOnItemClickListener { _, view, position ->
            if (view.id == R.id.item_homework_chapter) {
                adapter.expandOrCollapse(position)
            }
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            viewModel.dataChanged = true
            // Child clicks are assumed to come from HomeworkCatalog rows; any other type makes
            // this cast throw.
            val data = adapter.getItem(position) as HomeworkCatalog
            // Each view id maps to one code from 1 to 6; a tap on item_read_sentence, for example,
            // toggles only 4.
            if (view.id == R.id.item_paraphrase) {
                data.addOrRemove(1)
            }
            if (view.id == R.id.item_pronunciation) {
                data.addOrRemove(2)
            }
            if (view.id == R.id.item_play_chapter) {
                data.addOrRemove(3)
            }
            if (view.id == R.id.item_read_sentence) {
                data.addOrRemove(4)
            }
            if (view.id == R.id.item_read_paragraph) {
                data.addOrRemove(5)
            }
            if (view.id == R.id.item_read_chapter) {
                data.addOrRemove(6)
            }
            adapter.notifyItemChanged(position)
            // The parent row is rebound as well; a negative index means no parent was found, and
            // it is skipped.
            val parentPosition = adapter.findParentNode(data)
            if (parentPosition >= 0)
                adapter.notifyItemChanged(parentPosition)
        }
    }

    private fun bindViewModel() {
        viewModel =
            ViewModelProvider(requireActivity()).get(CreateHomeworkViewModel::class.java).apply {
                data.observe(viewLifecycleOwner) {
                    adapter.setEmptyView(R.layout.empty_view_no_data)
                    viewModel.chapterList.clear()
                    viewModel.chapterList.addAll(it)
                    adapter.setList(viewModel.chapterList)
                }
            }
    }
}
