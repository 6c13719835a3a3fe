/*
 * Shows a layout holding an AliyunVodPlayerView and starts it playing one fixed video given by
 * VidAuth credentials.
 */
package com.quavonex.course.ui.test

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView
import com.aliyun.player.source.VidAuth
import com.quavonex.common.BaseActivity
import com.quavonex.course.R

import kotlin.jvm.JvmStatic

class CourseTestActivity : BaseActivity() {

    companion object {
        /**
         * JvmStatic lets Java callers invoke CourseTestActivity.start(context) directly.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CourseTestActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_test)
        val player = findViewById<AliyunVodPlayerView>(R.id.aliyunPlayer)
        // The listener is registered before setAuthInfo, so playback starts on its own once the
        // source is prepared.
        player.setOnPreparedListener {
            player.start()
        }
        val vidAuth = VidAuth()
        vidAuth.setVid("b98afed0faa771edbc4d0675a0ec0102")
        vidAuth.setPlayAuth("YOUR_PLAY_AUTH")
        player.setAuthInfo(vidAuth)
    }

}
