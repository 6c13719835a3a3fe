/*
 * Sends analytics events to the backend when chosen clicks happen or chosen pages stay on screen
 * long enough. A click is matched by the view's content description, or by its TextView text when
 * there is none, against a fixed list and then mapped to an integer event type. A stay is timed
 * when a listed activity is created or stayTrack is called; when the countdown finishes, the
 * stored class name is mapped to a type and submitted. stayTrackActivity holds one class name at a
 * time, which the stop calls compare against and which the finished timer reports and clears.
 */
package com.quavonex.common

import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView

import com.quavonex.common.network.BaseNetwork
import com.quavonex.common.util.Log

import io.reactivex.schedulers.Schedulers

object AutoTrackManager {

    /**
     * Timer from the most recent startCountDown call; both cancel paths act on this reference.
     */
    private var stayTimer: CountDownTimer? = null
    /**
     * Both trackClick overloads report only names in this list; "比赛-查看详情" passes this filter, but
     * recordClick maps it to 0, so submitEvent drops it.
     */
    private val clickEventList = arrayListOf(
        "比赛-tab",
        "比赛-banner",
        "比赛-参加比赛",
        "比赛-查看详情",
        "比赛-立即参与"
    )
    private val recordEnterList = arrayListOf(
        ""
    )
    /**
     * Class names that start a stay countdown; recordStay maps each one to event type 3, 6 or 7.
     */
    private val recordStayList = arrayListOf(
        "com.quavonex.match.ui.MatchFragment",
        "com.quavonex.match.ui.info.MatchInfoFragment",
        "com.quavonex.match.ui.info.MatchResultFragment"
    )
    /**
     * The page currently being timed; recordStay resets it to empty once its stay is reported.
     */
    private var stayTrackActivity = ""

    fun trackClick(view: View?) {
        if (view == null) return
        try {
            var eventName = ""
            // The content description wins over the text, so a view without a description that is
            // not a TextView gets an empty name, which never matches the click list.
            if (view.contentDescription.isNullOrEmpty()) {
                if (view is TextView) {
                    eventName = view.text.toString()
                }
            } else {
                eventName = view.contentDescription.toString()
            }
            if (clickEventList.contains(eventName)) {
                recordClick(eventName)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackClick(event: String) {
        if (clickEventList.contains(event)) {
            recordClick(event)
        }
    }

    /**
     * For example, "比赛-banner" gives type 1 and is submitted, while any name not listed here gives
     * 0 and is dropped.
     */
    private fun recordClick(event: String) {
        // 0 means the event is not reported
        val eventType = when (event) {
            "比赛-tab" -> 2
            "比赛-banner" -> 1
            "比赛-参加比赛" -> 4
            "比赛-立即参与" -> 5
            else -> 0
        }
        submitEvent(eventType)
    }

    /**
     * 查看页面，界面创建成功了就行
     */
    fun onActivityCreated(activity: Activity) {
        if (recordEnterList.contains(activity.localClassName)) {
            recordEnter(activity.localClassName)
        }
        if (recordStayList.contains(activity.localClassName)) {
            // Example: stayTrack("com.quavonex.match.ui.MatchFragment") stores the name and starts
            // a 5-second countdown; onFinish reports type 3 and clears the name.
            stayTrackActivity = activity.localClassName
            stayTrack()
        }
    }

    fun onActivityDestroyed(activity: Activity) {
        // Cancels only when the name matches the stored one, so closing an untracked page leaves
        // another page's timer running.
        if (activity.localClassName == stayTrackActivity) {
            stayTimer?.cancel()
        }
    }

    fun stayTrack(className: String, seconds: Int = 5) {
        if (recordStayList.contains(className)) {
            stayTrackActivity = className
            startCountDown(seconds)
        }
    }

    fun stopStayTrack(className: String) {
        if (className == stayTrackActivity) {
            stayTimer?.cancel()
        }
    }

    /**
     * 记录停留
     */
    internal fun recordStay() {
        // Clearing the name after reporting means a later stop call for that page finds no match
        // and does nothing.
        recordStay(stayTrackActivity)
        stayTrackActivity = ""
    }

    fun recordStay(className: String) {
        val eventType = when (className) {
            "com.quavonex.match.ui.MatchFragment" -> 3
            "com.quavonex.match.ui.info.MatchInfoFragment" -> 6
            "com.quavonex.match.ui.info.MatchResultFragment" -> 7
            else -> 0
        }
        submitEvent(eventType)
    }

    private fun recordEnter(activityName: String) {
    }

    private fun submitEvent(eventType: Int) {
        // Type 0 covers unlisted class names and unmapped clicks.
        if (eventType == 0) return
        Log.d("ccc", "AutoTrackManager.submitEvent: eventType = $eventType")
        // The request runs on the io scheduler, so the caller's thread never waits on the network;
        // success and failure are only logged.
        BaseNetwork.getInstance().baseApi.submitTrackEvent(
            eventType
        ).subscribeOn(Schedulers.io()).subscribe({
            Log.d("ccc", "AutoTrackManager.submitEvent: ${it.toString()}")
        }, {
            Log.e("ccc", "AutoTrackManager.submitEvent: ${it.message}")
        }, {

        })
    }

    private fun stayTrack() {
        startCountDown()
    }

    private fun startCountDown(seconds: Int = 5) {
        // Reports the stay once the page has been shown for the given time
        stayTimer = object : CountDownTimer(1000L * seconds, 1000L) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                recordStay()
            }
        }.apply {
            start()
        }
    }
}
