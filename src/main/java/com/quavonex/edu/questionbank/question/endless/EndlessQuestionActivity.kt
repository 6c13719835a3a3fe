/*
 * Shows the endless-mode question screen with a running Chronometer and starts loading data as
 * soon as it is created. The timer stops in onPause and, in onResume, its base is moved forward by
 * the paused time, so the display leaves out time spent in the background. A tick listener widens
 * the display format as the elapsed time grows.
 */
package com.quavonex.edu.questionbank.question.endless

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.os.SystemClock
import com.quavonex.common.util.KeyboardUtil

@Route(path = "/questionBank/endlessMode")
class EndlessQuestionActivity : BaseEndlessQuestionActivity() {

    /**
     * 是否启用计时
     */
    private var enableTimer: Boolean = true
    /**
     * Holds the elapsedRealtime value captured at the last pause. A value of 0 means no pause has
     * happened yet.
     */
    private var elapsedTime: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTimer()
        showLoading()
        loadData()
    }

    override fun onPause() {
        super.onPause()
        if (enableTimer) {
            elapsedTime = SystemClock.elapsedRealtime()
            binding.timer.stop()
        }
    }

    override fun onResume() {
        super.onResume()
        if (enableTimer) {
            if (elapsedTime != 0L) {
                // Moving the base forward by the paused time keeps the time spent paused out of
                // the display. For example, paused at 100000 ms and resumed at 130000 ms, the base
                // moves forward by 30000 ms.
                binding.timer.base = binding.timer.base + (SystemClock.elapsedRealtime() - elapsedTime)
            } else {
                binding.timer.base = SystemClock.elapsedRealtime()
            }
            binding.timer.start()
        }
    }

    private fun initTimer() {
        binding.timer.setFormat("00:%s")
        binding.timer.setOnChronometerTickListener {
            val time = SystemClock.elapsedRealtime() - binding.timer.base
            val seconds = time / 1000
            setTimeClockFormat(seconds)
        }
    }

    private fun setTimeClockFormat(seconds: Long) {
        when {
            // The thresholds are one second below 10 hours and 1 hour, so the format changes one
            // tick before the Chronometer's own text gains an hour digit. At 3600 s, the text
            // "1:00:00" then shows as "01:00:00".
            seconds >= 60 * 60 * 10 - 1L -> {
                binding.timer.setFormat("%s")
            }
            seconds >= 60 * 60 * 1 - 1L -> {
                binding.timer.setFormat("0%s")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtil.unregisterSoftInputChangedListener(this.window)
    }
}
