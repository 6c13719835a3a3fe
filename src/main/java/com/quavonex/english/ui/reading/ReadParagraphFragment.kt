/*
 * A reading-practice screen lists text items that the user can hear read aloud, record themselves
 * reading and have scored. Spoken audio goes through Speaker, while recording, evaluation and
 * playback of the user's own recording go through SpeechManager. The per-item state flags on each
 * ReadingItem drive what each row shows. A ReadingViewModel scoped to the activity supplies the
 * list, audio info, reloaded items, the submit response and messages, and this fragment reacts to
 * each through observers. Foreground time is summed across resume and pause. It is sent with the
 * submission, and it is also uploaded on destroy once any item has received a positive score.
 */
package com.quavonex.english.ui.reading

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.FileUtils
import com.quavonex.common.BaseFragment
import com.quavonex.common.getResponseData
import com.quavonex.common.util.ActivityJumpUtil
import com.quavonex.common.util.EventUtils
import com.quavonex.english.R
import com.quavonex.english.databinding.FragmentReadParagraphBinding
import com.quavonex.english.network.Network
import com.quavonex.english.network.model.ChapterResult
import com.quavonex.english.network.model.ReadingItem
import com.quavonex.english.ui.Speaker
import com.quavonex.english.ui.reading.result.ReadingResultActivity
import com.quavonex.english.view.EvaluatingDialog
import com.quavonex.speech.SpeechManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ReadParagraphFragment : BaseFragment() {
    private lateinit var binding: FragmentReadParagraphBinding
    /**
     * A value of 2 selects sentence mode: the "read_sentence" evaluator, submit type 1 and
     * sentenceRanking. Any other value selects "read_chapter", submit type 2 and paragraphRanking.
     */
    private var type = 0
    private var catalogId = 0
    /**
     * Set to true when an evaluation returns a positive score, and cleared when a submission
     * succeeds. uploadStudyTime does nothing while it is false.
     */
    internal var needUploadStudyTime = false
    private lateinit var viewModel: ReadingViewModel
    internal lateinit var adapter: ParagraphAdapter
    private var isLoading = false
    /**
     * Milliseconds from earlier resume-to-pause spans. The running span is measured from
     * startTimestamp to now, so the total time is always duration plus that difference.
     */
    private var duration = 0L
    private var startTimestamp = 0L
    private var evaluatingDialog: EvaluatingDialog? = null
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // An OK result from the result screen restarts timing from zero for another round. Any
            // other result closes this screen.
            if (it.resultCode == Activity.RESULT_OK) {
                duration = 0L
                startTimestamp = System.currentTimeMillis()
            } else {
                finish()
            }
        }
    private var currentSpeed = 1.0f
    /**
     * Indexed by the value from viewModel.speakingSpeed in changeSpeed, so that value must lie in
     * 0..3.
     */
    private val speakSpeeds = arrayOf(0.75f, 1.0f, 1.25f, 1.5f)

    /**
     * The launcher callback gets no item, so the id is kept here. The item is reloaded whatever
     * the result code is.
     */
    private var modifyNodeId = 0
    private val modifyLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.loadItem(modifyNodeId)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave type and catalogId at 0, which selects chapter mode.
        arguments?.let {
            catalogId = it.getInt("catalog_id", catalogId)
            type = it.getInt("type", type)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReadParagraphBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        bindViewModel()
        // Stops evaluation and both players and resets the current row. The button then stays
        // disabled until the submitResult observer enables it again.
        binding.btnFinish.throttleClick {
            SpeechManager.getInstance().stopEvaluating()
            stopSpeaker()
            adapter.getItem(adapter.currentIndex).also {
                pauseRecord(it)
                it.reset()
                adapter.notifyItemChanged(adapter.currentIndex)
            }
            val submitType = if (type == 2) 1 else 2
            binding.btnFinish.isEnabled = false
            viewModel.submitResult(
                catalogId,
                duration + System.currentTimeMillis() - startTimestamp,
                submitType,
                adapter.data
            )
        }
        // The evaluator mode, speed and player are reset each time the view is created, so earlier
        // settings do not carry over.
        val evaluatorParam = when (type) {
            2 -> "read_sentence"
            else -> "read_chapter"
        }
        SpeechManager.getInstance().resetSpeakingSpeed()
        SpeechManager.getInstance()
            .resetEvaluatorParams(evaluatorParam)
        Speaker.getInstance().init(requireContext())
        // For player states 6 or 7, the current row's record-playback flag is cleared and the row
        // is redrawn.
        SpeechManager.getInstance().playerStateCallback = {
            if (it == 6 || it == 7) {
                adapter.getItem(adapter.currentIndex).also {
                    pauseRecord(it)
                    adapter.notifyItemChanged(adapter.currentIndex)
                }
            }
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(requireActivity())[ReadingViewModel::class.java]
        // A new list stops speaking and moves the selection back to the first row. The finish
        // button is then re-checked against the new scores.
        viewModel.list.observe(viewLifecycleOwner) {
            SpeechManager.getInstance().stopSpeaking()
            adapter.currentIndex = 0
            adapter.setList(it)
            updateFinishButtonState()
        }
        // This answers loadAudioInfo from startSpeaking. The info is attached to the item with the
        // same vid, and that item is played. A null value or an empty vid only clears the loading
        // state.
        viewModel.audioInfo.observe(viewLifecycleOwner) {
            isLoading = false
            hideLoading()
            if (it != null && !it.vid.isNullOrEmpty()) {
                adapter.data.find { q -> q.vid == it.vid }?.also { d ->
                    d.audioInfo = it
                    play(d)
                }
            }
        }
        viewModel.toggleTranslate.observe(viewLifecycleOwner) {
            adapter.toggleTranslate()
        }
        viewModel.speakingSpeed.observe(viewLifecycleOwner) {
            changeSpeed(it)
        }
        viewModel.submitResult.observe(viewLifecycleOwner) {
            binding.btnFinish.isEnabled = true
            EventUtils.postEvent(catalogId, "EVENT_UPDATE_ENGLISH_TEXTBOOK_CATALOG")
            needUploadStudyTime = false
            // The score is the mean of evaluateScore over all items, for example (80 + 90 + 70) /
            // 3 = 80.0. A null ranking is passed on as an empty string.
            val score = adapter.data.sumOf { d -> d.evaluateScore } / adapter.data.size
            val ranking = when (type) {
                2 -> it?.sentenceRanking
                else -> it?.paragraphRanking
            }
            ReadingResultActivity.start(
                requireContext(), resultLauncher,
                score = score, rank = ranking ?: ""
            )
        }
        // After an edit, the reloaded object takes over the old object's runtime state by matching
        // textId. audioInfo is kept only if vid is unchanged, because a new vid needs its own
        // audio info to be fetched.
        viewModel.item.observe(viewLifecycleOwner) {
            it ?: return@observe
            adapter.data.find { p -> it.textId == p.textId }?.also { item ->
                if (it.vid == item.vid) {
                    it.audioInfo = item.audioInfo
                }
                it.isSpeaking = item.isSpeaking
                it.isSpeakingCompleted = item.isSpeakingCompleted
                it.isPlayingRecord = item.isPlayingRecord
                it.evaluateScore = item.evaluateScore
                it.result = item.result
                adapter.setData(adapter.getItemPosition(item), it)
            }
        }
        viewModel.message.observe(viewLifecycleOwner) {
            showToast(it)
        }
    }

    private fun changeSpeed(index: Int) {
        currentSpeed = speakSpeeds[index]
        Speaker.getInstance().setSpeed(currentSpeed)
    }

    private fun initRecyclerView() {
        adapter = ParagraphAdapter()
        binding.recyclerView.adapter = adapter
        // itemAnimator is null, so the frequent notifyItemChanged calls redraw rows without an
        // animation.
        binding.recyclerView.itemAnimator = null
        // The selection does not move while the current row is recording, or when the same row is
        // tapped again. The old row has its speaking stopped, its playback paused and its state
        // reset before both rows are redrawn.
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.currentIndex == position) {
                return@setOnItemClickListener
            }
            val oldPosition = adapter.currentIndex
            val item = adapter.getItem(oldPosition)
            if (item.isRecording) {
                return@setOnItemClickListener
            }
            adapter.currentIndex = position
            stopSpeaker()
            pauseRecord(item)
            item.reset()
            adapter.notifyItemChanged(oldPosition)
            adapter.notifyItemChanged(position)
        }
        adapter.setOnItemChildClickListener { _, v, position ->
            if (!DebouncingUtils.isValid(binding.recyclerView, 300)) {
                return@setOnItemChildClickListener
            }
            val item = adapter.getItem(position)
            when (v.id) {
                R.id.item_play_origin -> {
                    if (item.isSpeaking) {
                        pauseSpeaking(item)
                    } else {
                        startSpeaking(item)
                    }
                }
                // Speaking and record playback are paused before recording. Recording starts only
                // from the permission callback.
                R.id.item_recording -> {
                    if (item.isSpeaking) {
                        pauseSpeaking(item)
                    }
                    if (item.isPlayingRecord) {
                        pauseRecord(item)
                    }
                    checkPermissions(Manifest.permission.RECORD_AUDIO) {
                        startRecording(item)
                    }
                }
                R.id.item_stop_recording -> {
                    stopRecording(item)
                }
                R.id.item_play_recording -> {
                    if (item.isPlayingRecord) {
                        pauseRecord(item)
                        adapter.notifyItemChanged(adapter.getItemPosition(item))
                    } else {
                        // The flag is set before playback starts so that the redraw shows the
                        // playing state.
                        item.isPlayingRecord = true
                        if (item.isSpeaking) {
                            pauseSpeaking(item)
                        }
                        playRecord(item.textId.toString())
                        adapter.notifyItemChanged(adapter.getItemPosition(item))
                    }
                }
                R.id.ivModify -> {
                    // modifyLauncher uses this id to reload the item when the edit screen returns.
                    modifyNodeId = item.textId
                    ActivityJumpUtil.jumpToModify(
                        context,
                        2,
                        item.textId,
                        modifyLauncher,
                    )
                }
            }
        }
    }

    private fun pauseSpeaking(item: ReadingItem) {
        pauseSpeaker()
        item.isSpeaking = false
        adapter.notifyItemChanged(adapter.getItemPosition(item))
    }

    /**
     * There are three paths. An empty vid shows a toast. Cached audioInfo plays at once. Otherwise
     * the info is requested, and the audioInfo observer calls play.
     */
    private fun startSpeaking(item: ReadingItem) {
        if (item.vid.isEmpty()) {
            showToast("暂无音频文件")
            return
        }
        item.audioInfo?.also {
            play(item)
            return
        }

        showLoading()
        isLoading = true
        viewModel.loadAudioInfo(item.vid)
    }

    /**
     * Record playback is paused first so that only one kind of audio plays at a time. Every state
     * callback redraws the row.
     */
    private fun play(item: ReadingItem) {
        pauseRecord(item)
        Speaker.getInstance().start(item.audioInfo?.vid ?: "", item.audioInfo?.token ?: "") {
            when (it) {
                2 -> {
                    // State 2 reapplies the chosen speed to the new playback.
                    Speaker.getInstance().setSpeed(currentSpeed)
                }
                7 -> {
                    // State 7 drops the cached info, so the next startSpeaking requests it again.
                    item.audioInfo = null
                }
                3 -> {
                    item.isSpeaking = true
                    item.isSpeakingCompleted = false
                }
                4 -> {
                    item.isSpeaking = false
                    item.isSpeakingCompleted = false
                }
                6 -> {
                    item.isSpeaking = false
                    item.isSpeakingCompleted = true
                }
            }
            adapter.notifyItemChanged(adapter.getItemPosition(item))
        }
    }

    internal fun startRecording(item: ReadingItem) {
        item.isRecording = true
        adapter.notifyItemChanged(adapter.getItemPosition(item))
        // The recording file is named by textId. playRecord and the rejected-result cleanup use
        // the same name.
        SpeechManager.getInstance().setAudioPath(requireContext(), item.textId.toString())
        SpeechManager.getInstance().startEvaluating(item.evaluateText, onEndOfSpeech = {
            showEvaluating()
        }, onError = {
            hideEvaluating()
            item.isRecording = false
            adapter.notifyItemChanged(adapter.getItemPosition(item))
        }, onResult = { result ->
            lifecycleScope.launch {
                hideEvaluating()
                // A rejected result deletes the item's recording directory. The toast appears only
                // if the item is still the selected row.
                if (result.is_rejected == true) {
                    FileUtils.delete(
                        SpeechManager.getInstance()
                            .getEvaluatorFileDir(requireContext(), item.textId.toString())
                    )
                    if (adapter.currentIndex == adapter.getItemPosition(item)) {
                        showToast("请重新录音")
                    }
                } else if (result.total_score!! > 0) {
                    needUploadStudyTime = true
                    item.evaluateScore = result.total_score!!.toDouble()
                    item.result = ChapterResult(
                        totalScore = (result.total_score ?: 0f).toDouble(),
                        standardScore = (result.standard_score ?: 0f).toDouble(),
                        fluencyScore = (result.fluency_score ?: 0f).toDouble(),
                        accuracyScore = (result.accuracy_score ?: 0f).toDouble(),
                        integrityScore = (result.integrity_score ?: 0f).toDouble(),
                        duration = 0,
                    )
                }
                // This runs on every result, rejected or not, so the recording flag is always
                // cleared and the finish button re-checked.
                item.isRecording = false
                adapter.notifyItemChanged(adapter.getItemPosition(item))

                updateFinishButtonState()
            }
        })
    }

    internal fun updateFinishButtonState() {
        // The button is enabled only when every item has a score above 0. An empty list also
        // enables it, since find then returns null.
        binding.btnFinish.isEnabled = adapter.data.find { d -> d.evaluateScore <= 0 } == null
    }

    private fun playRecord(name: String) {
        SpeechManager.getInstance().playRecordAudio(requireContext(), name)
    }

    private fun stopRecording(item: ReadingItem) {
        SpeechManager.getInstance().stopEvaluating()
        item.isRecording = false
        adapter.notifyItemChanged(adapter.getItemPosition(item))
        // The dialog shows after stopping, while the evaluator finishes. onResult or
        // onError hides it again.
        showEvaluating()
    }

    private fun pauseSpeaker() {
        Speaker.getInstance().pause()
    }

    private fun stopSpeaker() {
        Speaker.getInstance().stop()
    }

    private fun pauseRecord(item: ReadingItem?) {
        // With a null item, only the player is paused.
        item?.also { it.isPlayingRecord = false }
        SpeechManager.getInstance().pauseRecordAudio()
    }

    override fun onResume() {
        super.onResume()
        // Each resume starts a new span. onPause adds that span to duration.
        startTimestamp = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        // For example, resume at 0 and pause at 30000 gives a duration of 30000. startTimestamp
        // moves to the pause time, so time after the pause is counted only by the value onDestroy
        // computes.
        duration += (System.currentTimeMillis() - startTimestamp)
        startTimestamp = System.currentTimeMillis()
    }

    private fun showEvaluating() {
        // The dialog is created once and reused. hide keeps it for the next show, and only
        // onDestroy dismisses it.
        if (evaluatingDialog == null) {
            evaluatingDialog = EvaluatingDialog(requireContext())
        }
        evaluatingDialog?.show()
    }

    private fun hideEvaluating() {
        evaluatingDialog?.hide()
    }

    override fun onDestroy() {
        super.onDestroy()
        SpeechManager.getInstance().stopEvaluating()
        stopSpeaker()
        pauseRecord(null)
        Speaker.getInstance().onDestroy()
        evaluatingDialog?.dismiss()
        // The elapsed time includes the span since the last resume or pause, for example 30000 +
        // (31000 − 30000) = 31000 ms.
        uploadStudyTime(duration + System.currentTimeMillis() - startTimestamp)
    }

    private fun uploadStudyTime(duration: Long) {
        if (!needUploadStudyTime) {
            return
        }
        // Sessions shorter than 5 seconds are not uploaded.
        if (duration < 5000) {
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            val submitType = if (type == 2) 1 else 2
            val totalSeconds = (duration / 1000).toInt()
            // Minutes are rounded up. 125000 ms is 125 s, which gives 2 minutes with a remainder
            // of 5, so 3 minutes are sent. 120000 ms gives exactly 2.
            val totalMinutes = (totalSeconds / 60).let {
                if (totalSeconds % 60 > 0) {
                    it + 1
                } else it
            }
            // Only items with an evaluation result are sent. practiceDuring is always 0 here.
            val recordList = adapter.data.filter { d -> d.result != null }.map { r ->
                ResultParams(
                    textId = r.textId,
                    practiceType = submitType,
                    comprehensiveScore = r.totalScore,
                    accuracyScore = r.accuracyScore,
                    fluencyScore = r.fluencyScore,
                    standardScore = r.standardScore,
                    integrityScore = r.integrityScore,
                    practiceDuring = 0,
                )
            }
            // belongType is always 1. catalogId names the catalog the time belongs to.
            val params = mapOf(
                "belongId" to catalogId,
                "belongType" to 1,
                "practiceDuring" to totalMinutes,
                "recordList" to recordList
            )
            getResponseData<Any> { Network.englishApi.saveReadingResult(params) }
        }
    }

    companion object {
        /**
         * The arguments are read back in onCreate under the same keys.
         */
        @JvmStatic
        fun newInstance(catalogId: Int, type: Int) =
            ReadParagraphFragment().apply {
                arguments = Bundle().apply {
                    putInt("catalog_id", catalogId)
                    putInt("type", type)
                }
            }
    }
}
