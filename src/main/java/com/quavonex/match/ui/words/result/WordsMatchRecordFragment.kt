/*
 * Shows one recorded word-match item: the word's paraphrase, the correct word highlighted inside
 * an answer label, and the user's own spelling, with correctness carried by the view's selected
 * state. onCreateView inflates the binding. onViewCreated wires the pronunciation button and gives
 * the word view a rounded background with a triangle on its top edge. showData, an override of the
 * base fragment, fills the views from matchWord. Every view access goes through binding, so
 * showData must not run before onCreateView has set it.
 */
package com.quavonex.match.ui.words.result

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.TriangleEdgeTreatment
import com.quavonex.match.databinding.FragmentWordsMatchRecordBinding
import com.quavonex.match.ui.words.matching.BaseWordsFragment

class WordsMatchRecordFragment : BaseWordsFragment() {

    companion object {

        @JvmStatic
        fun newInstance() = WordsMatchRecordFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }

    /**
     * Reading this before onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentWordsMatchRecordBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding=FragmentWordsMatchRecordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListener()
        // RelativeCornerSize(0.5f) makes each corner radius half of the view's shorter side, so
        // both ends are fully rounded. The top edge gets an 8dp triangle, and false makes it point
        // outward rather than into the shape.
        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCorners(RoundedCornerTreatment())
            .setAllCornerSizes(RelativeCornerSize(0.5f)).run {
                setTopEdge(object :
                    TriangleEdgeTreatment(
                        SizeUtils.dp2px(8f).toFloat(),
                        false
                    ) {})
                build()
            }
        // The fill style plus tint colours the whole shape, and assigning it replaces any
        // background tvWord had from the layout.
        val drawable = MaterialShapeDrawable(shapeAppearanceModel).apply {
            setTint(Color.parseColor("#F2FAF9"))
            paintStyle = Paint.Style.FILL
        }
        binding.tvWord.background=drawable
    }

    private fun setListener() {
        binding.ivPronunciation.throttleClick {
            startSpeaking()
        }
    }

    override fun showData() {
        // Clearing and hiding the spelling first means that when matchWord is null, no spelling
        // from an earlier item stays on screen.
        binding.tvMySpell.text = ""
        binding.tvMySpell.isSelected = false
        binding.tvMySpell.visibility=View.GONE

        binding.tvWordParaphrase.text = matchWord?.paraphrase.orEmpty()
        // For the word "apple", indexOf finds it right after the fixed prefix, so the colour, 24dp
        // size and bold spans all cover exactly those five characters. A null or empty word gives
        // startIndex 0 and zero-length spans.
        val answer = "正确答案：${matchWord?.word.orEmpty()}"
        val ssb = SpannableStringBuilder(answer).apply {
            val startIndex = answer.indexOf(matchWord?.word.orEmpty())
            setSpan(
                ForegroundColorSpan(Color.parseColor("#00CCA3")),
                startIndex,
                startIndex + matchWord?.word.orEmpty().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            //设置文本大小
            setSpan(
                AbsoluteSizeSpan(24, true),
                startIndex,
                startIndex + matchWord?.word.orEmpty().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                startIndex + matchWord?.word.orEmpty().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvWord.text = ssb

        matchWord?.let {
            // A null or empty spelling shows a placeholder. isSelected takes isCorrect so that
            // selected-state styling can tell right answers from wrong ones.
            val mSpell=if (it.mySpell.isNullOrEmpty()) "未作答" else it.mySpell
            binding.tvMySpell.text=mSpell
            binding.tvMySpell.isSelected=it.isCorrect
            binding.tvMySpell.visibility=View.VISIBLE
        }



    }
}
