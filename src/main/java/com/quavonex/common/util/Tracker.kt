/*
 * Sends behaviour events to the server's track endpoint and, once started, sends a heartbeat every
 * five minutes. writeData and submitStudy both go through submit, which builds a map of school id,
 * behaviour type, event code and optional duration, posts it on the io scheduler and ignores the
 * result. startLoop starts a one-second interval whose subscription is kept in disposable.
 * onDestroy disposes it and resets the counters, so appStart can start the interval again.
 */
package com.quavonex.common.util

import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.quavonex.common.app.AppData
import com.quavonex.common.network.BaseNetwork
import com.quavonex.common.network.ResultObserver
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class Tracker {
    private var retryCount: Int = 0
    private var roundCount: Int = 0
    private var isLoop:Boolean = false
    private var disposable: Disposable? = null

    fun appStart() {
        startLoop()
    }

    private fun startLoop() {
        // isLoop guards against a second interval, so repeated appStart calls keep a single timer.
        if (isLoop) return
        isLoop = true
        loop()
    }

    private fun loop() {
        roundCount = 0
        disposable = Observable.interval(1000,TimeUnit.MILLISECONDS,Schedulers.computation()).subscribe {
            roundCount++
            if (roundCount == 5 * 60) {
                roundCount = 0
                submit(null, 1002)      // 提交数据
            }
        }
    }
    fun writeData(eventCode: Int, eventType: Int) {
        submit(eventCode, eventType)
    }
    /**
     * seconds becomes behaviorDuration; writeData leaves it null.
     */
    fun submitStudy(eventCode: Int, eventType: Int, seconds: Int? = null) {
        submit(eventCode, eventType, seconds)
    }

    private fun submit(eventCode: Int?, eventType: Int, seconds: Int? = null) {
        val schoolId = AppData.getInstance().schoolId
        val map:Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            // A school id of zero or below is sent as null.
            put("schoolId", if (schoolId > 0) schoolId else null)
            put("behaviorCode", eventType)
            put("bizId", eventCode)
            put("behaviorDuration", seconds)
        }
        BaseNetwork.getInstance().baseApi
            .submitTrackEvent(map)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<Any?>() {
                override fun onSuccess(data: Any?) {

                }

                override fun onFail(msg: String) {

                }

                override fun checkLogin(): Boolean {
                    return false
                }

            })
    }

    private fun startUpload() {
        GlobalScope.launch(Dispatchers.IO) {
            upload()
        }
    }

    private fun upload() {
        if (retryCount > 3) return
        val dataList = arrayListOf<UploadData>()
        if (dataList.isEmpty()) return

        val list = arrayListOf<UploadData>()
        dataList.map { it.eventCode }.distinct().forEach { eventCode ->
            dataList.filter { it.eventCode == eventCode }.groupBy { it.date }.forEach { (date, dataList) ->
                list.add(UploadData(
                    eventCode = eventCode,
                    date = date,
                    count = dataList.size
                ))
            }
        }
        Log.d("ccc", "Tracker.upload: " + GsonUtils.toJson(list))
        retryCount = 0
    }

    fun onDestroy() {
        retryCount = 0
        roundCount = 0
        isLoop = false
        disposable?.dispose()
        disposable = null
    }

    companion object {
        private var INSTANCE: Tracker? = null
        fun getInstance(): Tracker {
            // The first call creates the instance and caches it in INSTANCE; later calls return
            // the cached one.
            return INSTANCE ?: Tracker().apply {
                this@Companion.INSTANCE = this
            }
        }
    }
}
