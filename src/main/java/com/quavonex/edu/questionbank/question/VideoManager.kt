/*
 * Process-wide holder that keeps weak references to the AliyunVodPlayerView of the current
 * question and to its parent, and turns player orientation changes into
 * ScreenOrientationChangeListener calls. setCurrentQuestionId must be called first, because views
 * sent for any other question id are ignored. Each newly accepted view gets its callbacks
 * registered once: back clicks are swallowed, and orientation changes are forwarded.
 */
package com.quavonex.edu.questionbank.question

import android.view.ViewGroup
import android.widget.FrameLayout
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode
import com.quavonex.edu.questionbank.view.PlayerViewParent
import java.lang.ref.WeakReference

class VideoManager {
    private var weakReference: WeakReference<AliyunVodPlayerView>? = null
    private var parentWeakReference: WeakReference<FrameLayout>? = null
    private var listener: ScreenOrientationChangeListener? = null
    /**
     * -1 rejects every setVideoView until an id is set.
     */
    private var currentQuestionId = -1

    fun setListener(listener: ScreenOrientationChangeListener) {
        this.listener = listener
    }

    val videoView: AliyunVodPlayerView?
        get() = weakReference?.get()

    fun setCurrentQuestionId(currentQuestionId: Int) {
        this.currentQuestionId = currentQuestionId
    }

    fun setVideoView(questionId: Int, videoView: AliyunVodPlayerView?) {
        if (currentQuestionId != questionId) return
        // With no parent nothing is stored and the earlier parent is kept; otherwise only a
        // PlayerViewParent is recorded.
        if ((videoView?.parent == null) || videoView?.parent is PlayerViewParent) {
            videoView?.parent?.let {
                parentWeakReference = WeakReference(it as FrameLayout)
            }
        }
        // This also returns when a null view arrives and no view is held, or when the held view
        // has been collected, since both sides are then null.
        if (videoView == weakReference?.get()) return
        weakReference = WeakReference(videoView)
        setListener()
    }

    val parent: ViewGroup?
        get() = parentWeakReference?.get()

    private fun setListener() {
        videoView?.apply {
            // Back clicks from the player are ignored
            setOnBackClickListener {

            }
            setOrientationChangeListener { _, currentMode ->
                if (currentMode == AliyunScreenMode.Full) {
                    listener?.landscapeScreen()
                } else {
                    listener?.portraitScreen()
                }
            }
        }
    }

    companion object {
        private var INSTANCE: VideoManager? = null
        /**
         * Creates the instance on the first call and returns that same instance afterwards.
         */
        fun getInstance(): VideoManager {
            if (INSTANCE == null) {
                INSTANCE = VideoManager()
            }
            return INSTANCE!!
        }
    }
}
