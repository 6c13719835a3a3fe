/*
 * Runs a practice session over a list of word cards passed in the intent, in one of three modes
 * chosen by learning_type: choosing a meaning (1), pronunciation (2) or spelling (any other
 * value). onCreate reads the extras, binds the view model, installs the mode's fragment and hands
 * the first card to the view model. When the view model's nextEnable emits, the Next button is
 * unlocked; Next then advances to the following card or, on the last card, submits the list with
 * the study time. The submitResult observer opens a result screen, whose launcher either restarts
 * the session at card one or finishes. Study time is summed across pause and resume and uploaded
 * in the background when the activity is destroyed.
 */
package com.quavonex.english.ui.words.learning

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.BaseInputActivity
import com.quavonex.common.getResponseData
import com.quavonex.common.util.EventUtils
import com.quavonex.common.util.StringUtil
import com.quavonex.english.R
import com.quavonex.english.databinding.ActivityWordLearningBinding
import com.quavonex.english.network.Network
import com.quavonex.english.network.model.WordsCard
import com.quavonex.english.ui.Speaker
import com.quavonex.english.ui.words.result.LearningResultActivity
import com.quavonex.english.ui.words.result.PronunciationResultActivity
import com.quavonex.english.ui.words.result.WordChoiceResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WordLearningActivity : BaseInputActivity() {
    private lateinit var binding: ActivityWordLearningBinding
    /**
     * Also picks the toast on a locked Next, the result screen and which cards count as answered
     * in uploadStudyTime.
     */
    var learningType = 1
    var wordList = arrayListOf<WordsCard>()
    /**
     * Zero-based position in wordList; tvIndex shows it one-based.
     */
    private var index = 0
    /**
     * Holds elapsedRealtime at the last pause, so onResume can shift the chronometer past the
     * paused span; 0 means start the chronometer afresh.
     */
    private var elapsedTime: Long = 0
    /**
     * Wall-clock start of the current foreground stretch, reset on every resume and pause.
     */
    private var startTimestamp = -1L
    /**
     * Milliseconds from finished foreground stretches; the live stretch is added when submitting
     * or uploading.
     */
    private var studiedTime = 0L
    private var enableTimer = true
    private lateinit var viewModel: WordLearningViewModel
    private var nextEnable = false
    private var id = 0
    /**
     * Set once a card is answered and cleared when a submit result arrives, so onDestroy uploads
     * only time not yet submitted.
     */
    private var needUploadStudyTime = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (intent.getSerializableExtra("word_list"))?.let {
            wordList.addAll(it as ArrayList<WordsCard>)
        }
        learningType = intent.getIntExtra("learning_type", 1)
        id = intent.getIntExtra("id", 0)
        binding = ActivityWordLearningBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindViewModel()
        setListener()
        show()
        viewModel.setWordCard(wordList[index])
        binding.tvTotalCount.text = StringUtil.format("/%d", wordList.size)
        // The slider runs from card count down to answers: with 5 cards, answering card 3 (index
        // 2) moves it to 3.
        binding.slider.valueTo = wordList.size.toFloat()
        if (wordList.size == 1) {
            binding.tvNext.text = "完成"
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(WordLearningViewModel::class.java)
        viewModel.homeworkParams = intent.getBundleExtra("homework_params")
        // A submit result re-enables Next, posts refresh events and opens the mode's result
        // screen, passing the result along.
        viewModel.submitResult.observe(this) {
            EventUtils.postEvent("EVENT_UPDATE_HOME_POINTS")
            EventUtils.postEvent(id, "EVENT_UPDATE_ENGLISH_TEXTBOOK_CATALOG")
            needUploadStudyTime = false
            hideLoading()
            binding.tvNext.isEnabled = true
            when (learningType) {
                1 -> {
                    WordChoiceResultActivity.start(this, choiceLauncher, wordList, it)
                }
                2 -> {
                    // Missing scores count as 0 in the average: scores 80, null and 100 give 180 /
                    // 3 = 60.
                    var totalScore = 0.0
                    wordList.forEach {
                        totalScore += (it.evaluateScore ?: 0.0)
                    }
                    val average = totalScore / wordList.size
                    PronunciationResultActivity.start(this, resultLauncher, average, it)

                }
                3 -> {
                    LearningResultActivity.start(this, resultLauncher, wordList)
                }
                else -> {
                    finish()
                }
            }
        }

        // An answered card unlocks Next and fills the slider up to the current card.
        viewModel.nextEnable.observe(this) {
            needUploadStudyTime = true
            nextEnable = true
            binding.slider.value = (index + 1).toFloat()
        }
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        // A locked Next only shows a hint for the current mode.
        throttleClick(binding.tvNext) {
            if (nextEnable) {
                nextStep()
            } else {
                if (learningType == 1) {
                    showToast("请先选择释义")
                }
                if (learningType == 2) {
                    showToast("请先完成单词录音")

                }
                if (learningType == 3) {
                    showToast("请先完成单词拼写")

                }
            }
        }
    }

    /**
     * Stops any speech before moving on, so audio from one card does not run into the next.
     */
    private fun nextStep() {
        Speaker.getInstance().stop()
        // On the last card Next submits instead of advancing.
        if (index == wordList.size - 1) {
            submit()
            return
        }
        index++
        binding.tvIndex.text = StringUtil.format("%d", index + 1)
        binding.slider.value = index.toFloat()
        nextEnable = false
        viewModel.setWordCard(wordList[index])
        // Relabels Next as finish once the last card is reached.
        if (index == wordList.size - 1) {
            binding.tvNext.text = "完成"
        }
    }

    private fun submit() {
        showLoading()
        binding.tvNext.isEnabled = false
        // Sends the summed time plus the current stretch since the last resume.
        viewModel.submit(id, wordList, studiedTime + (System.currentTimeMillis() - startTimestamp))
    }

    private fun show() {
        val fragment = when (learningType) {
            1 -> ChoiceFragment.newInstance(2)
            2 -> PronunciationFragment.newInstance()
            else -> SpellFragment.newInstance()
        }
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()
    }

    override fun onPause() {
        super.onPause()
        if (enableTimer) {
            elapsedTime = SystemClock.elapsedRealtime()
            binding.timer.stop()
        }
        // Closes the current stretch into studiedTime; the stamp is set again in onResume, so
        // paused time is not counted.
        studiedTime += (System.currentTimeMillis() - startTimestamp)
        startTimestamp = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        if (enableTimer) {
            if (elapsedTime != 0L) {
                // Moves the base forward by the paused span: paused at 100000 and resumed at
                // 130000 moves it 30000 later, so the shown time skips the pause.
                binding.timer.base = binding.timer.base + SystemClock.elapsedRealtime() - elapsedTime
            } else {
                binding.timer.base = SystemClock.elapsedRealtime()
            }
            binding.timer.start()
        }
        startTimestamp = System.currentTimeMillis()
    }

    /**
     * An OK from the choice result restarts the session, clearing every chosen answer; other codes
     * close the activity.
     */
    private val choiceLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                wordList.forEach { it.myAnswer = "" }
                // elapsedTime 0 makes the next onResume restart the chronometer from zero.
                elapsedTime = 0
                studiedTime = 0
                index = 0
                nextEnable = false
                viewModel.setWordCard(wordList[index])
                binding.slider.value = index.toFloat()
                binding.tvIndex.text = StringUtil.format("%d", index + 1)
                binding.tvNext.text = "下一题"
                if (wordList.size == 1) {
                    binding.tvNext.text = "完成"
                }
            } else {
                finish()
            }
        }

    /**
     * Same restart as choiceLauncher for pronunciation and spelling, but cards keep their recorded
     * scores and spellings.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                elapsedTime = 0
                studiedTime = 0
                index = 0
                nextEnable = false
                viewModel.setWordCard(wordList[index])
                binding.slider.value = index.toFloat()
                binding.tvIndex.text = StringUtil.format("%d", index + 1)
                binding.tvNext.text = "下一题"
                if (wordList.size == 1) {
                    binding.tvNext.text = "完成"
                }
            } else {
                finish()
            }
        }

    /**
     * Adds the final stretch and uploads it if allowed.
     */
    override fun onDestroy() {
        super.onDestroy()
        uploadStudyTime(studiedTime + (System.currentTimeMillis() - startTimestamp))
    }

    private fun uploadStudyTime(duration: Long) {
        // Skips when nothing was answered since the last submit or the total is under 3 seconds.
        if (!needUploadStudyTime) return
        if (duration < 1000 * 3) return
        GlobalScope.launch(Dispatchers.IO) {
            // Whole minutes, rounded up
            var practiceDuration = (duration / 1000).toInt()
            val remainingSeconds = practiceDuration % 60
            practiceDuration /= 60
            if (remainingSeconds > 0) {
                practiceDuration += 1
            }
            // Only answered cards are sent: a chosen answer for mode 1, a score above 0 for mode
            // 2, a spelling otherwise.
            val recordList =
                wordList.filter {
                when (learningType) {
                    1 -> {
                        !TextUtils.isEmpty(it.myAnswer)
                    }
                    2 -> {
                        (it.evaluateScore ?: 0.0) > 0
                    }
                    else -> {
                        !TextUtils.isEmpty(it.mySpell)
                    }
                }
                }.map {
                    // Null spelling or choice becomes an empty string and a null score becomes
                    // 0.0.
                    WordParams(it.id, it.mySpell ?: "", paraphraseOptionAnswer = it.choiceContent ?: "",
                        comprehensiveScore = it.evaluateScore ?: 0.0, recordAudio = it.recordAudio
                    )
                }
            val params = mapOf(
                "belongId" to id,
                "belongType" to 1,
                "practiceDuring" to practiceDuration,
                "recordList" to recordList,
            )
            // The save result is not used; the upload runs on the IO dispatcher after the activity
            // is gone.
            getResponseData {
                Network.englishApi.saveWordsLearning(params)
            }
        }
    }

    /**
     * Both overloads pass id, mode and cards; the second also passes homework_params, which
     * bindViewModel hands to the view model.
     */
    companion object {
        @JvmStatic fun start(context: Context, id: Int, wordList: ArrayList<WordsCard> = arrayListOf(),
                   learningType: Int = 1
        ) {
            val intent = Intent(context, WordLearningActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("learning_type", learningType)
            intent.putExtra("word_list", wordList)
            context.startActivity(intent)
        }

        @JvmStatic fun start(context: Context, id: Int, wordList: ArrayList<WordsCard> = arrayListOf(),
                   learningType: Int = 1, homeworkParams: Bundle
        ) {
            val intent = Intent(context, WordLearningActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("learning_type", learningType)
            intent.putExtra("word_list", wordList)
            intent.putExtra("homework_params", homeworkParams)
            context.startActivity(intent)
        }
    }
}
