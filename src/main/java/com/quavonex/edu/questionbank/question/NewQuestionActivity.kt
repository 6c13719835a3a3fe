/*
 * Runs a timed practice session: questions load through the view model by source type, a
 * Chronometer measures time spent, and the user can save progress on exit or submit answers.
 * Outcomes come back through the LiveData observers set up in bindViewModel. A save ends with
 * RESULT_OK. A submit either returns code 4855 for homework, or reports counts and minutes and
 * then opens the result screen. The timer counts only while the activity is resumed and only after
 * startClock, so paused time is left out of both the display and duration. The hasOptionClicked
 * and isSubmitting flags decide whether back asks before leaving and whether another submit is
 * ignored.
 */
package com.quavonex.edu.questionbank.question

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.widget.Chronometer
import androidx.appcompat.app.AlertDialog
import com.quavonex.common.QUESTION_SOURCE_TYPE_FREE_COMBINE
import com.quavonex.common.QUESTION_SOURCE_TYPE_HOMEWORK
import com.quavonex.common.QUESTION_SOURCE_TYPE_KNOWLEDGE_FREE_COMBINE
import com.quavonex.common.QUESTION_SOURCE_TYPE_TEXTBOOK
import com.quavonex.common.QUESTION_SOURCE_TYPE_TEXTBOOK_PRACTICE_HOMEWORK
import com.quavonex.common.QUESTION_SOURCE_TYPE_UNIT_COMBINE
import com.quavonex.common.ui.CustomDialogFragment
import com.quavonex.common.util.EventUtils
import com.quavonex.common.util.KeyboardUtil
import com.quavonex.common.util.ToastUtil
import com.quavonex.edu.questionbank.result.SubmitResultActivity

/**
 * 新版做题页
 */
open class NewQuestionActivity : BaseQuestionActivity() {
    /**
     * Read from the "is_reset" extra; a value of 1 sets an OK result with catalog_id at once, and
     * the value is also passed to loadQuestionList.
     */
    private var isReset = 0

    /**
     * Stays false until "event_question_option_clicked" is posted; while it is false, back
     * finishes with no dialog and saves nothing.
     */
    protected var hasOptionClicked = false

    /**
     * Set by submitPractice and cleared only when submitResult arrives, so repeated submit calls
     * in between return at once.
     */
    protected var isSubmitting = false

