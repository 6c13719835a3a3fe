/*
 * Shows the score report for one homework catalog. `start` passes a title and a catalog id as
 * extras, and `onCreate` reads them back before setting up the list, observers and clicks, then
 * triggers `loadData`. The view model answers through three LiveData streams: `info` fills the
 * summary views via `showData`, `answerList` refills the adapter and hides loading, and `message`
 * becomes a toast. The check button opens the review screen and closes this one.
 */
package com.quavonex.homework.ui.report

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.BaseActivity
import com.quavonex.common.util.ActivityJumpUtil
import com.quavonex.common.util.Utils
import com.quavonex.edu.questionbank.network.model.UserAnswer
import com.quavonex.homework.R
import com.quavonex.homework.databinding.ActivityHomeworkReportBinding
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

class HomeworkReportActivity : BaseActivity() {
    private lateinit var binding: ActivityHomeworkReportBinding
    private lateinit var viewModel: HomeworkReportViewModel
    private val adapter = HomeworkResultAdapter()
    private val answerList = arrayListOf<UserAnswer>()
    private var title = ""
    private var catalogId = 0
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    companion object {

        @JvmStatic
        fun start(context: Context, title: String, catalogId: Int) {
            Intent(context, HomeworkReportActivity::class.java).apply {
                putExtra("title", title)
                putExtra("catalog_id", catalogId)
                context.startActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before `super.onCreate`. A missing title keeps the empty default and a
        // missing catalog_id keeps 0.
        title = intent.getStringExtra("title") ?: title
        catalogId = intent.getIntExtra("catalog_id", catalogId)
        super.onCreate(savedInstanceState)
        binding = ActivityHomeworkReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utils.transparentStatusBar(this, R.id.topView)
        initRecyclerView()
        bindViewModel()
        setListener()
        loadData()
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, _ -> }
    }

    private fun bindViewModel() {
        // `ViewModelProvider(this)` scopes the view model to this activity, so it outlives
        // configuration changes and its LiveData replays the last posted values to these
        // observers.
        viewModel = ViewModelProvider(this).get(HomeworkReportViewModel::class.java)
        viewModel.message.observe(this, {
            showToast(it)
        })
        viewModel.answerList.observe(this, {
            // The held list is replaced by each posting, so the adapter always shows exactly the
            // newest result. Loading is hidden only here, not when info or a message arrives.
            answerList.clear()
            answerList.addAll(it)
            adapter.setList(answerList)
            hideLoading()
        })
        viewModel.info.observe(this, {
            showData(it)
        })
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        throttleClick(binding.btnCheck) {
            ActivityJumpUtil.jumpHomeworkReview(this, title, catalogId, 12334)
            // Finishing after the jump takes the report off the back stack.
            finish()
        }
    }

    override fun loadData() {
        viewModel.loadData(catalogId)
    }

    private fun showData(info: ReportInfo) {
        binding.tvScore.text = info.score
        binding.tvDuration.text = info.duration
        binding.progressBar.setShowThumb(info.accuracy > 0)
        // Accuracy is scaled by 10 so its first decimal survives as an integer; for example 87.5
        // becomes progress 875.
        binding.progressBar.progress = (info.accuracy * 10).toInt()
        binding.tvCorrectCount.text = String.format("%d", info.correctCount)
        binding.tvAccuracy.text = getAccuracy(info.accuracy)
        binding.tvIncorrectCount.text = String.format("%d", info.incorrectCount)
        binding.tvUnansweredCount.text = String.format("%d", info.unansweredCount)
    }

    /**
     * Truncates toward zero to one decimal, then drops a trailing zero: 87.56 gives "87.5" and
     * 90.0 gives "90". `BigDecimal(Double)` throws for NaN or infinity, and that case falls back
     * to "0".
     */
    private fun getAccuracy(target: Double): String {
        return try {
            var bg = BigDecimal(target)
            bg = bg.setScale(1, RoundingMode.DOWN)
            DecimalFormat("#.#").format(bg.toDouble())
        } catch (e: Exception) {
            e.printStackTrace()
            "0"
        }
    }
}
