/*
 * Multiple-choice step. The prompt is either the card's paraphrase or its word, chosen by the type
 * argument, and paraphraseChoices are listed through Adapter. The first pick stores the tag and
 * choice text on the shared card, highlights that row and calls viewModel.enableNext; later taps
 * are ignored. The phonetic text acts as a throttled play button and is enabled only when the card
 * has an audio file.
 */
package com.quavonex.english.ui.words.learning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.quavonex.english.R
import com.quavonex.english.databinding.FragmentChoiceBinding

/**
 * 选择题
 */
class ChoiceFragment : BaseLearningFragment() {

    companion object {
        @JvmStatic
        fun newInstance(type: Int) = ChoiceFragment().apply {
            // Type is kept in the arguments so it survives recreation; onCreate reads it back.
            arguments = Bundle().apply {
                putInt("type", type)
            }
        }
    }

    private lateinit var binding: FragmentChoiceBinding

    // type 为 1 时显示释义，否则显示单词
    private var type: Int = 1

    private lateinit var adapter: Adapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing argument defaults to 1, which shows the paraphrase as the prompt.
            type = it.getInt("type", 1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChoiceBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        binding.tvPhonetic.throttleClick {
            startSpeaking()
        }
    }

    private fun initRecyclerView() {
        adapter = Adapter()
        binding.recyclerView.adapter = adapter
        // Without the item animator, the picked row's rebind swaps its style at once instead of
        // cross-fading.
        binding.recyclerView.itemAnimator = null
        adapter.setOnItemClickListener { _, _, position ->
            if (!wordsCard?.myAnswer.isNullOrEmpty()) return@setOnItemClickListener

            // Stores the tag, the same value Adapter compares with paraphraseChoiceIndex.
            wordsCard?.myAnswer = tags[position]
            wordsCard?.choiceContent = adapter.getItem(position)

            adapter.setAnswer(position)

            viewModel.enableNext()
        }
    }

    override fun showData() {
        wordsCard?.also {
            // This must run before setList: it clears the pick, and setList then rebinds every row
            // unhighlighted. A null index falls back to "0".
            adapter.setCorrectAnswer(it.paraphraseChoiceIndex ?: "0")
            adapter.setList(it.paraphraseChoices)
            if (type == 1) {
                binding.tvWord.text = it.paraphrase
            } else {
                binding.tvWord.text = it.word
            }
            binding.tvPhonetic.text = it.phonetic
        }

        // With no audio file, the speaker icon is removed and taps are disabled.
        if (wordsCard?.audioFile.isNullOrEmpty()) {
            binding.tvPhonetic.isEnabled = false
            binding.tvPhonetic.setCompoundDrawables(null, null, null, null)
        } else {
            binding.tvPhonetic.isEnabled = true
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_speaker)
            // setCompoundDrawables draws nothing without bounds, so the intrinsic size is applied
            // first.
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            binding.tvPhonetic.setCompoundDrawables(drawable, null, null, null)
        }
    }
}
