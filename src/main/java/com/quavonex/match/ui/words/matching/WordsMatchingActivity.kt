/*
 * Runs a timed word-spelling match: it reads the match settings from the launching intent, loads
 * the word list through WordsMatchingViewModel and feeds one word at a time to
 * MatchWordsViewModel. A done signal from MatchWordsViewModel unlocks the next button, and the
 * last press or the back dialog calls submit(). finishScene records whether the end came from the
 * user, a time-out or too many violations. The submit result then either opens
 * WordsMatchResultActivity or shows a retry dialog, and the return from the results screen closes
 * this activity.
 */
package com.quavonex.match.ui.words.matching

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.DeviceUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavonex.common.app.AppData
import com.quavonex.common.ui.dialog.ConfirmDialog
import com.quavonex.common.util.StringUtil
import com.quavonex.english.R
import com.quavonex.english.ui.Speaker
import com.quavonex.match.databinding.ActivityWordsMatchingBinding
import com.quavonex.match.network.model.MatchWord
import com.quavonex.match.ui.matching.BaseMatchingActivity
import com.quavonex.match.ui.matching.DialogSubmitWork
import com.quavonex.match.ui.matching.FINISH_SCENE_ILLEGAL
import com.quavonex.match.ui.matching.FINISH_SCENE_ILLEGAL_SUBMIT_FAIL
import com.quavonex.match.ui.matching.FINISH_SCENE_TIME_OVER
import com.quavonex.match.ui.matching.FINISH_SCENE_TIME_OVER_SUBMIT_FAIL
import com.quavonex.match.ui.matching.FINISH_SCENE_USER
import com.quavonex.match.ui.matching.MATCH_TYPE_WORDS
import com.quavonex.match.ui.words.result.WordsMatchResultActivity
import com.tencent.bugly.crashreport.CrashReport
import kotlin.math.min

class WordsMatchingActivity : BaseMatchingActivity() {

    private lateinit var binding: ActivityWordsMatchingBinding

    private lateinit var viewModel: WordsMatchingViewModel
    private lateinit var wordViewModel: MatchWordsViewModel

    /**
     * Defaults below (0, 0, true) stay in place when the launching intent lacks the matching
     * extra.
     */
    private var matchId = 0

    /**
     * Zero-based position of the word on screen in wordList.
     */
    private var index = 0

    /**
     * Set by any emission of wordViewModel.nextEnable and cleared on each advance, so the next
     * button only moves on after the current word is finished.
     */
    private var nextEnable = false
    /**
     * Guards submit() against a second request while one is in flight; it is reset in the
     * submitResult observer.
     */
    private var isSubmitting = false

    private var wordList = arrayListOf<MatchWord>()

    private var remainCount = 0
    private var audioEnable = true

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance and survives this activity.
         */
        val wordIdList = arrayListOf<Int>()

