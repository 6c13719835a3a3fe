/*
 * Shows the outcome of one challenge round. The activity reads a record id and a round count from
 * its launch intent, asks ChallengeViewModel to submit them, and renders the ChallengeResult that
 * comes back through LiveData. A loading indicator is shown before the submit call and hidden when
 * submitResult emits, including when it emits null after a failure. The start helper and onCreate
 * share the two extra keys, so they must stay in step.
 */
package com.quavonex.main.ui.challenge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.StringUtils
import com.quavonex.common.util.Utils
import com.quavonex.main.R
import com.quavonex.main.databinding.ActivityChallengeResultBinding
import com.quavonex.main.network.model.ChallengeResult
import com.quavonex.main.ui.BaseActivity

class ChallengeResultActivity : BaseActivity() {

    private lateinit var binding: ActivityChallengeResultBinding
    private lateinit var viewModel: ChallengeViewModel
    /**
     * Stays -1 when the intent has no record_id extra, and is then passed to submit unchanged.
     */
    private var recordId = -1
    private var continuousRoundCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate, with the current field values as defaults when an
        // extra is missing.
        continuousRoundCount = intent.getIntExtra("continuous_round_count", continuousRoundCount)
        recordId = intent.getIntExtra("record_id", recordId)
        super.onCreate(savedInstanceState)
        binding = ActivityChallengeResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utils.transparentStatusBar(this, R.id.topView)
        // bindViewModel must run before the submit call below, because it creates viewModel and
        // registers the observers that receive the result.
        bindViewModel()
        setListener()
        showLoading()
        viewModel.submit(recordId, continuousRoundCount)
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(ChallengeViewModel::class.java)
        viewModel.message.observe(this, { showToast(it) })
        viewModel.submitResult.observe(this, {
            hideLoading()
            showResult(it)
        })
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvBack.setOnClickListener { finish() }
        // Opens a new challenge and finishes this screen so the result page is removed from the
        // back stack.
        throttleClick(binding.tvChallengeAgain) {
            ChallengeActivity.start(context)
            finish()
        }
    }

    private fun showResult(result: ChallengeResult?) {
        // A null result from a failed submit shows zero correct answers and leaves the record and
        // points views unchanged.
        val correctQuestionCount = result?.correctCount ?: 0
        val content = "本次挑战共答对${correctQuestionCount}题"
        val style = SpannableStringBuilder(content)
        // Highlight the number of correct answers in the theme color
        val start = content.indexOf(correctQuestionCount.toString())
        // The span covers the digits of the count. With 12 correct, indexOf finds "12" because the
        // prefix holds no digits, and end is start + 2.
        val end = start + correctQuestionCount.toString().length
        style.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTheme)),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvCorrectCount.text = style
        if (result != null) {
            binding.tvRecords.text = StringUtils.format("历史最高答对%d题", result.history)
            binding.tvPoint.text = StringUtils.format("积分：+%d", result.points)
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context, recordId: Int, continuousRoundCount: Int) {
            val intent = Intent(context, ChallengeResultActivity::class.java)
            intent.putExtra("record_id", recordId)
            intent.putExtra("continuous_round_count", continuousRoundCount)
            context.startActivity(intent)
        }

    }

}
