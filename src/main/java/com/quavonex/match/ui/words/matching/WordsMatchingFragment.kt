/*
 * Shows a word's paraphrase, lets the user spell the word on a custom letter keyboard, and records
 * the attempt. Each word starts in showData, which resets the input, hides the answer views and
 * sizes the code input to the word's length. Submit is enabled only when the typed length matches
 * the word, and it hands the text to onSpellComplete, which hides the input, marks the spelling
 * right or wrong ignoring case, and passes matchWord to WordsAnswerManager and the view model. The
 * keyboard is built in onViewCreated and kept in customKeyboard, which stays null if setup throws,
 * so showing and hiding then do nothing.
 */
package com.quavonex.match.ui.words.matching

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.TriangleEdgeTreatment
import com.king.keyboard.KingKeyboard
import com.quavonex.english.view.VerificationCodeEditText
import com.quavonex.match.R
import com.quavonex.match.databinding.FragmentWordsMatchingBinding
import java.util.Locale

class WordsMatchingFragment : BaseWordsFragment() {
    private lateinit var binding: FragmentWordsMatchingBinding
    private var customKeyboard: KingKeyboard? = null
    /**
     * Defaults to true and is overwritten in onCreate from the "audio_enable" argument, which
     * newInstance always sets.
     */
    private var audioEnable = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            audioEnable = it.getBoolean("audio_enable", audioEnable)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and does not attach to container.
        binding = FragmentWordsMatchingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initKeyboard()
        setListener()
        // A corner size of 0.5 of the shape's height rounds both ends fully, giving a pill, and
        // the top edge carries an 8dp triangle; false makes it point outward rather than inward.
        val builder = ShapeAppearanceModel.builder().apply {
            setAllCorners(RoundedCornerTreatment())
            setAllCornerSizes(RelativeCornerSize(0.5f))
            val edgeHeight = SizeUtils.dp2px(8F)
            setTopEdge(object : TriangleEdgeTreatment(edgeHeight.toFloat(), false) {})
        }
        val materialShapeDrawable = MaterialShapeDrawable(builder.build())
        materialShapeDrawable.setTint(Color.parseColor("#F2FAF9"))
        materialShapeDrawable.paintStyle = Paint.Style.FILL
        binding.tvWord.setBackground(materialShapeDrawable)

        // Only the button's enabled state changes; its throttled click listener is still
        // registered.
        if (!audioEnable) {
            binding.ivPronunciation.isEnabled = false
        }
    }

    private fun setListener() {
        binding.root.setOnClickListener {
            hideKeyboard()
        }

        binding.ivPronunciation.throttleClick {
            startSpeaking()
        }

        // Removes the last typed character
        binding.ivClearInput.throttleFirstClick(100) {
            val input = binding.etInput.text.toString()
            // Returning early on empty text keeps substring from getting an end index of -1.
            if (input.isEmpty()) {
                return@throttleFirstClick
            }
            val newInput = input.substring(0, input.length - 1)
            binding.etInput.setText(newInput)
            // Putting the cursor at the end keeps further typing appended after the shortened
            // text.
            binding.etInput.setSelection(newInput.length)
        }

        binding.etInput.setOnInputTextListener(object : VerificationCodeEditText.OnInputTextListener{
            override fun onInputTextChange(text: CharSequence) {
                // If matchWord or its word is null, the length is compared with null and never
                // matches, so submit stays disabled.
                binding.tvSubmit.isEnabled = (text.length == matchWord?.word?.length)
            }
        })

        binding.tvSubmit.setOnClickListener {
            onSpellComplete(binding.etInput.text.toString())
        }
    }

    private fun onSpellComplete(input: CharSequence) {
        binding.etInput.visibility = View.GONE
        binding.ivClearInput.visibility = View.GONE
        binding.tvSubmit.visibility = View.GONE

        // mySpell is set before addUserAnswer and writeData so both receive this attempt.
        matchWord?.mySpell = input.toString()
        val isRight =
            input.toString().lowercase(Locale.getDefault()) == matchWord?.word?.lowercase(Locale.getDefault())
        binding.tvMySpell.text= input.toString()
        // isSelected carries the right or wrong result into the view's state.
        binding.tvMySpell.isSelected = isRight
        binding.tvMySpell.visibility = View.VISIBLE

        WordsAnswerManager.addUserAnswer(matchWord)
        viewModel.writeData(matchWord)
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

        // tvWord gets the correct word below but stays hidden.
        binding.tvWord.visibility = View.GONE

        binding.tvWordParaphrase.text = matchWord?.paraphrase ?: ""
        val word = matchWord?.word ?: ""
        binding.tvWord.text = word

        // A null matchWord gives an empty word, so the code length becomes 0.
        binding.etInput.setCodeLength(word.length)

        // Posted on the root view, it runs 100 ms later; showKeyboard skips the call if no
        // keyboard was built or it is already showing.
        binding.root.postDelayed({
            showKeyboard()
        }, 100)
    }

    private fun initKeyboard() {
        try {
            // Clears any keyboard views left in the container before a new keyboard is attached.
            binding.keyboardParent.removeAllViews()
            val kingKeyboard = KingKeyboard(requireActivity(), binding.keyboardParent)
            kingKeyboard.setKeyboardCustom(R.xml.keyboard_custom_letter)
            kingKeyboard.setKeyboardCustomModeChange(R.xml.keyboard_custom_letter_mode_change)
            kingKeyboard.setKeyboardCustomMore(R.xml.keyboard_custom_letter_more_symbol)
            kingKeyboard.register(binding.etInput, 4097)
            kingKeyboard.setVibrationEffectEnabled(false)
            customKeyboard = kingKeyboard
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    private fun showKeyboard() {
        customKeyboard?.apply {
            if (!isShow()) {
                binding.etInput.requestFocus()
                show(binding.etInput)
            }
        }
    }

    private fun hideKeyboard() {
        customKeyboard?.apply {
            if (isShow()) {
                hide()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(audioEnable: Boolean = true) =
            WordsMatchingFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("audio_enable", audioEnable)
                }
            }
    }
}
