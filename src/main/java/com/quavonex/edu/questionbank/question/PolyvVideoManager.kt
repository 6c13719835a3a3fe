/*
 * Process-wide holder that keeps weak references to the PolyvPlayerView of the current question
 * and to its parent, and turns the view's screen-type changes into ScreenOrientationChangeListener
 * calls. setCurrentQuestionId must come first, because setVideoView ignores any other question id.
 * Each newly accepted view gets the screen-type callback registered once.
 */
package com.quavonex.edu.questionbank.question

import android.view.ViewGroup
import android.widget.FrameLayout
import com.quavonex.edu.questionbank.view.PlayerViewParent
import com.quavonex.player.PolyvPlayerView
import java.lang.ref.WeakReference

class PolyvVideoManager {
    private var weakReference: WeakReference<PolyvPlayerView>? = null
    private var parentWeakReference: WeakReference<FrameLayout>? = null
    private var listener: ScreenOrientationChangeListener? = null
    /**
     * -1 makes setVideoView reject every question until an id is set.
     */
    private var currentQuestionId = -1

    fun setListener(listener: ScreenOrientationChangeListener) {
        this.listener = listener
    }

    val videoView: PolyvPlayerView?
        get() = weakReference?.get()

    fun setCurrentQuestionId(currentQuestionId: Int) {
        this.currentQuestionId = currentQuestionId
    }

    fun setVideoView(questionId: Int, videoView: PolyvPlayerView?) {
        if (currentQuestionId != questionId) return
        // A parent is recorded only when it is a PlayerViewParent; with no parent nothing runs and
        // the earlier parent is kept.
        if ((videoView?.parent == null) || videoView?.parent is PlayerViewParent) {
            videoView?.parent?.let {
                parentWeakReference = WeakReference(it as FrameLayout)
            }
        }
        // The same view again stops here after the parent update, so its callback is not
        // registered twice.
        if (videoView == weakReference?.get()) return
        weakReference = WeakReference(videoView)
        setListener()
    }

    val parent: ViewGroup?
        get() = parentWeakReference?.get()

    private fun setListener() {
        videoView?.setOnScreenTypeChangedListener {
            // true maps to landscape, false to portrait.
            if (it) {
                listener?.landscapeScreen()
            } else {
                listener?.portraitScreen()
            }
        }
    }

    companion object {
        private var INSTANCE: PolyvVideoManager? = null
        /**
         * Creates the instance on the first call and returns that same instance afterwards.
         */
        fun getInstance(): PolyvVideoManager {
            if (INSTANCE == null) {
                INSTANCE = PolyvVideoManager()
            }
            return INSTANCE!!
        }
    }
}
