/*
 * Keeps count of how often the user leaves the match screen while a match is running, warns
 * through a dialog, and ends and submits the match once the count reaches the limit; it also runs
 * the countdown that submits when time runs out. onStop counts exits and sets flags, and the next
 * onResume reads them in detectIllegalOperation. finishMatch only records the end and stops the
 * timer, and submit is left for subclasses to fill. The companion object's fields are shared by
 * all instances until reset clears them.
 */
package com.quavonex.match.ui.matching

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.quavonex.common.app.AppData
import com.quavonex.common.util.Util
import com.quavonex.match.BaseActivity
import com.tencent.bugly.crashreport.CrashReport

/**
 * 写作大赛
 */
const val MATCH_TYPE_WRITING = 1

/**
 * 素养大赛/挑战
 */
const val MATCH_TYPE_WORDS = 2

/**
 * 比赛结束行为：手动交卷
 */
const val FINISH_SCENE_USER = 1

/**
 * 比赛结束行为：时间到自动交卷
 */
const val FINISH_SCENE_TIME_OVER = 2

/**
 * 比赛结束行为：切屏强制交卷
 */
const val FINISH_SCENE_ILLEGAL = 3

/**
 * 比赛结束行为：切屏强制交卷并提交失败
 */
const val FINISH_SCENE_ILLEGAL_SUBMIT_FAIL = 4

/**
 * 比赛结束行为：时间到自动交卷并提交失败
 */
const val FINISH_SCENE_TIME_OVER_SUBMIT_FAIL = 5

/**
 * Count of exits at which detectIllegalOperation ends and submits the match; below it, only the
 * warning dialog is shown.
 */
private const val MAX_COUNT = 3

open class BaseMatchingActivity : BaseActivity() {
    private var timer: CountDownTimer? = null

    /**
     * 比赛是否已经开始了
     */
    protected var matchStarted = false

    /**
     * 比赛是否已经结束了
     */
    protected var matchFinished = false

    /**
     * True while the warning dialog is open. onStop does not count exits then, and no second
     * dialog opens; the dialog's onDismiss clears it.
     */
    private var skipCountIllegalOperation = false

    /**
     * Set by onStop when another activity is current, so the next onResume skips the illegal-exit
     * check once.
     */
    private var skipOnce = false

    /**
     * 比赛开始的时间戳
     */
    protected var startTimestamp = System.currentTimeMillis()

    protected var matchType = MATCH_TYPE_WRITING

    /**
     * Set on each counted exit and cleared by the first check that passes the earlier guards, so
     * one exit is judged once.
     */
    private var showIllegalDialog = true

    /**
     * 比赛结束行为
     */
    protected var finishScene = FINISH_SCENE_USER

    /**
     * 比赛结束的时间戳
     */
    protected var endTimestamp = 0L

    /**
     * Match length in minutes, e.g. 60 gives totalMills 3,600,000.
     */
    protected var duration: Int = 60

    protected val totalMills
        get() = duration * 60 * 1000L

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the passed value is already set when the base setup runs.
        duration = intent.getIntExtra("duration", duration)

