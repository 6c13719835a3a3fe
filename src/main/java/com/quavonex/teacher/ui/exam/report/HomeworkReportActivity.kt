/*
 * Shows one student's homework report for a catalog. The companion start method puts the title,
 * catalog id and student id into the intent, and onCreate reads them back under the same keys.
 * onCreate then builds the layout, attaches observers to the view model, wires the clicks and asks
 * the view model to load. Results come back through three LiveData streams: messages become
 * toasts, the answer list fills the adapter and ends loading, and the report info fills the score,
 * duration, progress bar and counts.
 */
package com.quavonex.teacher.ui.exam.report

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.BaseActivity
import com.quavonex.common.util.ActivityJumpUtil
import com.quavonex.common.util.Utils
import com.quavonex.teacher.R
import com.quavonex.teacher.databinding.ActivityTeacherCheckHomeworkReportBinding
import com.quavonex.teacher.network.model.ReportInfo
import com.quavonex.teacher.network.model.UserAnswer
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

class HomeworkReportActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, title: String, catalogId: Int, studentId: Int) {
            val intent = Intent(context, HomeworkReportActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("catalog_id", catalogId)
            intent.putExtra("student_id", studentId)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityTeacherCheckHomeworkReportBinding
    private val adapter = HomeworkResultAdapter()
    private lateinit var viewModel: HomeworkReportViewModel
    private val answerList = arrayListOf<UserAnswer>()
    private var title = ""
    private var catalogId = 0
    private var studentId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Missing extras keep the field defaults: an empty title and ids of 0.
        title = intent.getStringExtra("title")?:title
        catalogId = intent.getIntExtra("catalog_id", catalogId)
        studentId = intent.getIntExtra("student_id", studentId)
        super.onCreate(savedInstanceState)
        binding = ActivityTeacherCheckHomeworkReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utils.transparentStatusBar(this, R.id.topView)
        initRecyclerView()
        // bindViewModel must run before loadData, because loadData uses the lateinit viewModel and
        // would throw if it were not yet assigned.
        bindViewModel()
        setListener()
        loadData()
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(HomeworkReportViewModel::class.java)
        viewModel.message.observe(this) {
            showToast(it)
        }
        viewModel.answerList.observe(this) {
            // The list is cleared before adding, so each new emission replaces the old answers
            // instead of adding to them.
            answerList.clear()
            answerList.addAll(it)
            adapter.setList(answerList)
            hideLoading()
        }
        viewModel.info.observe(this) {
            showData(it)
        }
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.btnCheck.throttleClick {
            ActivityJumpUtil.jumpHomeworkReview(this, title, catalogId, 12334)
            // Finishing removes this report from the back stack once the review screen is opened.
            finish()
        }
    }

    override fun loadData() {
        viewModel.loadData(catalogId, studentId)
    }

    private fun showData(info: ReportInfo) {
        binding.tvScore.text = info.score
        binding.tvDuration.text = info.duration
        binding.progressBar.setShowThumb(info.accuracy > 0)
        // The double is scaled by 10 and then truncated, so an accuracy of 87.56 gives a progress
        // of 875. The thumb shows only when accuracy is above 0.
        binding.progressBar.progress = (info.accuracy * 10).toInt()
        binding.tvCorrectCount.text = String.format("%d", info.correctCount)
        binding.tvAccuracy.text = getAccuracy(info.accuracy)
        binding.tvIncorrectCount.text = String.format("%d", info.incorrectCount)
        binding.tvUnansweredCount.text = String.format("%d", info.unansweredCount)
    }

    /**
     * Truncates toward zero to one decimal, then drops a trailing zero. For example, 87.56 becomes
     * "87.5", 90.04 becomes "90" and -3.47 becomes "-3.4". NaN or an infinite value makes
     * BigDecimal throw, so the method returns "0".
     */
    private fun getAccuracy(target: Double): String {
        var accuracy: String
        try {
            val bigDecimal = BigDecimal(target).setScale(1, RoundingMode.DOWN)
            accuracy = DecimalFormat("#.#").format(bigDecimal.toDouble())
        } catch (e: Exception) {
            e.printStackTrace()
            accuracy = "0"
        }
        return accuracy
    }
}
