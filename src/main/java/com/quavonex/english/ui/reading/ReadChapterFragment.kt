/*
 * Runs a chapter read-aloud screen. The catalog id passed to newInstance selects the chapter, and
 * the view model delivers its items to the adapter. The learner can play the original audio,
 * record and score a reading, replay the recording and submit the score. A recording is scored by
 * SpeechManager, whose result callback fills chapterResult and enables the finish button. The
 * selected state of each play button serves as its playing flag. Time spent resumed is summed
 * across onResume/onPause into duration and added to the result when it is submitted.
 */
package com.quavonex.english.ui.reading

import android.Manifest.permission
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.quavonex.common.util.ActivityJumpUtil
import com.quavonex.common.util.StringUtil
import com.quavonex.english.R
import com.quavonex.english.databinding.FragmentReadChapterBinding
import com.quavonex.english.getScoreTextColor
import com.quavonex.english.network.model.ChapterResult
import com.quavonex.english.network.model.ReadingItem
import com.quavonex.english.ui.ModifyState
import com.quavonex.english.view.EvaluatingDialog
import com.quavonex.speech.SpeechManager
import kotlinx.coroutines.launch

class ReadChapterFragment: BaseChapterFragment() {

    companion object{
        @JvmStatic
        fun newInstance(catalogId: Int): ReadChapterFragment {
            val fragment = ReadChapterFragment()
            val bundle = Bundle()
            bundle.putInt("catalog_id", catalogId)
            fragment.arguments = bundle
            return fragment
        }
    }
    lateinit var binding: FragmentReadChapterBinding
    /**
     * startTimestamp marks the start of the current resumed stretch, and duration holds the
     * milliseconds summed from earlier stretches.
     */
    private var startTimestamp = 0L
    private var duration = 0L
    private var evaluatingDialog: EvaluatingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the key is absent, the current catalogId is kept.
            catalogId = it.getInt("catalog_id", catalogId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReadChapterBinding.inflate(layoutInflater)
        // Hands the inflated list and scroll views to the inherited fields before the root is
        // returned.
        recyclerView = binding.recyclerView
        scrollView = binding.scrollView
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnFinish.setText("完成跟读")
        setListener()
        SpeechManager.getInstance().resetEvaluatorParams("read_chapter")
        Glide.with(requireContext())
            .load(R.drawable.recording_wave)
            .into(binding.ivStopRecording)
        SpeechManager.getInstance().playerStateCallback = {
            // playback of the recording has ended
            if(it == 6 || it == 7){
                binding.tvPlayRecording.isSelected = false
            }
        }

        viewModel.chapterItem.observe(viewLifecycleOwner) {
            // An empty list gives textId 0. textId names the recording directory and is sent with
            // the submitted result.
            textId = it.firstOrNull()?.textId?:0
            adapter.setList(it)
        }
    }

