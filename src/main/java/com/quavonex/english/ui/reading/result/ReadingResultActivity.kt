/*
 * Hosts the screen shown after a reading exercise and picks which result fragment to display.
 * start packs an optional ChapterResult, a score and a rank into the Intent and launches it
 * through the caller's ActivityResultLauncher. onCreate reads these back, shows the chapter
 * breakdown when a result is present or the word score otherwise, and renders the rank line. The
 * redo button returns RESULT_OK, while back and continue finish without setting a result.
 */
package com.quavonex.english.ui.reading.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.quavonex.common.BaseActivity
import com.quavonex.common.util.Utils
import com.quavonex.english.R
import com.quavonex.english.databinding.ActivityReadingResultBinding
import com.quavonex.english.network.model.ChapterResult

class ReadingResultActivity : BaseActivity() {
    private lateinit var binding: ActivityReadingResultBinding
    private var result: ChapterResult? = null
    private var score = 0.0
    /**
     * Percentage text for the rank line; onCreate guarantees it is never empty.
     */
    private var rank: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        result = intent.getSerializableExtra("result") as ChapterResult?
        score = intent.getDoubleExtra("score", 0.0)
        rank = intent.getStringExtra("rank") ?: ""
        // A missing or empty rank falls back to 0%, so showRank always has text to find and
        // colour.
        if (rank.isEmpty()) {
            rank = "0%"
        }
        super.onCreate(savedInstanceState)
        binding = ActivityReadingResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utils.transparentStatusBar(this, R.id.topView)

        // The result extra decides the mode: null means a word exercise that is shown by score
        // alone.
        val fragment: Fragment = if (result == null) {
            ReadingWordsResultFragment.newInstance(score)
        } else {
            ReadingChapterResultFragment.newInstance(result!!)
        }
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()

        setListener()
        showRank()
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener { finish() }
        binding.btnRedo.throttleClick {
            // RESULT_OK tells the launching screen to redo the exercise; the other exits leave the
            // default cancelled result.
            setResult(Activity.RESULT_OK)
            finish()
        }
        binding.btnContinue.throttleClick {
            finish()
        }
    }

    private fun showRank() {
        val text = "你已经超过了 ${rank}的同学啦！"
        val spannableString = SpannableString(text)
        // Finds the rank inside the composed sentence; e.g. a rank of 35% colours just those three
        // characters.
        val start = text.indexOf(rank)
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorTheme)),
            start,
            start + rank.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvRank.text = spannableString
    }

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            result: ChapterResult? = null,
            score: Double? = 0.0,
            rank: String? = null
        ) {
            // Any extra may be null; onCreate substitutes 0.0 for a missing score and 0% for a
            // missing rank.
            val intent = Intent(context, ReadingResultActivity::class.java)
            intent.putExtra("result", result)
            intent.putExtra("score", score)
            intent.putExtra("rank", rank)
            launcher.launch(intent)
        }
    }
}
