/*
 * Shows the match list for one id. newInstance stores the id in arguments, and onCreate reads it
 * back. onViewCreated builds the adapter before observing the view model, because the observers
 * call the adapter. Loading is deferred: loadData only sets needReload, and onResume sends one
 * request per stale flag. The flag starts true, so the first resume loads the list.
 */
package com.quavonex.match.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider

import com.quavonex.common.BaseFragment
import com.quavonex.common.ItemClickListener
import com.quavonex.match.R
import com.quavonex.match.databinding.FragmentMatchListBinding
import com.quavonex.match.ui.info.MatchInfoActivity
import com.quavonex.match.ui.matching.MATCH_TYPE_WRITING
import com.quavonex.match.ui.words.detail.WordsMatchInfoActivity

class MatchListFragment : BaseFragment() {
    private lateinit var viewModel: MatchListViewModel

    /**
     * Stays 0 when no argument is given; the view model sends 0 as no id.
     */
    private var id = 0

    private var needReload = true

    private lateinit var adapter: MatchAdapter

    private lateinit var binding: FragmentMatchListBinding

    companion object {

        @JvmStatic
        fun newInstance(id: Int) = MatchListFragment().apply {
            arguments = Bundle().apply {
                putInt("id", id)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The current value, 0, is the fallback when the key is absent.
            id = it.getInt("id", id)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMatchListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        bindViewModel()
    }

    // Only marks the list as stale; the actual request runs in onResume
    override fun loadData() {
        needReload = true
    }

    override fun onResume() {
        super.onResume()
        // The viewModel is assigned in onViewCreated, which runs before onResume, so it is
        // initialised here.
        if (needReload) {
            // The flag is cleared before the request, so later resumes do not reload until
            // loadData marks the list stale again.
            needReload = false
            viewModel.loadData(id)
        }
    }

    private fun initRecyclerView() {
        adapter = MatchAdapter()
        binding.recyclerView.adapter = adapter
        // The loading view shows while the adapter is empty, until the first list arrives.
        adapter.setEmptyView(R.layout.empty_view_loading_data)

        adapter.setOnItemClickListener(ItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // MATCH_TYPE_WRITING opens the standard match page; any other value opens the words
            // match page.
            if (item.matchType == MATCH_TYPE_WRITING) {
                MatchInfoActivity.start(requireContext(), item.id)
            } else {
                WordsMatchInfoActivity.start(requireContext(), item.id)
            }
        })
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(MatchListViewModel::class.java)
        viewModel.message.observe(viewLifecycleOwner, {
            showToast(it)
        })
        viewModel.list.observe(viewLifecycleOwner, {
            // The adapter switches to the no-data view only after a response, so an empty result
            // reads as no data rather than as still loading.
            adapter.setEmptyView(R.layout.empty_view_no_data)
            adapter.setList(it)
        })
    }


}
