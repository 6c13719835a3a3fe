/*
 * Shows a match's results: the match title, the user's own entry score and a list of works. The
 * match id comes from the fragment arguments, and the data comes from a MatchInfoViewModel shared
 * with the host activity. Three LiveData observers push match info, score and list into the views.
 * Tapping a row opens that work's detail screen. The list adapter and view model must both exist
 * before loading starts.
 */
package com.quavonex.match.ui.info

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.util.StringUtil
import com.quavonex.match.databinding.FragmentMatchResultBinding
import com.quavonex.match.ui.BaseTrackFragment
import com.quavonex.match.ui.work.WorkDetailActivity

class MatchResultFragment : BaseTrackFragment() {

    private lateinit var binding: FragmentMatchResultBinding
    private lateinit var viewModel: MatchInfoViewModel

    /**
     * Stays 0 when the arguments lack "match_id", and that 0 is then passed to loadWorkList.
     */
    private var matchId: Int = 0
    private lateinit var adapter: WorksAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            matchId = it.getInt("match_id", matchId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMatchResultBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list observer writes into the adapter, so the adapter is built first, and viewModel
        // is lateinit, so it must be bound before loadWorkList runs.
        initRecyclerView()
        bindViewModel()
        viewModel.loadWorkList(matchId)
    }

    private fun initRecyclerView() {
        adapter = WorksAdapter()
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            WorkDetailActivity.start(requireContext(), item.id)
        }
    }

    private fun bindViewModel() {
        // Scoped to the activity rather than the fragment, so other fragments of the same activity
        // see the same instance and data.
        viewModel =
            ViewModelProvider(requireActivity()).get(MatchInfoViewModel::class.java)
        viewModel.matchInfo.observe(viewLifecycleOwner) {
            // A null match info clears the title to an empty string.
            val text = it?.matchTitle ?: ""
            binding.tvMatchTitle.text = text
        }
        viewModel.myInfo.observe(viewLifecycleOwner) {
            if (it == null) {
                binding.tvMyWorkInfo.visibility = View.GONE
            } else {
                // Only the pair's first value is shown, formatted by StringUtil.numberFormat.
                val info = StringUtil.numberFormat(it.first)
                showMyInfo(info)
            }
        }
        viewModel.list.observe(viewLifecycleOwner) {
            adapter.setList(it)
        }
    }

    private fun showMyInfo(score: String) {
        binding.tvMyWorkInfo.visibility = View.VISIBLE
        val str = "你的参赛作品的得分为$score" + "分。"
        val builder = SpannableStringBuilder(str)
        // Show the score itself in bold
        val startIndex = str.indexOf(score)
        // For a score of "85", the 10-character fixed prefix puts it at index 10, so the bold span
        // covers indices 10 to 12.
        val endIndex = startIndex + score.length
        builder.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvMyWorkInfo.text = builder
    }

    companion object {
        @JvmStatic
        fun newInstance(matchId: Int) =
            MatchResultFragment().apply {
                // Uses the same "match_id" key that onCreate reads.
                arguments = Bundle().apply {
                    putInt("match_id", matchId)
                }
            }
    }
}
