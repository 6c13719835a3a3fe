/*
 * Shows the test home screen: a pull-to-refresh list of test modules backed by TestHomeViewModel,
 * plus a button to the collection screen. Loads come from onResume when testItemList is empty,
 * from pull-to-refresh, and from the switch-test event. Every load goes through loadData, and the
 * list observer both ends the refresh animation and replaces the adapter's items.
 */
package com.quavonex.main.ui.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.BaseFragment
import com.quavonex.common.util.EventUtils
import com.quavonex.main.R
import com.quavonex.main.databinding.FragmentTestHomeBinding
import com.quavonex.main.network.model.TestItem
import com.quavonex.main.ui.test.collection.TestCollectionActivity

/**
 * Event key for switching tests; the subscription in onViewCreated uses the same text as a
 * literal.
 */
const val EVENT_SWITCH_TEST = "EVENT_SWITCH_TEST"

class TestHomeFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): TestHomeFragment {
            return TestHomeFragment()
        }
    }

    private lateinit var binding: FragmentTestHomeBinding
    private var targetItemId = 0
    private lateinit var viewModel: TestHomeViewModel
    private val testItemList = arrayListOf<TestItem>()

    private val adapter = TestAdapter()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTestHomeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvCollection.throttleFirstClick {
            TestCollectionActivity.start(requireContext())
        }
        initRecyclerView()
        bindViewModel()
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
        // The payload is stored in targetItemId, with 0 for null, and a null payload triggers no
        // reload or clearing.
        EventUtils.subscribe(this, "EVENT_SWITCH_TEST", object : EventUtils.Callback<Int>() {
            override fun onEvent(id: Int?) {
                targetItemId = id ?: 0
                if (id == null) return
                // Reload now if visible; otherwise clear so onResume reloads
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    loadData()
                } else {
                    testItemList.clear()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        if (testItemList.isEmpty()) {
            loadData()
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        // The loading view stays until the first list arrives through the observer.
        adapter.setEmptyView(R.layout.empty_view_loading_data)
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(TestHomeViewModel::class.java)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed;
        // finishRefresh runs on every result, whether it came from a pull or another load.
        viewModel.list.observe(viewLifecycleOwner, Observer {
            binding.refreshLayout.finishRefresh()
            adapter.setList(it)
        })
    }

    override fun loadData() {
        viewModel.loadData()
    }
}
