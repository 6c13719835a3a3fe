/*
 * Shows the outcome of a spelling session: the word cards passed in through the intent are listed,
 * and the header shows accuracy and counts of correct and incorrect answers. Tapping a row plays
 * that word's audio through the shared Speaker. If a card has no cached audioInfo, it is fetched
 * with its audioFile on a background coroutine and then played. The Speaker's state callback keeps
 * each row's isPlaying flag in step with playback.
 */
package com.quavonex.english.ui.words.result

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.quavonex.common.BaseActivity
import com.quavonex.common.getResponseData
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.Utils
import com.quavonex.english.R
import com.quavonex.english.databinding.ActivityLearningResultBinding
import com.quavonex.english.network.Network
import com.quavonex.english.network.model.WordsCard
import com.quavonex.english.ui.Speaker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LearningResultActivity : BaseActivity() {

    private lateinit var binding: ActivityLearningResultBinding
    private var wordList = ArrayList<WordsCard>()
    lateinit var adapter: LearningResultAdapter
    var isLoading = false
    private var lastPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        // The list is read under the same "word_list" key that start() writes, and it is copied
        // before the adapter exists so that setList below sees it.
        intent.getSerializableExtra("word_list")?.let {
            wordList.addAll(it as ArrayList<WordsCard>)
        }
        super.onCreate(savedInstanceState)
        binding = ActivityLearningResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utils.transparentStatusBar(this, R.id.topView)

        initRecyclerView()
        setListener()

        adapter.setList(wordList)

        // A card counts as correct only when mySpell equals word exactly, so any difference in
        // case or spacing counts as wrong.
        val correctCount = wordList.count { it.word == it.mySpell }
        // Accuracy in tenths of a percent (0..1000)
        val accuracyRate = correctCount * 1000f / wordList.size
        // Example: 7 correct out of 8 gives 875, so the text shows numberFormat(87.5), the
        // progress is 875, and the thumb is shown. With 0 correct the thumb is hidden.
        binding.tvAccuracy.text = StringUtil.numberFormat(accuracyRate / 10)
        binding.progressBar.showThumb = accuracyRate > 0f
        binding.progressBar.progress = accuracyRate.toInt()
        binding.tvCorrectCount.text = "$correctCount"
        binding.tvIncorrectCount.text = "${wordList.size - correctCount}"
    }

    private fun initRecyclerView() {
        adapter = LearningResultAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        // Clicks are ignored while a fetch is running. Tapping a different row stops the Speaker
        // and clears the previous row's isPlaying flag. Tapping the same row again does nothing
        // while audio is playing.
        adapter.setOnItemClickListener { _, _, position ->
            if (isLoading) return@setOnItemClickListener
            if (lastPosition != position) {
                if (lastPosition > -1) {
                    Speaker.getInstance().stop()
                    adapter.getItem(lastPosition).isPlaying = false
                    adapter.notifyItemChanged(lastPosition)
                }
                lastPosition = position
            } else {
                if (Speaker.getInstance().isPlaying) return@setOnItemClickListener
            }
            val item = adapter.getItem(position)
            item.apply {
                // A cached audioInfo is played at once. Otherwise audioFile serves as the vid to
                // fetch, and a row with no audioFile does nothing.
                if (audioInfo != null) {
                    play(audioInfo?.vid ?: "", audioInfo?.token ?: "")
                } else {
                    val vid = audioFile
                    if (vid.isNullOrEmpty()) return@setOnItemClickListener
                    showLoading()
                    isLoading = true
                    loadAudioInfo(vid)
                }
            }
        }
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.btnBack.throttleClick {
            finish()
        }
    }

    private fun loadAudioInfo(vid: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            // On failure onFail shows the message, and the coroutine then resets isLoading and
            // hides loading on the main thread without playing anything.
            val data = getResponseData(onFail = { _, msg ->
                showToast(msg)
            }) {
                Network.englishApi.getAudioInfo(vid)
            }

            // The requested vid is stamped onto the response so the matching row can be found by
            // its audioFile.
            data?.vid = vid
            withContext(Dispatchers.Main) {
                isLoading = false
                hideLoading()
                if (data?.vid?.isNotEmpty() == true) {
                    adapter.data.find { it.audioFile == data.vid }?.apply {
                        audioInfo = data
                    }
                    play(data.vid ?: "", data.token)
                }

            }
        }
    }

    fun play(vid: String, token: String?) {
        // For each state change, the row whose audioFile equals vid is looked up. Its isPlaying is
        // set true only for state 3, and the row is redrawn.
        Speaker.getInstance().start(vid, token ?: "") { playState ->
            adapter.data.find { it.audioFile == vid }?.apply {
                isPlaying = playState == 3
            }?.let {
                adapter.notifyItemChanged(adapter.getItemPosition(it))
            }
            if (playState == 7) {
                // Drop the cached audio info so it is fetched again on the next click
                adapter.data.find { it.audioFile == vid }?.apply {
                    audioInfo = null
                }
            }
        }
    }


    companion object {

        @JvmStatic
        fun start(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            wordList: ArrayList<WordsCard> = ArrayList()
        ) {
            // The launcher is used so the caller can receive a result when this screen finishes.
            val intent = Intent(context, LearningResultActivity::class.java).apply {
                putExtra("word_list", wordList)
            }
            launcher.launch(intent)
        }
    }
}
