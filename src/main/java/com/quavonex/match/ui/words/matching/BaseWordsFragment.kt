/*
 * Base fragment that shares one activity-scoped MatchWordsViewModel, keeps the current word, and
 * plays that word's audio through the Speaker singleton. Each non-null word emission stores the
 * word and calls showData, which subclasses override. Subclasses can also override
 * onPlayStateChange. startSpeaking plays cached audio info directly, or asks the view model to
 * load it. The audioInfo observer then starts playback only for a load this fragment started.
 */
package com.quavonex.match.ui.words.matching

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.BaseFragment
import com.quavonex.english.ui.Speaker
import com.quavonex.match.network.model.MatchWord

open class BaseWordsFragment : BaseFragment() {
    /**
     * Only startSpeaking sets this. While it is false the audioInfo observer ignores emissions, so
     * a value loaded elsewhere or replayed to a new observer does not start playback.
     */
    private var isLoading = false
    protected lateinit var viewModel: MatchWordsViewModel
    protected var matchWord: MatchWord? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
    }

    private fun bindViewModel() {
        // Scoped to the activity, so sibling fragments share the same word and audio data.
        viewModel = ViewModelProvider(requireActivity()).get(MatchWordsViewModel::class.java)
        viewModel.word.observe(this.viewLifecycleOwner) { w->
            matchWord = w ?: return@observe
            showData()
        }
        viewModel.audioInfo.observe(this.viewLifecycleOwner) { info ->
            if (!isLoading) return@observe
            isLoading = false
            hideLoading()
            if (info == null) return@observe
            if (info.vid.isNullOrEmpty()) return@observe
            // Caching on the word lets a later startSpeaking play at once without another load.
            matchWord?.audioInfo = info
            play(info.vid ?: "", info.token)
        }
        viewModel.message.observe(this.viewLifecycleOwner) { s: String? -> showToast(s) }
    }

    open fun showData() {}

    protected fun startSpeaking() {
        // Taps while audio is playing are ignored rather than restarting it.
        if (Speaker.getInstance().isPlaying) return
        matchWord?.apply {
            if (audioInfo != null) {
                play(audioInfo?.vid ?: "", matchWord?.audioInfo?.token ?: "")
            } else if (audioFile.isNullOrEmpty()) {
                showToast("暂无音频文件")
            } else {
                showLoading()
                isLoading = true
                viewModel.loadAudioInfo(audioFile)
            }

        }
    }
    open fun play(vid:String,token:String) {
        Speaker.getInstance().start(vid, token) { state: Int ->
            onPlayStateChange(state)
            // State 7 drops the cached audio info so the next play reloads it
            if (state == 7) {
                matchWord?.audioInfo = null
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Speaker.getInstance().stop()
    }

    open fun onPlayStateChange(state: Int) {}
}
