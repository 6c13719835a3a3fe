/*
 * Base class for word-learning screens that share the activity-scoped WordLearningViewModel and
 * play pronunciation through the Speaker singleton. Observers show each new card, show toasts for
 * messages, and handle fetched audio info. startSpeaking plays the card's cached audio info if it
 * has some. Otherwise it starts a fetch from the audio file, and the audioInfo observer then
 * caches and plays the result. Subclasses fill in showData and onPlayStateChange.
 */
package com.quavonex.english.ui.words.learning

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.BaseFragment
import com.quavonex.english.network.model.WordsCard
import com.quavonex.english.ui.Speaker

open class BaseLearningFragment : BaseFragment() {

    /**
     * True only while a fetch started by startSpeaking is pending, so values arriving at other
     * times are ignored, such as the LiveData replaying its last value when observed again.
     */
    private var isLoading = false

    protected var wordsCard: WordsCard? = null

    protected lateinit var viewModel: WordLearningViewModel


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
    }

    private fun bindViewModel() {
        // Scoped to the activity, so every fragment here sees the same card and audio results.
        viewModel = ViewModelProvider(requireActivity())[WordLearningViewModel::class.java]
        viewModel.wordCard.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            wordsCard = it
            showData()
        }
        viewModel.audioInfo.observe(viewLifecycleOwner) {
            if (!isLoading) return@observe
            isLoading = false
            hideLoading()
            // A missing or empty vid ends the request without caching or playing.
            if (it?.vid.isNullOrEmpty()) return@observe
            wordsCard?.audioInfo = it
            play(it.vid ?: "", it.token)
        }
        viewModel.message.observe(viewLifecycleOwner) {
            showToast(it)
        }
    }

    protected fun startSpeaking() {
        val speaker = Speaker.getInstance()
        // A tap during playback does nothing, which avoids overlapping audio.
        if (speaker.isPlaying) return

        val card = wordsCard?: return
        // Cached info skips the fetch; play clears it on state 7, so the next tap fetches again.
        if (card.audioInfo != null) {
            val vid = card?.audioInfo?.vid ?: ""
            val token = card?.audioInfo?.token ?: ""
            play(vid, token)
        } else {
            if (card.audioFile.isNullOrEmpty()) {
                showToast("暂无音频文件")
            } else {
                showLoading()
                isLoading = true
                viewModel.loadAudioInfo(card.audioFile)
            }
        }
    }

    open fun play(vid: String, token: String) {
        Speaker.getInstance().start(vid, token) {
            onPlayStateChange(it)
            // state 7: the audio can no longer be played, so drop the cached info
            if (it == 7) {
                wordsCard?.audioInfo = null
            }
        }
    }

    open fun showData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops shared playback so audio does not outlive the screen.
        Speaker.getInstance().stop()
    }

    open fun onPlayStateChange(state: Int) {

    }
}
