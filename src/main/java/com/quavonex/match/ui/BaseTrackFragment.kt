/*
 * Reports a page stay for subclasses. Each resume starts a five-second countdown, and pause or
 * destroy cancels it. Only a countdown that runs out sends the fragment's class name to
 * AutoTrackManager.recordStay.
 */
package com.quavonex.match.ui

import android.os.CountDownTimer

import com.quavonex.common.AutoTrackManager
import com.quavonex.common.BaseFragment

/**
 * 页面停留埋点
 */
open class BaseTrackFragment:BaseFragment() {

    private var stayTimer: CountDownTimer? = null

    override fun onResume() {
        super.onResume()
        stayTrack()
    }

    override fun onPause() {
        super.onPause()
        stayTimer?.cancel()
    }

    /**
     * 停留记录
     */
    private fun stayTrack() {
        startCountDown()
    }

    private fun startCountDown(seconds: Int = 5) {
        // The timer runs 5 × 1000 = 5000 ms, ticking each second. onTick is empty, so only
        // onFinish has any effect.
        stayTimer = object : CountDownTimer(seconds * 1000L, 1000L) {

            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                AutoTrackManager.recordStay(this@BaseTrackFragment.javaClass.canonicalName ?: "")
            }

        }
        stayTimer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        stayTimer?.cancel()
    }
}
