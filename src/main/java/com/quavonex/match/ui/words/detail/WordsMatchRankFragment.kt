/*
 * Shows the ranking list for one word match, identified by matchId, together with the current
 * user's own rank summary. onCreate reads matchId from the arguments that newInstance sets.
 * onViewCreated sets up the adapter, observes the view model's LiveData and subscribes to an event
 * that marks the data as stale. onResume loads only when needLoadData is set, while
 * pull-to-refresh always loads. A rankInfo result stops the refresh and rebuilds the styled
 * summary, and a list result fills the adapter.
 */
package com.quavonex.match.ui.words.detail

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.quavonex.common.BaseFragment
import com.quavonex.common.util.EventUtils
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.match.R
import com.quavonex.match.databinding.FragmentWordsMatchRankBinding
import com.quavonex.match.network.model.RankInfo
import com.quavonex.match.ui.words.result.WordsMatchReportActivity

/**
 * 背单词排位赛
 * 排行榜
 */
class WordsMatchRankFragment : BaseFragment() {

    private var matchId = 0

    private lateinit var binding:FragmentWordsMatchRankBinding
    private lateinit var viewModel: MatchRankViewModel
    /**
     * Starts true so the first onResume loads the data. It is cleared before loading, so later
     * resumes skip loading until the event sets it again.
     */
    private var needLoadData=true

    private lateinit var adapter: RankingAdapter

    companion object {
        @JvmStatic
        fun newInstance(matchId:Int) =
            WordsMatchRankFragment().apply {
                arguments = Bundle().apply {
                    putInt("match_id", matchId)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Falls back to the field's own value, 0, when the arguments exist but lack the key.
            matchId = it.getInt("match_id",matchId)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding= FragmentWordsMatchRankBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        bindViewModel()
        // Only sets the flag, so the reload waits for the next onResume instead of running while
        // the fragment may be in the background.
        EventUtils.subscribe(this,"EVENT_CHECK_MATCH_RANK", object : EventUtils.Callback<Any>() {
            override fun onEvent(t: Any) {
                needLoadData=true
            }
        })
        throttleClick(binding.tvRecords) {
            WordsMatchReportActivity.start(requireContext(), matchId)

        }
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
    }
    override fun onResume() {
        super.onResume()
        if (needLoadData) {
            needLoadData=false
            loadData()
        }
    }
    private fun initRecyclerView() {
        adapter = RankingAdapter()
        binding.recyclerView.adapter = adapter
        // This loading placeholder stays visible until the first list result arrives and
        // bindViewModel replaces it with the no-ranking view.
        adapter.setEmptyView(R.layout.empty_view_loading_data)
    }
    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(MatchRankViewModel::class.java)
        viewModel.message.observe(viewLifecycleOwner, { message ->
            showToast(message)
        })
        viewModel.rankCount.observe(viewLifecycleOwner, { rankCount ->

        })
        viewModel.rankInfo.observe(viewLifecycleOwner, { rankInfo ->
            binding.refreshLayout.finishRefresh()
            // The refresh was already finished above, so a rendering exception is only printed and
            // the spinner still stops.
            try {
                showRankInfo(rankInfo)
            }catch (e:Exception){
                e.printStackTrace()
            }
        })
        viewModel.list.observe(viewLifecycleOwner, Observer { records ->
            adapter.setEmptyView(R.layout.empty_view_no_ranking)
            adapter.setList(records)
        })
    }
    /**
     * Shared by onResume and the pull-to-refresh listener. Results come back through the LiveData
     * observed in bindViewModel.
     */
    override fun loadData() {
        viewModel.loadData(matchId)
    }

    private fun showRankInfo(rankInfo: RankInfo?) {
        // A null result hides the personal panel and leaves its views unchanged.
        binding.myInfo.visibility=if (rankInfo==null) View.GONE else View.VISIBLE
        if (rankInfo==null) return
        GlideManager.showAvatar(context, rankInfo.avatar, binding.ivAvatar)
        binding.tvName.text=rankInfo.name?:""
        binding.tvMyRank.text=StringUtil.format("排名第%d名",rankInfo.ranking)
        val rate = rankInfo.accuracy
        val name = rankInfo.rank ?: ""
        // The prefix and the trailing newline are kept inside takeTimeDesc, so its full length
        // shifts the name span computed below.
        val takeTimeDesc=if (rankInfo.duration.isEmpty()) "" else "耗时${rankInfo.duration}\n"
        val tip = "你的正确率为${rate}，${takeTimeDesc}打败了$name"+"的同学"
        val spannableString= SpannableString(tip)
        // Offset 6 is the length of the fixed prefix 你的正确率为, so the span covers exactly the rate
        // text.
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#5AC89B")), 6, 6 + rate.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), 6, 6 + rate.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (rankInfo.duration.length>0) {
            val index=tip.indexOf(rankInfo.duration)
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#2E6BF2")), index, index + rankInfo.duration.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(StyleSpan(Typeface.BOLD), index, index + rankInfo.duration.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // 10 is the 6-character prefix plus the comma plus 打败了. With rate "90%" and takeTimeDesc
        // "耗时5分\n" (5 chars), start = 10 + 3 + 5 = 18, which is the first character of name.
        val start = 10 + rate.length + takeTimeDesc.length
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FE4C38")), start, start + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), start, start + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvRank.text=spannableString
    }

}
