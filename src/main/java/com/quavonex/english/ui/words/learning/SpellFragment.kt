/*
 * Runs a spelling exercise for one word card: the user types into a fixed-length input whose
 * length matches the word, and submit is enabled only when the typed length equals that length.
 * Submitting hides the input controls, stores the attempt on the card, compares it with the word
 * ignoring case, and shows the attempt, revealing the correct word only when it is wrong; then it
 * calls viewModel.enableNext(). showData resets everything for the current card and opens the
 * keyboard after a 100 ms delay. onViewCreated wires the listeners and gives the word label a
 * rounded background with a triangle on its top edge.
 */
package com.quavonex.english.ui.words.learning

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.TriangleEdgeTreatment
import com.quavonex.english.databinding.FragmentSpellBinding
import com.quavonex.english.view.VerificationCodeEditText
import java.util.Locale

class SpellFragment : BaseLearningFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): SpellFragment {
            val fragment = SpellFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: FragmentSpellBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSpellBinding.inflate(layoutInflater)
        return binding.root
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListener()

        // Corner size is half the view's size, so the short ends become fully rounded; the top
        // edge gets an 8dp triangle with inside set to false.
        val drawable =
            MaterialShapeDrawable(ShapeAppearanceModel.builder().apply {
                setAllCorners(RoundedCornerTreatment())
                setAllCornerSizes(RelativeCornerSize(0.5f))
                setTopEdge(object : TriangleEdgeTreatment(SizeUtils.dp2px(8f).toFloat(), false) {})
            }.build())
        drawable.setTint(Color.parseColor("#F2FAF9"))
        drawable.paintStyle = Paint.Style.FILL
        binding.tvWord.background = drawable
    }

    private fun setListener() {
        // Tapping anywhere on the root view dismisses the keyboard.
        binding.root.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.etInput)
        }

        binding.ivPronunciation.throttleClick {
            startSpeaking()
        }

        // Acts as backspace, for example "appl" becomes "app"; an empty input returns early, so
        // removeRange never gets a start of -1.
        binding.ivClearInput.throttleFirstClick(100) {
            val text = binding.etInput.text.toString()
            if (text.isEmpty()) return@throttleFirstClick

            val result = text.removeRange(text.length - 1, text.length)
            binding.etInput.setText(result)

            //光标移动到文本末尾
            binding.etInput.setSelection(result.length)
        }

        binding.etInput.setOnInputTextListener(object : VerificationCodeEditText.OnInputTextListener {
            override fun onInputTextChange(text: CharSequence) {
                // If wordsCard or its word is null, the right side is null and the comparison is
                // false, so submit stays disabled.
                binding.tvSubmit.isEnabled = text.length == wordsCard?.word?.length

            }
        })

        binding.tvSubmit.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.etInput)
            onSpellComplete(binding.etInput.text.toString())
        }
    }

    private fun onSpellComplete(text: CharSequence) {
        binding.etInput.visibility = View.GONE
        binding.ivClearInput.visibility = View.GONE
        binding.tvSubmit.visibility = View.GONE

        wordsCard?.mySpell = text.toString()
        // Both sides are lowercased with the default locale, so "Apple" matches "apple"; a null
        // card makes isTrue false.
        val isTrue = text.toString().lowercase(Locale.getDefault()) ==
                wordsCard?.word?.lowercase(Locale.getDefault())
        binding.tvMySpell.text = text.toString()
        // The selected state carries the correct or incorrect result to the view's styling.
        binding.tvMySpell.isSelected = isTrue
        binding.tvMySpell.visibility = View.VISIBLE

        // The correct word is shown only after a wrong spelling.
        binding.tvWord.visibility = if (isTrue) View.GONE else View.VISIBLE

        viewModel.enableNext()
    }

    override fun showData() {
        binding.etInput.visibility = View.VISIBLE
        binding.etInput.setText("")
        binding.ivClearInput.visibility = View.VISIBLE
        binding.tvSubmit.visibility = View.VISIBLE
        binding.tvSubmit.isEnabled = false

        binding.tvMySpell.text = ""
        binding.tvMySpell.isSelected = false
        binding.tvMySpell.visibility = View.GONE

        binding.tvWord.visibility = View.GONE


        binding.tvWordParaphrase.text = wordsCard?.paraphrase ?: ""
        binding.tvWord.text = wordsCard?.word ?: ""
        // With no word the input length becomes 0, and submit can never be enabled.
        binding.etInput.codeLength = wordsCard?.word?.length ?: 0
        //打开键盘
        binding.root.postDelayed({
            KeyboardUtils.showSoftInput(binding.etInput)
        }, 100)

        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift between
        // cards with and without audio.
        binding.ivPronunciation.visibility =
            if (wordsCard?.audioFile.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

    }
}
