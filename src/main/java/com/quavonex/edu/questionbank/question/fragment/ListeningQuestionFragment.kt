/*
 * Shows a listening question: the stem text, an audio player for the stem media, and child
 * questions in a pager inside a draggable bottom drawer. Once loadVideoInfo resolves the stem vid,
 * the player is prepared. Its callbacks then update the seek bar, time labels and play icon, and
 * releasing the seek bar seeks the player. Drag, keyboard, resume and update handlers keep the
 * drag bar's bottom margin equal to the drawer height so the bar sits on top of the drawer. The
 * player is initialised in onViewCreated and destroyed in onDestroy.
 */
package com.quavonex.edu.questionbank.question.fragment

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import com.quavonex.common.util.EventUtils
import com.quavonex.common.util.KeyboardUtil
import com.quavonex.edu.questionbank.R
import com.quavonex.edu.questionbank.databinding.FragmentListeningQuestionBinding
import com.quavonex.edu.questionbank.question.AudioPlayer
import com.quavonex.edu.questionbank.question.AudioStateListener
import com.quavonex.edu.questionbank.view.DragListener
import me.wcy.htmltext.HtmlText

class ListeningQuestionFragment : BaseBigQuestionFragment() {
    private lateinit var binding: FragmentListeningQuestionBinding
    /**
     * Created with the fragment, but it needs a context, so init runs in onViewCreated and every
     * other call must come after that.
     */
    private val audioPlayer = AudioPlayer()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentListeningQuestionBinding.inflate(inflater, container, false)
        // Fills the inherited pager and tab fields from this layout's binding.
        viewPager = binding.viewPager
        tabLayout = binding.tabLayout
        // With no child questions the drawer and drag area are hidden, but INVISIBLE still keeps
        // their space in the layout.
        if (question == null || question!!.childQuestionList.isNullOrEmpty()) {
            binding.dragLayout.visibility = View.INVISIBLE
            binding.bottomDrawer.visibility = View.INVISIBLE
        }
        return binding.root
    }

    override fun updateParent() {
        showData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListener()
        audioPlayer.init(requireContext())
        question?.let { data ->
            if (data.stemMediaInfo.vid.isNotEmpty()) {
                loadVideoInfo(
                    data,
                    data.stemMediaInfo.vid,
                    1
                ) {
                    // If stemVideoInfo is still null when the load finishes, the player is never
                    // prepared and play has nothing to start.
                    data.stemVideoInfo?.let { audioPlayer.prepare(it.vidAuth) }
                }
            }
        }
        showData()
        binding.dragLayout.setListener(object : DragListener {
            override fun onViewPositionChanged(changedView: View, top: Int, dy: Int) {
                binding.bottomDrawer.updateLayoutParams {
                    // The drawer shrinks by dy, so a dy of 30 turns a 600 px drawer into 570 px.
                    height -= dy
                }
            }
        })
        // Lets other screens stop the stem audio through this event; a player that is not playing
        // is left alone.
        EventUtils.subscribe(this, "EVENT_STOP_STEM_AUDIO", object : EventUtils.Callback<Any?>() {
            override fun onEvent(t: Any?) {
            if (audioPlayer.isPlaying) {
                audioPlayer.pause()
            }
        }
        })
    }

    override fun onResume() {
        super.onResume()
        layoutDragBar()
    }

    private fun layoutDragBar() {
        val params = binding.dragBar.layoutParams as RelativeLayout.LayoutParams
        // Skips the change while the drawer is unmeasured (height 0) or the margin already
        // matches, which avoids a needless relayout.
        if (binding.bottomDrawer.height > 0 && params.bottomMargin != binding.bottomDrawer.height) {
            params.bottomMargin = binding.bottomDrawer.height
            binding.dragBar.setLayoutParams(params)
        }
    }

    override fun update() {
        super.update()
        updateDragBar()
    }

    private fun updateDragBar() {
        val params = binding.dragBar.layoutParams as RelativeLayout.LayoutParams
        // Unlike layoutDragBar this always applies, even when the drawer height is 0.
        params.bottomMargin = binding.bottomDrawer.height
        binding.dragBar.setLayoutParams(params)
    }

    private fun fullBottomDrawer() {
        binding.bottomDrawer.updateLayoutParams {
            // The drawer fills the drag layout except for the bar. For example, a 1000 px layout
            // with a 40 px bar gives a 960 px drawer and a 960 px margin. The margin reuses this
            // formula because the new height is not measured yet.
            height = binding.dragLayout.height - binding.dragBar.height
        }
        //设置拖动条位置
        val params = binding.dragBar.layoutParams as RelativeLayout.LayoutParams
        params.bottomMargin = binding.dragLayout.height - binding.dragBar.height
        binding.dragBar.setLayoutParams(params)
    }

    private fun setListener() {
        //监听软键盘显示隐藏
        activity?.also {
            KeyboardUtil.registerSoftInputChangedListener(it.window) {
                // Only the resumed fragment reacts, so fragments that are alive but not shown
                // leave their drawers unchanged.
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    //键盘弹起
                    if (it > 0) {
                        fullBottomDrawer()
                    } else {
                        //键盘收起，自动还原
                        updateDragBar()
                    }
                }
            }
        }

        audioPlayer.setListener(object : AudioStateListener {
            override fun onPrepared(position: Int, duration: Long) {
                // The seek bar uses the player's duration units directly, and the labels divide by
                // 1000. For example, a duration of 95000 gives the label 01:35.
                binding.progress.max = duration.toInt()
                binding.progress.progress = 0
                binding.tvDuration.text = DateUtils.formatElapsedTime(duration / 1000)
                binding.tvProgress.text = DateUtils.formatElapsedTime(position.toLong())
            }

            override fun onProgress(progress: Long) {
                binding.progress.progress = progress.toInt()
                binding.tvProgress.text = DateUtils.formatElapsedTime(progress / 1000)
            }

            override fun onStart() {
                // Starting the stem audio pauses the current child question's analysis videos, so
                // two media never play at once.
                pauseAnalysisMedia()
                binding.ivPlayAudio.setImageResource(R.drawable.ic_pause_question_audio)
            }

            override fun onPause() {
                binding.ivPlayAudio.setImageResource(R.drawable.ic_play_question_audio)
            }
        })
        binding.ivPlayAudio.setOnClickListener {
            audioPlayer.play()
        }
        binding.progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // The player seeks only when the thumb is released, never for each step of a drag.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.also {
                    audioPlayer.seekTo(it.progress.toLong())
                    binding.tvProgress.text =
                        DateUtils.formatElapsedTime(it.progress.toLong() / 1000)
                }
            }
        })
    }

    private fun pauseAnalysisMedia() {
        question?.also {
            try {
                // Both video maps are keyed by the current child question index. Any exception is
                // printed and swallowed so the audio still starts.
                adapter.videoViewMap[it.childQuestionIndex]?.pause()
                adapter.polyvVideoViewMap[it.childQuestionIndex]?.pause()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun showData() {
        question?.also { it ->
            binding.tvQuestionType.text = it.questionTypeName
            HtmlText.from(it.questionStem, context)
                .setImageLoader(QuestionImageGetter(context, binding.tvQuestionStem))
                .setOnTagClickListener(QuestionImageClickListener())
                .into(binding.tvQuestionStem)
            // The player controls appear only when the stem has a vid.
            if (it.stemMediaInfo.vid.isEmpty()) {
                binding.controllerLayout.visibility = View.GONE
            } else {
                binding.controllerLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun pauseStemAudio() {
        audioPlayer.pause()
    }

    override fun autoPauseStemAudio() {
        audioPlayer.pause()
    }

    /**
     * Resuming is left to the player's autoResume.
     */
    override fun autoResumeStemAudio() {
        audioPlayer.autoResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player only when the fragment is destroyed, not when its view is.
        audioPlayer.destroy()
    }
}
