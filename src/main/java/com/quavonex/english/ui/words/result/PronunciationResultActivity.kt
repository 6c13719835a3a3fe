/*
 * Shows the result of a pronunciation exercise: a formatted score, a progress bar filled to the
 * whole-number score, and a sentence with the rank percentage highlighted. The caller opens it
 * through start with an ActivityResultLauncher. The redo button returns RESULT_OK, while back and
 * continue finish without setting a result, so the caller can tell a retry from leaving.
 */
package com.quavonex.english.ui.words.result

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.quavonex.common.BaseActivity
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.Utils
import com.quavonex.english.R
import com.quavonex.english.databinding.ActivityPronunciationResultBinding

class PronunciationResultActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(
            context: Context, launcher: ActivityResultLauncher<Intent>,
            score: Double? = 0.0, rank: String?
        ) {
            val intent = Intent(context, PronunciationResultActivity::class.java)
            intent.putExtra("score", score)
            intent.putExtra("rank", rank)
            launcher.launch(intent)
        }
    }

    private lateinit var binding: ActivityPronunciationResultBinding

    private var score: Double = 0.0

    private var rank: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate. A missing score reads as 0.0, and a missing or
        // empty rank falls back to "0%".
        score = intent.getDoubleExtra("score", 0.0)
        rank = intent.getStringExtra("rank") ?: ""
        if (rank.isEmpty()) rank = "0%"

        super.onCreate(savedInstanceState)
        binding = ActivityPronunciationResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utils.transparentStatusBar(this, R.id.topView)

        setListener()

        showRank()

        binding.tvScore.text = StringUtil.numberFormat(score)
        binding.progressBar.direction = -1
        // toInt truncates, so a score of 87.9 fills the bar to 87.
        binding.progressBar.setProgress(score.toInt())
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener { finish() }

        binding.btnRedo.throttleClick {
            setResult(RESULT_OK)
            finish()
        }

        binding.btnContinue.throttleClick {
            finish()
        }
    }

    private fun showRank() {
        val rankText = "你已经超过了 ${rank}的同学啦！"

        val spannableString = SpannableString(rankText)
        // The rank is found by its first occurrence. For "85%" it starts after the seven-character
        // prefix, at index 7, and the span covers indices 7 to 10.
        val highlightStart = rankText.indexOf(rank)
        val highlightEnd = highlightStart + rank.length
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(this, R.color.colorTheme)
            ),
            highlightStart, highlightEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvRank.text = spannableString
    }

}
