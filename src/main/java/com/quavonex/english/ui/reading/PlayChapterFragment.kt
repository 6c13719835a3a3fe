/*
 * Plays a chapter through BaseChapterFragment, which receives this layout's recyclerView and
 * scrollView and reports speaking start and completion back here. The play and pause buttons swap
 * visibility as playback starts, pauses and completes. The first completion enables finish and
 * submits the play homework once for this instance. catalogId comes from the arguments in
 * onCreate.
 */
package com.quavonex.english.ui.reading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.quavonex.english.databinding.FragmentPlayChapterBinding

class PlayChapterFragment : BaseChapterFragment() {
    companion object {
        @JvmStatic
        fun newInstance(
            catalogId: Int
        ) = PlayChapterFragment().apply {
            arguments = Bundle().apply {
                putInt("catalog_id", catalogId)
            }
        }
    }

    private lateinit var binding: FragmentPlayChapterBinding
    /**
     * Guards submitPlayHomework so a replay does not submit again. It is set only on the fragment
     * instance and is not saved.
     */
    private var needSubmit = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // If the key is missing, the current catalogId value is kept.
            catalogId = getInt("catalog_id", catalogId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlayChapterBinding.inflate(layoutInflater)
        // These are assigned here so the base class has them before super.onViewCreated runs.
        recyclerView = binding.recyclerView
        scrollView = binding.scrollView
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListener()
    }

    private fun setListener() {
        throttleClick(binding.ivPlay) {
            startSpeaking()
        }
        throttleClick(binding.ivPause) {
            pauseSpeaking()
            // Pausing swaps the buttons here directly, while starting swaps them in
            // onSpeakingStart.
            binding.ivPlay.isVisible = true
            binding.ivPause.isInvisible = true
        }
        throttleClick(binding.btnFinish) {
            finish()
        }
    }

    override fun onSpeakingStart() {
        binding.ivPlay.isInvisible = true
        binding.ivPause.isVisible = true
    }

    override fun onSpeakingCompleted() {
        // Finish becomes usable only after playback completes.
        binding.btnFinish.isEnabled = true
        binding.ivPlay.isVisible = true
        binding.ivPause.isInvisible = true
        if (needSubmit) {
            needSubmit = false
            viewModel.submitPlayHomework(catalogId)
        }
    }
}
