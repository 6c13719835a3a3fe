/*
 * Shows one work's details. onCreate reads the work id from the launching intent and shows a
 * loading indicator. It then fetches the detail on an IO coroutine, and on the main thread hides
 * the indicator and fills the views. The companion start method launches the activity with the id
 * under the same extra key that onCreate reads.
 */
package com.quavonex.match.ui.work

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.quavonex.common.getResponseData
import com.quavonex.common.util.StringUtil
import com.quavonex.match.BaseActivity
import com.quavonex.match.R
import com.quavonex.match.databinding.ActivityWorkDetailBinding
import com.quavonex.match.network.Network
import com.quavonex.match.network.model.WorkDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WorkDetailActivity : BaseActivity() {
    var workId = 0
    private lateinit var binding: ActivityWorkDetailBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        // The id is read before super.onCreate. A missing extra leaves it at 0, and 0 is still
        // passed to the API call.
        workId = intent.getIntExtra("work_id", workId)
        super.onCreate(savedInstanceState)
        binding = ActivityWorkDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setListener()
        showLoading()
        // The network call runs off the main thread, and the view updates are switched back to
        // Main below.
        lifecycleScope.launch(Dispatchers.IO) {
            val data = getResponseData<WorkDetail>(
                onFail = { _, msg -> showToast(msg) }) {
                Network.matchApi.getMatchWorkDetail(workId)
            }
            withContext(Dispatchers.Main) {
                hideLoading()
                // showData returns at once on null, so a failed load only hides the loader and
                // leaves the views unfilled.
                showData(data)
            }
        }
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener { finish() }
    }

    fun showData(data: WorkDetail?) {
        data ?: return
        data.run {
            // A null ranking counts as 0. Ranks 1 to 3 pick a drawable, so rank 2 shows
            // ic_work_rank_2, while rank 5 or 0 shows its number as text.
            val rank = data.ranking ?: 0
            val drawableRes: Int
            if (rank in 1..3) {
                binding.tvRank.visibility = View.GONE
                binding.ivRank.visibility = View.VISIBLE
                drawableRes = when (rank) {
                    1 -> R.drawable.ic_work_rank_1
                    2 -> R.drawable.ic_work_rank_2
                    else -> R.drawable.ic_work_rank_3
                }
                binding.ivRank.setImageResource(drawableRes)
            } else {
                binding.tvRank.visibility = View.VISIBLE
                binding.ivRank.visibility = View.GONE
                binding.tvRank.text = (data.ranking ?: 0).toString()
            }
            binding.tvAuthor.text = data.getAuthor()
            binding.tvSchool.text = data.getSchool()
            binding.tvWorkTitle.text = StringUtil.format("%s", data.getWorkTitle())
            binding.tvWorkDetail.text = data.getContent()
            // Empty content hides the detail view, and nothing here makes it visible again.
            if (data.getContent().isEmpty()) {
                binding.tvWorkDetail.visibility = View.GONE
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, workId: Int) {
            val intent = Intent(context, WorkDetailActivity::class.java)
            // The key must match the one onCreate reads, or the id falls back to 0.
            intent.putExtra("work_id", workId)
            context.startActivity(intent)
        }
    }
}
