/*
 * An image preview that also measures how long it stays in the foreground. Each resume records a
 * start time, and each pause adds the elapsed span to a running total. On destroy, the total is
 * sent as a study report in whole minutes.
 */
package com.quavonex.course.ui.detail.pdf

import android.content.Context
import android.content.Intent
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.ui.preview.ImagePreviewActivity
import com.quavonex.course.network.Network
import io.reactivex.schedulers.Schedulers

class TextbookImageActivity : ImagePreviewActivity() {

    private var startTimestamp: Long = 0L
    private var duration: Long = 0

    override fun onResume() {
        super.onResume()
        startTimestamp = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        val t = System.currentTimeMillis()
        duration += (t - startTimestamp)
    }

    private fun uploadStudyTime(duration: Long) {
        // Totals under five seconds are dropped without sending a request.
        if (duration < 1000 * 5) {
            return
        }
        val totalSecond = (duration / 1000).toInt()
        val minute = totalSecond / 60
        // Partial minutes round up: 125000 ms gives 125 s, which is 2 whole minutes with 5 s left
        // over, so 3 is sent; 60000 ms sends exactly 1.
        val params = mapOf("duration" to if (totalSecond % 60 > 0) minute + 1 else minute, "learnType" to 2)
        // The request runs on the io scheduler, and both success and failure are ignored.
        Network.courseApi.submitToStudyReport(params).subscribeOn(Schedulers.io()).subscribe(object :
            ResultObserver<Any>() {
            override fun onSuccess(data: Any?) {
            }

            override fun onFail(msg: String) {
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // onPause already ran and folded the span since the last resume into duration,
        // so duration alone is reported here.
        uploadStudyTime(duration)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, url: String) {
            val intent = Intent(context, TextbookImageActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }
}
