/*
 * Runs a pronunciation exercise for one word card. It shows the word and paraphrase, plays the
 * word, records and scores the user's speech through SpeechManager, uploads the recording and
 * shows the score. showData resets the screen for each card. recording starts an evaluation, its
 * result callback calls upload, and upload's finish callback fills in the score and enables the
 * next step. The isRecording flag is shared by showData and both evaluation callbacks, so a result
 * that arrives after the card has been reset is dropped. The selected state of tvSpeaking and
 * tvPlay marks whether word audio or recorded audio is playing.
 */
package com.quavonex.english.ui.words.learning

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.quavonex.common.network.BaseNetwork
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.util.StringUtil
import com.quavonex.english.R
import com.quavonex.english.databinding.FragmentPronunciationBinding
import com.quavonex.english.getScoreTextColor
import com.quavonex.english.ui.Speaker
import com.quavonex.speech.SpeechManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class PronunciationFragment : BaseLearningFragment() {
    lateinit var binding: FragmentPronunciationBinding
    private var isRecording: Boolean = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPronunciationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListener()
        Glide.with(requireContext()).load(R.drawable.recording_wave).into(binding.ivStopRecording)
        // states 6 and 7 end playback of the recorded audio
        SpeechManager.getInstance().playerStateCallback = {
            if (it == 6 || it == 7)
                binding.tvPlay.isSelected = false
        }
    }

    /**
     * State 3 marks the word audio as playing, and states 5, 6 and 7 clear that mark, so the speak
     * button follows the player.
     */
    override fun onPlayStateChange(state: Int) {
        if (state == 3) binding.tvSpeaking.isSelected = true
        if (state == 5 || state == 6 || state == 7)
            binding.tvSpeaking.isSelected = false
    }

    /**
     * Called for each card. Clearing isRecording here makes any late onResult from the previous
     * card skip its work.
     */
    override fun showData() {
        isRecording = false
        SpeechManager.getInstance().stopEvaluating()
        binding.waveLayout.isInvisible = true
        binding.tvWord.text = wordsCard?.word ?: ""
        binding.tvWordParaphrase.text = wordsCard?.paraphrase ?: ""
        //clear data
        binding.tvScore.text = ""
        binding.scoreLayout.isInvisible = true
        // Playback stays disabled until a new attempt has been scored and its audio file is found.
        binding.tvPlay.isEnabled = false
    }

    private fun setListener() {
        binding.tvSpeaking.throttleClick {
            // A tap while the word is playing pauses it and marks it completed instead of starting
            // it again.
            if (binding.tvSpeaking.isSelected) {
                binding.tvSpeaking.isSelected = false
                Speaker.getInstance().pause()
                Speaker.getInstance().setCompleted()
            } else startSpeaking()
        }
        binding.tvRecording.throttleClick { recording() }
        binding.ivStopRecording.throttleClick {
            SpeechManager.getInstance().stopEvaluating()
            binding.waveLayout.isInvisible = true
        }
        binding.tvPlay.throttleClick {
            wordsCard?.let {
                // Selected means the recording is playing, so a tap pauses it. Otherwise the word
                // audio is paused first so the two never play together.
                if (binding.tvPlay.isSelected) {
                    pauseRecord()
                } else {
                    pauseSpeaker()
                    SpeechManager.getInstance().playRecordAudio(requireContext())
                    binding.tvPlay.isSelected = true
                }
            }
        }
    }



    private fun recording() {
        // Does nothing without a card, and the body runs only once checkPermissions allows
        // RECORD_AUDIO.
        val card = wordsCard ?: return
        checkPermissions(Manifest.permission.RECORD_AUDIO) {
            pauseSpeaker()
            pauseRecord()
            binding.waveLayout.isInvisible = false
            isRecording = true
            SpeechManager.getInstance().setAudioPath(requireContext())
            // The text sent for evaluation is the word prefixed with "[word]". Both callbacks
            // touch views only inside lifecycleScope.launch, which runs on the main thread.
            SpeechManager.getInstance().startEvaluating(
                "[word]${card.word}",
                onError = {
                    isRecording = false
                    lifecycleScope.launch {
                        binding.waveLayout.isInvisible = true
                        showToast(it)
                    }
                },
                onResult = {
                    if (isRecording) {
                        lifecycleScope.launch {
                            binding.waveLayout.isInvisible = true
                            // A rejected attempt keeps playback disabled and shows a toast asking
                            // for a new recording.
                            if (it.is_rejected) {
                                binding.tvPlay.isEnabled = false
                                showToast("请重新录音")
                            } else {
                                showLoading()
                                upload {
                                    hideLoading()
                                    binding.scoreLayout.isInvisible = false
                                    binding.tvScore.setTextColor(getScoreTextColor(it.total_score))
                                    binding.tvScore.text = StringUtil.numberFormat(it.total_score)
                                    // The score is saved on the card as a Double, and enableNext
                                    // lets the user move on.
                                    wordsCard?.evaluateScore = it.total_score.toDouble()
                                    viewModel.enableNext()
                                    if (FileUtils.isFileExists(
                                            SpeechManager.getInstance()
                                                .getEvaluatorFileDir(requireContext())
                                        )
                                    ) binding.tvPlay.isEnabled = true
                                }
                            }
                            // This is reset right after upload starts, not when it finishes, so a
                            // second result for the same attempt is ignored.
                            isRecording = false
                        }
                    }
                }
            )
        }

    }


    /**
     * If the evaluator file is missing, the finish callback runs at once, so the loading state
     * still ends and the score still shows.
     */
    fun upload(uploadFinish: () -> Unit) {
        val file = FileUtils.getFileByPath(
            SpeechManager.getInstance().getEvaluatorFileDir(requireContext()))
        if (!FileUtils.isFileExists(file)) {
            uploadFinish.invoke()
            return
        }
        val params = HashMap<String, RequestBody>()
        val body = file.asRequestBody("audio/wav".toMediaTypeOrNull())
        // Putting the filename into the part key makes the multipart part carry a filename, for
        // example file";filename="a.wav.
        params["file\";filename=\"" + file.name] = body
        BaseNetwork.getInstance().baseApi.uploadFile(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<List<String>>() {
                override fun onSuccess(data: List<String>?) {
                    // Only the first returned string is kept. An empty or null list leaves
                    // recordAudio null.
                    wordsCard?.recordAudio = data?.firstOrNull()
                }

                override fun onFail(msg: String) {
                    uploadFinish.invoke()
                }
                // uploadFinish runs from onComplete or onFail, so the loading state and the score
                // appear once the request stream completes or fails.
                override fun onComplete() {
                    uploadFinish.invoke()
                }
            })
    }

    /**
     * Stops the recorded audio before the base class plays, so the two cannot overlap.
     */
    override fun play(vid: String, token: String) {
        pauseRecord()
        super.play(vid, token)
    }

    /**
     * Clears the button's selected state along with pausing, so the next tap starts playback
     * again.
     */
    private fun pauseSpeaker() {
        binding.tvSpeaking.isSelected = false
        Speaker.getInstance().pause()
    }

    private fun pauseRecord() {
        binding.tvPlay.isSelected = false
        SpeechManager.getInstance().pauseRecordAudio()
    }

    companion object {
        @JvmStatic
        fun newInstance() = PronunciationFragment()
    }
}
