/*
 * Shows the per-chapter reading score breakdown held in a ChapterResult passed in through the
 * fragment arguments. newInstance stores the result in the arguments bundle, onCreate reads it
 * back into chapterResult, and onViewCreated calls showData once the binding exists. showData
 * fills a radar chart, four slider and label pairs coloured by getScoreTextColor, the total score,
 * and a summary naming each dimension scored under 90. When no result is present, the inflated
 * layout is left untouched.
 */
package com.quavonex.english.ui.reading.result

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.Util
import com.quavonex.english.R
import com.quavonex.english.databinding.FragmentReadingChapterResultBinding
import com.quavonex.english.getScoreTextColor
import com.quavonex.english.network.model.ChapterResult

class ReadingChapterResultFragment : Fragment() {
    private lateinit var binding: FragmentReadingChapterResultBinding
    /**
     * Null when the fragment has no arguments or the key is missing; showData then does nothing at
     * all.
     */
    private var chapterResult: ChapterResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            chapterResult = it.getSerializable(KEY_CHAPTER_RESULT) as ChapterResult?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReadingChapterResultBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run after onCreateView, because showData writes to the binding assigned there.
        showData()
    }

    private fun showData() {
        // The duration is divided by 1000 before formatting, so 65000 becomes 65; every score is
        // treated as out of 100, used directly for the sliders and divided by 100 for the radar.
        chapterResult?.let { result ->
            binding.tvDuration.text = StringUtil.format("用时：%s", Util.formatDuration(result.duration / 1000))

            binding.radarView.setColors(null)
            // This one list feeds both the radar titles and, after the removals below, the
            // summary; toTypedArray hands the radar its own array first, so the radar keeps all
            // four labels.
            val titles =
                mutableListOf("准确度", "标准度", "流利度", "完整度")
            binding.radarView.setTitles(titles.toTypedArray())
            // Fractions follow the same order as the titles (accuracy, standard, fluency,
            // integrity), e.g. an accuracy of 85.0 becomes 0.85.
            binding.radarView.setPercents(
                doubleArrayOf(
                    result.accuracyScore / 100,
                    result.standardScore / 100,
                    result.fluencyScore / 100,
                    result.integrityScore / 100
                )
            )
            // Posted so it runs after layout, when radarViewParent has a measured width; read any
            // earlier, the width would still be 0. Both sides take the parent width, which keeps
            // the radar square.
            binding.root.post {
                val lp = binding.radarView.layoutParams
                lp.width = binding.radarViewParent.width
                lp.height = binding.radarViewParent.width
                binding.radarView.layoutParams = lp
            }
            // toInt truncates, so a score of 87.6 puts the slider at 87 while the label below is
            // formatted from the unrounded value.
            binding.standardScoreSlider.setValue(result.standardScore.toInt().toFloat())
            binding.standardScoreSlider.trackActiveTintList =
                ColorStateList.valueOf(getScoreTextColor(result.standardScore.toFloat()))
            binding.tvStandardScore.text = StringUtil.numberFormat("%s分", result.standardScore)
            binding.tvStandardScore.setTextColor(getScoreTextColor(result.standardScore.toFloat()))

            binding.fluencyScoreSlider.setValue(result.fluencyScore.toInt().toFloat())
            binding.fluencyScoreSlider.trackActiveTintList =
                ColorStateList.valueOf(getScoreTextColor(result.fluencyScore.toFloat()))
            binding.tvFluencyScore.text = StringUtil.numberFormat("%s分", result.fluencyScore)
            binding.tvFluencyScore.setTextColor(getScoreTextColor(result.fluencyScore.toFloat()))

            binding.accuracyScoreSlider.setValue(result.accuracyScore.toInt().toFloat())
            binding.accuracyScoreSlider.trackActiveTintList =
                ColorStateList.valueOf(getScoreTextColor(result.accuracyScore.toFloat()))
            binding.tvAccuracyScore.text = StringUtil.numberFormat("%s分", result.accuracyScore)
            binding.tvAccuracyScore.setTextColor(getScoreTextColor(result.accuracyScore.toFloat()))

            binding.integrityScoreSlider.setValue(result.integrityScore.toInt().toFloat())
            binding.integrityScoreSlider.trackActiveTintList =
                ColorStateList.valueOf(getScoreTextColor(result.integrityScore.toFloat()))
            binding.tvIntegrityScore.text = StringUtil.numberFormat("%s分", result.integrityScore)
            binding.tvIntegrityScore.setTextColor(getScoreTextColor(result.integrityScore.toFloat()))

            binding.tvTotalScore.text = StringUtil.numberFormat(result.totalScore)

            // Drops each dimension scoring 90 or more; e.g. standard 92, fluency 85, accuracy 95,
            // integrity 80 leaves fluency and integrity, still in the list's original order.
            if (result.standardScore >= 90) {
                titles.remove("标准度")
            }
            if (result.fluencyScore >= 90) {
                titles.remove("流利度")
            }
            if (result.accuracyScore >= 90) {
                titles.remove("准确度")
            }
            if (result.integrityScore >= 90) {
                titles.remove("完整度")
            }

            // All four at 90 or above leaves nothing to advise, so the summary view is hidden.
            if (titles.isEmpty()) {
                binding.tvSummary.visibility = View.GONE
            } else {
                // A null evaluate is handled like an empty one and falls back to the generated
                // sentence.
                val advice = result.evaluate ?: ""
                if (advice.isEmpty()) {
                    val adjustable = titles.joinToString("、")
                    val summary =
                        "${adjustable}得分不到90，建议额外增加英语学习时间，有助于提高啊口语学习效率哦"
                    val spannableString = SpannableString(summary)
                    // The joined names open the sentence, so start is 0 and the span covers
                    // exactly the names.
                    val start = summary.indexOf(adjustable)
                    if (start >= 0) {
                        spannableString.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.colorTheme
                                )
                            ),
                            start, start + adjustable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    binding.tvSummary.text = spannableString
                } else {
                    val spannableString = SpannableString(advice)
                    val marker = "得分"
                    // Colours the text before the first occurrence of the marker; when the marker
                    // is absent, the advice is shown without colour.
                    val end = advice.indexOf(marker)
                    if (end >= 0) {
                        spannableString.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.colorTheme
                                )
                            ),
                            0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    binding.tvSummary.text = spannableString
                }
            }
        }
    }

    companion object {
        private const val KEY_CHAPTER_RESULT = "chapter_result"

        @JvmStatic
        fun newInstance(chapterResult: ChapterResult) =
            ReadingChapterResultFragment().apply {
                // Keeping the result in arguments rather than only in a field lets onCreate read
                // it again when the fragment is recreated.
                arguments = Bundle().apply {
                    putSerializable(KEY_CHAPTER_RESULT, chapterResult)
                }
            }
    }
}