        super.onCreate(savedInstanceState)
    }

    /**
     * 比赛已用时长，单位秒
     */
    protected var elapsedSeconds = 0L

    /**
     * Marks the match finished so detectIllegalOperation returns early from then on, and cancels
     * the timer; callers must call submit themselves.
     */
    protected fun finishMatch(scene: Int) {
        finishScene = scene
        endTimestamp = System.currentTimeMillis()
        matchFinished = true
        timer?.cancel()
    }

    override fun onStop() {
        super.onStop()

        if (AppData.getInstance().currentActivity != this) {
            skipOnce = true

            return
        }

        // Exits before the match starts or while the warning is open are not counted; each counted
        // exit raises both this instance's count and the shared one.
        if (matchStarted && !skipCountIllegalOperation) {
            showIllegalDialog = true

            illegalOperationCount++
            globalIllegalCount++
        }
    }

    override fun onResume() {
        super.onResume()

        // check compares the shared count with this one before detectIllegalOperation reacts to
        // them.
        check()

        //如果进入分屏模式，弹出提示框
        if (isInMultiWindowMode) {
            DialogMultiWindowMode.newInstance()
                .show(supportFragmentManager, "window")
        }

        detectIllegalOperation()
    }

    /**
     * 监测该用户是否在考试过程中存在非法操作（即含有切出当前界面的行为）
     */
    private fun detectIllegalOperation() {
        if (matchFinished) return

        if (skipOnce) {
            skipOnce = false

            return
        }

        if (!showIllegalDialog) return

        showIllegalDialog = false

        // With MAX_COUNT 3, counts 1 and 2 show the warning and count 3 submits.
        if (illegalOperationCount <= 0) return

        //防止IllegalStateException
        if (supportFragmentManager.isStateSaved) return

        if (illegalOperationCount < MAX_COUNT) {
            if (skipCountIllegalOperation) return

            skipCountIllegalOperation = true

            // Only word matches pass warning text; other types pass an empty string.
            val template = if (matchType == MATCH_TYPE_WORDS) {
                "系统检测存在切出当前考试界面的行为，请遵守考试规则。\n当违规次数达到3次时，系统将会自动提交！"
            } else {
                ""
            }

            val detected = DialogIllegalOperationDetected.newInstance(template)
            detected.onDismiss = {
                skipCountIllegalOperation = false
            }
            detected.show(supportFragmentManager, "detected")
        } else {
            timer?.cancel()

            finishMatch(FINISH_SCENE_ILLEGAL)

            submit()
        }
    }

    private var illegalOperationCount = 0

    /**
     * Reports to crash reporting when the configuration differs from the stored one, or when the
     * shared exit count differs from this instance's. It then stores the new value so each
     * difference is reported once; exceptions are only printed.
     */
    private fun check() {
        try {
            val oldConfiguration = BaseMatchingActivity.oldConfiguration
            // The first call after reset only stores the configuration.
            if (oldConfiguration == null) {
                BaseMatchingActivity.oldConfiguration = resources.configuration
                return
            }

            val username = AppData.getInstance().username
            val id = intent.getIntExtra("match_id", 0)
            if (oldConfiguration != resources.configuration) {
                CrashReport.postCatchedException(
                    Throwable(
                        "$username 比赛$id 改配置了\n" +
                                "old = ${oldConfiguration} new = ${resources.configuration}"
                    )
                )

                BaseMatchingActivity.oldConfiguration = resources.configuration
            } else if (globalIllegalCount != illegalOperationCount) {
                CrashReport.postCatchedException(
                    Throwable(
                        "$username 比赛$id 切屏了\n" +
                                "global = ${globalIllegalCount} local = $illegalOperationCount"
                    )
                )

                globalIllegalCount = illegalOperationCount
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun submit() {

    }

    protected fun startCountDown(textView: TextView) {
        timer?.cancel()

        val total = 60 * duration * 1000L
        timer = object : CountDownTimer(total, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Seconds left, cut down, e.g. 3,599,400 ms gives 3599 and elapsedSeconds 3600 −
                // 3599 = 1.
                val remain = (millisUntilFinished / 1000f).toLong()

                elapsedSeconds = 60 * duration - remain

                textView.text = Util.formatElapsedTime(remain)

                // 文字变红
                if (remain <= 5 * 60) {
                    TextViewCompat.setCompoundDrawableTintList(
                        textView,
                        ColorStateList.valueOf(Color.parseColor("#fb5f53"))
                    )
                    textView.setTextColor(Color.parseColor("#fb5f53"))
                }
            }

            override fun onFinish() {
                // At time out, elapsed time is the whole duration, the display shows 0, and the
                // match ends with TIME_OVER before submit runs.
                elapsedSeconds = 60L * duration

                finishMatch(FINISH_SCENE_TIME_OVER)

                textView.text = Util.formatElapsedTime(0)

                this@BaseMatchingActivity.submit()
            }
        }
        timer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops ticks from reaching the views of a destroyed activity.
        timer?.cancel()
    }

    companion object {
        var oldConfiguration: Configuration? = null

        /**
         * 全局的切屏次数
         */
        var globalIllegalCount = 0

        fun reset() {
            oldConfiguration = null
            globalIllegalCount = 0
        }
    }
}