    /**
     * Only compared with zero, as the boolean given to reviewCombine.
     */
    protected var totalScore = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isReset = intent.getIntExtra("is_reset", 0)
        // Setting the result here means the caller gets catalog_id even if the user leaves without
        // saving or submitting.
        if (isReset == 1) {
            val intent = Intent()
            intent.putExtra("catalog_id", catalogId)
            setResult(Activity.RESULT_OK, intent)
        }
        // Configures the format and tick handling before loading; the clock itself starts only in
        // onResume once startClock has run.
        initTimer()
        showLoading()
        loadData()
        EventUtils.subscribe(this, "event_question_option_clicked", object : EventUtils.Callback<Any?>() { override fun onEvent(t: Any?) { hasOptionClicked = true } })
    }

    override fun bindViewModel() {
        super.bindViewModel()
        // Jumps to the first unanswered question without animation and shows a 1-based number,
        // e.g. index 4 shows "5".
        val field = viewModel!!.firstUnansweredIndex
        field.observe(this) { index ->
            binding!!.viewPager.setCurrentItem(index, false)
            binding!!.tvQuestionIndex.text = String.format("%d", index + 1)
        }
        val saveResult = viewModel!!.saveResult
        // On false only the loading view is hidden and the user stays on the page.
        saveResult.observe(this) {
            hideLoading()
            if (it) {
                val intent = Intent()
                intent.putExtra("catalog_id", catalogId)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        val submitResult = viewModel!!.submitResult
        // first is asserted non-null with !!, so a null flag throws here.
        submitResult.observe(this) { (first, second) ->
            hideLoading()
            isSubmitting = false
            if (first!!) {
                // For QUESTION_SOURCE_TYPE_HOMEWORK, custom result code 4855 goes back to the caller
                // and no result screen or study report follows.
                if (questionSourceType == QUESTION_SOURCE_TYPE_HOMEWORK) {
                    setResult(4855)
                    finish()
                    return@observe
                }
                // answers whose result is 3 count as right
                val rightNum = userAnswerList.count { it.result == 3 }
                EventUtils.postEvent("EVENT_UPDATE_HOME")
                if (questionSourceType == QUESTION_SOURCE_TYPE_TEXTBOOK) {
                    viewModel!!.getPoints(rightNum)
                    EventUtils.postEvent("EVENT_UPDATE_HOME_POINTS")
                }
                // Seconds come from the Chronometer base and are rounded up to whole minutes: 120
                // s gives 2, 125 s gives 3.
                val duration = (SystemClock.elapsedRealtime() - binding!!.timer.base) / 1000
                var minutes = duration.toInt() / 60
                if (duration.toInt() % 60 > 0) {
                    minutes++
                }
                // Every answer not marked 3, unanswered ones included, counts as wrong.
                viewModel!!.submitToStudyReport(minutes, rightNum, userAnswerList.size - rightNum)
                val rank = second?.rank ?: ""
                val resultScore = second?.score ?: 0.0
                // recordId is replaced only when the response carries one, before it is passed to
                // the result screen and returned to the caller.
                second?.recordId?.let { recordId = it }
                // The three combine types open the combine review with node names and a
                // classification name; all other types use the plain result screen.
                if (questionSourceType == QUESTION_SOURCE_TYPE_FREE_COMBINE
                    || questionSourceType == QUESTION_SOURCE_TYPE_KNOWLEDGE_FREE_COMBINE
                    || questionSourceType == QUESTION_SOURCE_TYPE_UNIT_COMBINE
                ) {
                    context.let {
                        val nodeNames =
                            second?.nodeNames ?: mutableListOf()
                        SubmitResultActivity.reviewCombine(it,
                            title,
                            totalScore > 0,
                            resultScore,
                            duration,
                            rank,
                            catalogId,
                            recordId,
                            isModifyEnable,
                            questionSourceType,
                            userAnswerList,
                            ArrayList(nodeNames),
                            second?.classificationName ?: "")
                    }
                } else {
                    SubmitResultActivity.start(context,
                        title,
                        resultScore,
                        duration,
                        rank,
                        catalogId,
                        recordId,
                        isModifyEnable,
                        questionSourceType,
                        userAnswerList,
                        practiceType)
                }
                // is_submit tells the caller this exit followed a successful submission.
                val intent = Intent()
                intent.putExtra("catalog_id", catalogId)
                intent.putExtra("record_id", recordId)
                intent.putExtra("is_submit", true)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        val exit = viewModel!!.exit
        exit.observe(this) { finish() }
    }

    override fun uploadAnswer() {
        // Nothing is sent unless AnswerManager reports pending answers.
        if (AnswerManager.needUpload()) {
            viewModel!!.uploadAnswer(
                questionSourceType,
                catalogId,
                recordId,
                binding!!.timer.text,
                duration)
        }
    }

    protected val isTextbookHomework: Boolean
        get() = questionSourceType == QUESTION_SOURCE_TYPE_TEXTBOOK_PRACTICE_HOMEWORK

    override fun loadData() {
        super.loadData()
        // Textbook homework is checked before QUESTION_SOURCE_TYPE_HOMEWORK and the general list,
        // and each branch returns so that only one loader runs.
        if (isTextbookHomework) {
            viewModel!!.loadTextbookHomeworkQuestion(catalogId)
            return
        }
        if (questionSourceType == QUESTION_SOURCE_TYPE_HOMEWORK) {
            viewModel!!.loadHomeworkQuestion(catalogId, disableAnswer)
            return
        }
        viewModel!!.loadQuestionList(
            questionSourceType, catalogId, recordId, isReset, pageIndex, getLastQuestion())
    }

    /**
     * Loading and isSubmitting are set first, so the dialog path and the direct path both lock out
     * resubmission the same way; textbook homework submits with homeworkId and no timer values.
     */
    protected fun submitPractice() {
        showLoading()
        isSubmitting = true
        if (isTextbookHomework) {
            viewModel!!.submitTextbookHomework(catalogId, homeworkId)
            return
        }
        viewModel!!.submitAnswer(
            questionSourceType,
            catalogId,
            recordId,
            binding!!.timer.text,
            duration)
    }

    /**
     * The loading view is hidden by the saveResult observer, which also finishes on success.
     */
    private fun saveAnswer() {
        showLoading()
        viewModel!!.saveAnswer(
            questionSourceType,
            catalogId,
            recordId,
            binding!!.timer.text,
            duration)
    }

    override fun onBackPressed() {
        back()
    }

    /**
     * Order of checks: nothing clicked finishes; textbook homework asks to exit without saving;
     * after extractAnswer, an empty answer set finishes; otherwise the save dialog is shown.
     */
    override fun back() {
        if (!hasOptionClicked) {
            finish()
            return
        }
        if (isTextbookHomework) {
            showExitDialog()
            return
        }
        extractAnswer()
        if (answerIsEmpty) {
            finish()
            return
        }
        showDialog()
    }

    /**
     * Confirming finishes directly, so textbook homework progress is dropped.
     */
    private fun showExitDialog() {
        CustomDialogFragment.newInstance().apply {
            setMessage("确定退出此界面？退出将不会保存记录。")
            setNegativeButton("取消") { dismiss() }
            setPositiveButton("确定退出") { finish() }
            show(supportFragmentManager, "exit")
        }
    }

    private fun showDialog() {
        CustomDialogFragment.newInstance().apply {
            setMessage("确定退出此界面？退出时会保存当前做题进度。")
            setNegativeButton("取消") { dismiss() }
            // The dialog is dismissed at once, but the activity finishes only when saveResult
            // later reports true.
            setPositiveButton("保存并退出") {
                saveAnswer()
                dismiss()
            }
            show(supportFragmentManager, "exit")
        }
    }

    /**
     * 提交试卷
     */
    override fun submit() {
        // Checks run in order: a pending submit, no answers at all, then any unanswered question.
        if (isSubmitting) {
            return
        }
        if (answerIsEmpty) {
            ToastUtil.showShort("您还未作答案，无法交卷")
            return
        }
        // a result of 0 marks an unanswered question
        userAnswerList.firstOrNull { it.result == 0 }?.let {
            // The pager moves to that question before asking, so cancelling leaves the user on it.
            setCurrentItem(it.questionPosition, it.childQuestionPosition)
            showSubmitPracticeDialog()
            return
        }
        submitPractice()
    }

    private fun showSubmitPracticeDialog() {
        AlertDialog.Builder(context).setMessage("还有未作答的题目，确定交卷？")
            .setPositiveButton("确定") { _, _ -> submitPractice() }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * While false, onPause and onResume leave the Chronometer untouched.
     */
    private var enableTimer = false

    protected fun startClock() {
        enableTimer = true
    }

    override fun onPause() {
        super.onPause()
        if (enableTimer) {
            // Records when the pause began so onResume can exclude the paused span.
            elapsedTime = SystemClock.elapsedRealtime()
            binding!!.timer.stop()
        }
    }

    /**
     * Zero means no pause has been recorded yet, so the next resume starts counting from now.
     */
    private var elapsedTime: Long = 0

    override fun onResume() {
        super.onResume()
        if (enableTimer) {
            if (elapsedTime != 0L) {
                // Moving the base forward by the paused span hides it: base 1000, paused at 5000,
                // resumed at 8000 gives a base of 4000.
                binding!!.timer.base = binding!!.timer.base + SystemClock.elapsedRealtime() -
                    elapsedTime
            } else {
                binding!!.timer.base = SystemClock.elapsedRealtime()
            }
            binding!!.timer.start()
        }
    }

    private fun initTimer() {
        // Chronometer fills %s with MM:SS below one hour, so the "00:" prefix gives an HH:MM:SS
        // look.
        binding!!.timer.format = "00:%s"
        binding!!.timer.onChronometerTickListener =
            Chronometer.OnChronometerTickListener {
                // Each tick passes the whole seconds since the base, so the format can change as
                // the hour digits appear.
                setTimeClockFormat((SystemClock.elapsedRealtime() -
                    binding!!.timer.base) / 1000)
            }
    }

    private val duration: Long
        get() {
            try {
                // Any exception is printed and 0 is returned.
                return (SystemClock.elapsedRealtime() - binding!!.timer.base) / 1000
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 0
        }

    /**
     * 做题时间显示
     *
     * @param pastSeconds 做题实际已用时间
     */
    private fun setTimeClockFormat(pastSeconds: Long) {
        // The format changes on the tick before the hour appears: from 3600 s the text is H:MM:SS,
        // so "0%s" pads it; from 36000 s the hours have two digits and no prefix is needed.
        if (pastSeconds >= 35999) {
            binding!!.timer.format = "%s"
        } else if (pastSeconds >= 3599) {
            binding!!.timer.format = "0%s"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the soft-input listener tied to this window once the activity is destroyed.
        KeyboardUtil.unregisterSoftInputChangedListener(window)
    }
}