    /**
     * This is registered as a field initializer so it exists before the fragment starts. The
     * chapter reloads whenever the modify screen returns, whatever its result code.
     */
    private val modifyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        viewModel.update(catalogId)
    }

    private fun setListener() {
        // When editing is disabled, the modify icon keeps its layout visibility and gets no click
        // handler.
        if (ModifyState.isModifyEnable) {
            binding.ivModify.visibility = View.VISIBLE
            binding.ivModify.throttleClick{
                ActivityJumpUtil.jumpToModify(
                    requireContext(),
                    2,
                    textId,
                    modifyLauncher
                )
            }
        }
        binding.tvPlayOrigin.throttleClick {
            if(binding.tvPlayOrigin.isSelected){
                pauseSpeaking()
                binding.tvPlayOrigin.isSelected = false
            }else{
                startSpeaking()
            }
        }
        binding.tvRecording.throttleClick {
            // With no items there is no text to score.
            if (adapter.data.isEmpty()) {
                return@throttleClick
            }
            // Stops both original and recorded playback so they don't overlap the microphone.
            pause()
            pauseRecord()
            checkPermissions(permission.RECORD_AUDIO) {
                binding.waveLayout.visibility = View.VISIBLE
                // When evaluateText is empty, the item texts are joined with no separator. For
                // example, "Hi." and "Bye." become "Hi.Bye.".
                val text =
                    (evaluateText.ifEmpty { adapter.data.joinToString("") { it.evaluateText } })
                        .toString()

                // The recording path is keyed by the first item's textId, the same value the
                // observer stores in textId.
                SpeechManager.getInstance().setAudioPath(requireContext(), adapter.data.first().textId.toString())
                // The two lambdas before the result handler show and hide the evaluating dialog.
                SpeechManager.getInstance().startEvaluating(text, {
                    showEvaluating()
                }, {
                    hideEvaluating()
                    binding.waveLayout.visibility = View.INVISIBLE
                }) { result ->
                    // The result callback may not arrive on the main thread, so the dialog and the
                    // view updates run in lifecycleScope.
                    lifecycleScope.launch {
                        hideEvaluating()
                        binding.waveLayout.visibility = View.INVISIBLE
                        if (result.is_rejected) {
                            // A rejected reading has its recording directory deleted and replay
                            // disabled, so the learner must record again.
                            FileUtils.delete(
                                SpeechManager.getInstance().getEvaluatorFileDir(
                                    requireContext(),
                                    textId.toString()
                                )
                            )
                            binding.tvPlayRecording.isEnabled = false
                            showToast("请重新录音")
                        } else {
                            // Duration is passed as 0 here and filled in at submit time. For
                            // example, a total_score of 85 is shown through numberFormat in the
                            // colour getScoreTextColor picks.
                            chapterResult = ChapterResult(result.total_score.toDouble(), result.standard_score.toDouble(), result.fluency_score.toDouble(), result.accuracy_score.toDouble(), result.integrity_score.toDouble(), 0)
                            binding.scoreLayout.visibility = View.VISIBLE
                            binding.tvScore.setTextColor(getScoreTextColor(result.total_score))
                            binding.tvScore.text = StringUtil.numberFormat(result.total_score)
                            binding.btnFinish.isEnabled = true
                            // Replay is enabled only if the recording directory actually exists.
                            if (FileUtils.isFileExists(
                                    SpeechManager.getInstance().getEvaluatorFileDir(
                                        requireContext(),
                                        textId.toString()
                                    )
                                )
                            ) {
                                binding.tvPlayRecording.isEnabled = true
                            }
                        }
                    }
                }
            }
        }
        binding.ivStopRecording.throttleClick {
            SpeechManager.getInstance().stopEvaluating()
            binding.waveLayout.visibility = View.INVISIBLE
            // After a manual stop, the dialog stays up until the result callback hides it.
            showEvaluating()
        }
        binding.tvPlayRecording.throttleClick {
            // A selected button means the recording is playing, so a click stops it. Otherwise the
            // original audio is stopped first and the recording starts.
            if(binding.tvPlayRecording.isSelected){
                pauseRecord()
            }else{
                pause()
                SpeechManager.getInstance().playRecordAudio(requireContext(), textId.toString())
                binding.tvPlayRecording.isSelected = true
            }
        }
        binding.btnFinish.throttleClick {
            SpeechManager.getInstance().stopEvaluating()
            pauseRecord()
            pause()
            // Nothing is submitted until a score exists. Disabling the button blocks repeat
            // submits until onSubmitResult re-enables it.
            chapterResult?.let {
                binding.btnFinish.isEnabled = false
                // Example: with 30000 ms already summed and 20000 ms since the last resume, the
                // duration sent is 50000.
                it.duration = System.currentTimeMillis() - startTimestamp + duration
                viewModel.submitResult(catalogId, textId, it)
            }
        }
    }

    override fun onSubmitResult() {
        binding.btnFinish.isEnabled = true
    }

    /**
     * Stops recorded playback before the inherited code plays an item.
     */
    override fun play(item: ReadingItem) {
        pauseRecord()
        super.play(item)
    }

    private fun pause(){
        if(binding.tvPlayOrigin.isSelected){
            pauseSpeaking()
            // This always sets the state to false, since it was just checked to be true.
            binding.tvPlayOrigin.isSelected = !binding.tvPlayOrigin.isSelected
        }
    }

    /**
     * Clears the selected state even when nothing is playing, so the button never stays
     * highlighted.
     */
    private fun pauseRecord(){
        binding.tvPlayRecording.isSelected = false
        SpeechManager.getInstance().pauseRecordAudio()
    }

    override fun onSpeakingStart() {
        binding.tvPlayOrigin.isSelected = true
    }

    override fun onSpeakingCompleted() {
        binding.tvPlayOrigin.isSelected = false
    }

    override fun redo() {
        // Clears the summed time and hides the score. Finish stays disabled until a new recording
        // is scored.
        duration = 0
        binding.btnFinish.isEnabled = false
        // Replay remains possible only if a recording from an earlier attempt is still on disk.
        binding.tvPlayRecording.isEnabled =
            FileUtils.isFileExists(
                SpeechManager.getInstance().getEvaluatorFileDir(requireContext(), textId.toString())
            )
        binding.scoreLayout.visibility = View.INVISIBLE
    }

    override fun onResume() {
        super.onResume()
        startTimestamp = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        // Example: resumed at 1000 and paused at 4000 adds 3000. The timestamp is then reset so
        // that the submit formula does not count that stretch again.
        duration += System.currentTimeMillis() - startTimestamp
        startTimestamp = System.currentTimeMillis()
    }

    private fun showEvaluating() {
        // The dialog is created on first use and reused afterwards.
        if (evaluatingDialog == null) {
            evaluatingDialog = EvaluatingDialog(requireContext())
        }
        evaluatingDialog?.show()
    }

    private fun hideEvaluating() {
        // Hiding keeps the dialog for the next evaluation. It is only dismissed in onDestroy.
        evaluatingDialog?.hide()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any evaluation still running so no result arrives after the fragment is gone.
        SpeechManager.getInstance().stopEvaluating()
        evaluatingDialog?.dismiss()
    }
}
