/*
 * Shows the result of a word-choice exercise: the share of correct answers, a progress bar,
 * correct and incorrect counts, and a sentence that highlights the rank percentage. The caller
 * passes the answered cards as a serializable list through start. It gets RESULT_OK only when redo
 * is tapped; back and continue just finish. Accuracy comes from each card's isCorrect flag.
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
import com.quavonex.english.databinding.ActivityWordChoiceResultBinding
import com.quavonex.english.network.model.WordsCard

class WordChoiceResultActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            wordList: ArrayList<WordsCard> = ArrayList(),
            rank: String?
        ) {
            val intent = Intent(context, WordChoiceResultActivity::class.java)
            intent.putExtra("rank", rank)
            intent.putExtra("word_list", wordList)
            launcher.launch(intent)
        }
    }

    private var wordList = ArrayList<WordsCard>()

    private var rank: String = ""

    private lateinit var binding: ActivityWordChoiceResultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is cast back to ArrayList<WordsCard> without a check and appended to the empty
        // field list. With no extra, the list stays empty.
        intent.getSerializableExtra("word_list")?.let { wordList.addAll(it as ArrayList<WordsCard>) }
        rank = intent.getStringExtra("rank") ?: ""
        if (rank.isEmpty()) rank = "0%"

        binding = ActivityWordChoiceResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utils.transparentStatusBar(this, R.id.topView)

        setListener()

        showRank()

        val correctCount = wordList.count { it.isCorrect }
        // Scaled by 1000 rather than 100 so a whole-number progress value keeps one decimal. For
        // example, 7 of 9 correct gives 777.78: 77.778 goes to numberFormat, and the progress is
        // set to 777.
        val percentage = (correctCount * 1000f / wordList.size)

        binding.tvAccuracy.text = StringUtil.numberFormat(percentage / 10)
        // The thumb is drawn only when at least one answer is correct.
        binding.progressBar.setShowThumb(percentage > 0)
        binding.progressBar.setProgress(percentage.toInt())
        binding.tvCorrectCount.text = correctCount.toString()
        // Every card not marked correct counts as incorrect.
        binding.tvIncorrectCount.text = (wordList.size - correctCount).toString()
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
        // The first occurrence of the rank is colored. The rank is never empty here because of the
        // "0%" fallback in onCreate.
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