        @JvmStatic
        fun start(context: Context, matchId: Int, duration: Int, remainCount: Int, audioEnable: Boolean, launcher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, WordsMatchingActivity::class.java)
            intent.putExtra("match_id", matchId)
            intent.putExtra("duration", duration)
            intent.putExtra("remain_count", remainCount)
            intent.putExtra("audio_enable", audioEnable)
            launcher.launch(intent)
        }

        /**
         * Clears the shared list first, so a null input or any parse exception leaves it empty
         * rather than holding ids from an earlier call.
         */
        fun setWordIds(ids: String?) {
            wordIdList.clear()
            if (ids == null) {
                return
            }
            try {
                val type = object : TypeToken<List<Int>>() {

                }.type
                wordIdList.addAll(Gson().fromJson<List<Int>>(ids, type))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These are set before super.onCreate so they are already in place when the base class's
        // onCreate runs.
        matchType = MATCH_TYPE_WORDS
        matchId = intent.getIntExtra("match_id", matchId)
        remainCount = intent.getIntExtra("remain_count", remainCount)
        audioEnable = intent.getBooleanExtra("audio_enable", audioEnable)
        super.onCreate(savedInstanceState)
        binding = ActivityWordsMatchingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindViewModel()
        setListener()
        Speaker.getInstance().init(this)
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, WordsMatchingFragment.newInstance(audioEnable))
                .commit()
        showLoading()
        loadData()
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener {
            back()
        }
        // Presses before the word list arrives are ignored.
        binding.tvNext.throttleClick {
            if (wordList.isEmpty()) {
                return@throttleClick
            }
            if (nextEnable) {
                nextStep()
            } else {
                showToast("请先完成单词拼写")
            }
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(WordsMatchingViewModel::class.java)
        viewModel.wordsList.observe(this, {
            hideLoading()
            // A second delivery is reported and dropped, so index, the start time and the
            // countdown are not reset mid-match.
            if (wordList.isNotEmpty()) {
                CrashReport.postCatchedException(Throwable("${AppData.getInstance().username} 比赛${matchId} wordsList多次响应，上次时间${startTimestamp}，本次时间${System.currentTimeMillis()}，机型${DeviceUtils.getModel()}"))
                return@observe
            }
            wordList.addAll(it)
            if (wordList.isNotEmpty()) {
                wordViewModel.setWord(wordList[index])
                binding.tvTotalCount.text = StringUtil.format("/%d", wordList.size)
                // The slider counts finished words: with 5 words it runs from its start value up
                // to 5.
                binding.slider.valueTo = wordList.size.toFloat()
                if (wordList.size == 1) {
                    binding.tvNext.text = "完成"
                }
                matchStarted = true
                startTimestamp = System.currentTimeMillis()
                wordViewModel.createRoomData(matchId, remainCount, startTimestamp)
                startCountDown(binding.tvTime)
            } else {
                finish()
            }
        })
        viewModel.submitResult.observe(this, {
            hideLoading()
            // Re-enabled whatever the outcome, so a failed user submit can be retried with the
            // same button.
            binding.tvNext.isEnabled = true
            handleSubmitResult(it.first)
            // Reset only after handleSubmitResult, so a retry dialog created there still goes
            // through the guard in submit().
            isSubmitting = false
        })
        viewModel.exit.observe(this, {
            if (it) {
                finish()
            }
        })
        viewModel.message.observe(this, {
            showToast(it)
        })
        wordViewModel = ViewModelProvider(this).get(MatchWordsViewModel::class.java)
        wordViewModel.nextEnable.observe(this, {
            nextEnable = true
            // Leaves the slider alone once index is at or past valueTo; otherwise after finishing
            // word 0 of 5 the slider moves to 1.
            if (index.toFloat() >= binding.slider.valueTo) {
                return@observe
            }
            binding.slider.value = (index + 1).toFloat()
        })
    }

    private fun handleSubmitResult(isSuccess: Boolean) {
        if (isSuccess) {
            // FINISH_SCENE_TIME_OVER is a time-out and FINISH_SCENE_ILLEGAL is too many
            // violations. Both were submitted without the user asking, so a non-cancelable dialog
            // explains this before the results open.
            if (finishScene == FINISH_SCENE_TIME_OVER || finishScene == FINISH_SCENE_ILLEGAL) {
                val str = when (finishScene) {
                    FINISH_SCENE_TIME_OVER -> "比赛时间结束，已自动提交"
                    else -> "违规次数超过限制，已自动提交"
                }
                val dialog = ConfirmDialog.newInstance(str)
                dialog.isCancelable = false
                dialog.onConfirm = {
                    WordsMatchResultActivity.start(this, "", wordList, resultLauncher)
                }
                dialog.show(supportFragmentManager, "finish")
            } else {
                // A user-initiated end with no dialog goes straight to the results screen.
                finishMatch(FINISH_SCENE_USER)
                WordsMatchResultActivity.start(this, "", wordList, resultLauncher)
            }
        } else {
            // On failure, FINISH_SCENE_ILLEGAL becomes FINISH_SCENE_ILLEGAL_SUBMIT_FAIL and
            // FINISH_SCENE_TIME_OVER becomes FINISH_SCENE_TIME_OVER_SUBMIT_FAIL, so repeated
            // failures keep the same dialog. Once finishScene is FINISH_SCENE_ILLEGAL_SUBMIT_FAIL,
            // the second check no longer matches, so only one dialog is shown.
            if (finishScene == FINISH_SCENE_ILLEGAL || finishScene == FINISH_SCENE_ILLEGAL_SUBMIT_FAIL) {
                finishScene = FINISH_SCENE_ILLEGAL_SUBMIT_FAIL
                val dialog = DialogSubmitFail.newInstance(finishScene)
                dialog.onConfirm = {
                    submit()
                }
                dialog.show(supportFragmentManager, "illegal")
            }
            if (finishScene == FINISH_SCENE_TIME_OVER || finishScene == FINISH_SCENE_TIME_OVER_SUBMIT_FAIL) {
                finishScene = FINISH_SCENE_TIME_OVER_SUBMIT_FAIL
                val dialog = DialogSubmitFail.newInstance(finishScene)
                dialog.onConfirm = {
                    submit()
                }
                dialog.show(supportFragmentManager, "time over")
            }
        }
    }

    private fun nextStep() {
        Speaker.getInstance().stop()
        // On the last word, pressing the button submits with FINISH_SCENE_USER instead of
        // advancing index past the list.
        if (index == wordList.size - 1) {
            finishScene = FINISH_SCENE_USER
            submit()
            return
        }
        index++
        binding.tvIndex.text = StringUtil.format("%d", index + 1)
        // Keeps the value within the slider's range; after the advance to word 2 of 5, index is 1
        // and the slider stays at 1, the count of finished words.
        if (index.toFloat() <= binding.slider.valueTo) {
            binding.slider.value = index.toFloat()
        }
        nextEnable = false
        wordViewModel.setWord(wordList[index])
        if (index == wordList.size - 1) {
            binding.tvNext.text = "完成"
        }
        // Answers are uploaded during the match whenever WordsAnswerManager says so, not only at
        // the final submit.
        if (WordsAnswerManager.needUpload()) {
            viewModel.uploadAnswer(matchId)
        }
    }

    override fun loadData() {
        if (wordList.isEmpty()) {
            viewModel.loadData(matchId)
        }
    }

    override fun submit() {
        if (isSubmitting) {
            return
        }
        isSubmitting = true
        // A failure to show the loading view does not stop the submission.
        try {
            showLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Disabled until the submitResult observer runs, so the button cannot start a second
        // round.
        binding.tvNext.isEnabled = false
        viewModel.submitAnswer(matchId, getMatchTime())
    }

    /**
     * Elapsed time is capped at totalMills: with startTimestamp 1000, an end at 701000 and
     * totalMills 600000, the result is 600000. When the match is finished but endTimestamp is not
     * set above 0, the current time is used instead.
     */
    private fun getMatchTime(): Long {
        return if (matchFinished) {
            min((if (endTimestamp > 0) endTimestamp else System.currentTimeMillis()) - startTimestamp, totalMills)
        } else {
            min(System.currentTimeMillis() - startTimestamp, totalMills)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        back()
    }

    private fun back() {
        // Before the word list has loaded nothing has started, so leaving needs no confirmation or
        // submit.
        if (!matchStarted) {
            finish()
            return
        }
        showDialog()
    }

    private fun showDialog() {
        // Only MATCH_TYPE_WORDS has a message; any other type gets an empty one.
        val str = when (matchType) {
            MATCH_TYPE_WORDS -> "退出后将自动提交，确认要退出吗？"
            else -> ""
        }
        val dialog = DialogSubmitWork.newInstance(str)
        dialog.onConfirm = {
            finishScene = FINISH_SCENE_USER
            submit()
        }
        dialog.show(supportFragmentManager, "submit")
    }

    /**
     * Registered as a field so it exists before the activity is started, as the Activity Result
     * API requires. Any return from the results screen closes this one, and RESULT_OK is passed
     * back to the caller.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            //如果返回结束，那比赛页面也需要结束
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the Speaker singleton that onCreate initialised with this activity.
        Speaker.getInstance().onDestroy()
    }

    // 按下空白处，完成软键盘的关闭
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only the start of a touch is checked, and the event is always passed on to super, so
        // views still receive it.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v: View? = currentFocus
            if (isShouldHideKeyboard(v, ev)) {
                val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // v is non-null here because isShouldHideKeyboard returns true only for an
                // EditText.
                im.hideSoftInputFromWindow(v!!.windowToken, 0)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    // 判断点击event是不是在EditText上，不在返回true
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            // Edges count as outside: for a field at left 100 with width 200, x = 150 is inside,
            // while x = 100 or 300 hides the keyboard.
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        // When no EditText has focus the keyboard is left as it is.
        return false
    }
}
