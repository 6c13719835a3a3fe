/*
 * Shows a ranking screen with a header (the user's avatar, name and a highlighted summary
 * sentence), a list of ranking entries, and a tip view that opens a dialog holding the rule text.
 * onCreate sets up the adapter, then observes the view model, then asks it to load. One request
 * fills three LiveData values: the rule goes into tip, rankInfo draws the header and list fills
 * the adapter.
 */
package com.quavonex.main.ui.textbook.rank

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.util.Utils
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.main.R
import com.quavonex.main.databinding.ActivityRankingListBinding
import com.quavonex.main.network.model.RankInfo
import com.quavonex.main.ui.BaseActivity

class RankingListActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, RankingListActivity::class.java))
        }
    }

    private lateinit var binding: ActivityRankingListBinding
    private lateinit var adapter: RankingAdapter
    private lateinit var viewModel: RankingListViewModel

    /**
     * Stays empty until rankRule delivers a value, and while empty a tap on the tip view opens
     * nothing.
     */
    private var tip: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRankingListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utils.transparentStatusBar(this, R.id.topView)
        // Must run before bindViewModel, because the list observer calls the lateinit adapter.
        initRecyclerView()
        bindViewModel()
        loadData()
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvTip.throttleClick {
            if (tip.isNotEmpty()) {
                DialogRankTip.newInstance(tip)
                    .show(supportFragmentManager, "tip")
            }
        }
    }

    private fun initRecyclerView() {
        adapter = RankingAdapter()
        binding.recyclerView.adapter = adapter
        // The loading placeholder stays up until the first list arrives.
        adapter.setEmptyView(R.layout.empty_view_loading_data)
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(RankingListViewModel::class.java)
        viewModel.rankRule.observe(this) {
            // A null rule clears tip, so the tip tap does nothing.
            tip = it ?: ""
        }
        viewModel.rankInfo.observe(this) {
            showRankInfo(it)
        }
        viewModel.list.observe(this) {
            // Swapping the empty view before setting the list makes an empty result show the
            // no-ranking layout instead of the loading one.
            adapter.setEmptyView(R.layout.empty_view_no_ranking)
            adapter.setList(it)
        }
    }

    override fun loadData() {
        viewModel.loadData()
    }

    private fun showRankInfo(info: RankInfo?) {
        // A null value leaves the header showing whatever it had before.
        if (info == null) {
            return
        }
        GlideManager.showAvatar(context, info.avatar, binding.ivAvatar)
        binding.tvName.text = info.name ?: ""
        // A missing count shows as 0.
        val correctCount = "${info.correctCount ?: 0}道"
        val rank = "${info.rank}名"
        val text = "累计答对${correctCount}题目，当前排名为${rank}"
        // Highlight the answer count and the rank in the summary line
        val string = SpannableString(text)
        // indexOf takes the first match, e.g. count 12 gives "12道" at index 4, right after the
        // four-character prefix, so both spans cover 4 to 7.
        text.indexOf(correctCount).let {
            string.setSpan(
                ForegroundColorSpan(Color.parseColor("#5AC89B")),
                it,
                it + correctCount.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            string.setSpan(
                StyleSpan(Typeface.BOLD),
                it,
                it + correctCount.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Gets the same colour and bold as the count, here over the rank text near the end of the
        // sentence.
        text.indexOf(rank).let {
            string.setSpan(
                ForegroundColorSpan(Color.parseColor("#5AC89B")),
                it,
                it + rank.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            string.setSpan(
                StyleSpan(Typeface.BOLD),
                it,
                it + rank.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvRank.text = string
    }

}
