/*
 * Wraps one PolyvPlayerView as an audio player: it keeps its own playback flags and forwards the
 * view's callbacks to an AudioStateListener. init must run first, since it binds the view and
 * registers callbacks that record the duration, the prepared flag and the position. prepare hands
 * a source and token to the view, and play chooses between pausing, restarting from zero and
 * starting. autoPause and autoResume work as a pair, so only playback that autoPause itself
 * stopped is resumed. After destroy the view reference is null and every player call becomes a
 * no-op until init runs again.
 */
package com.quavonex.edu.questionbank.question

import com.quavonex.player.PolyvPlayerView

class PolyvAudioPlayer {
    private var polyvPlayer: PolyvPlayerView? = null
    private var listener: AudioStateListener? = null
    var source: String? = null
    var token: String? = null
    /**
     * Only start, pause and stop change this flag, never the view's callbacks, so it shows the
     * requested state.
     */
    var isPlaying = false
    private var sourceDuration = 0
    private var currentPosition = 0
    /**
     * True only after an autoPause that actually paused, and cleared again by autoResume.
     */
    private var autoPause = false
    private var prepared = false

    fun setListener(listener: AudioStateListener) {
        this.listener = listener
    }

    fun init(polyvPlayerView: PolyvPlayerView) {
        // A second init is ignored while a view is bound; destroy clears the reference so init can
        // bind again.
        if (polyvPlayer != null) {
            return
        }
        polyvPlayerView.setAutoContinue(false)
        polyvPlayer = polyvPlayerView
        polyvPlayer?.let {
            it.setOnPreparedListener {
                sourceDuration = it.duration
                prepared = true
                listener?.onPrepared(0, it.duration.toLong())
            }
            it.setOnCompletionListener {
                // When a non-looping source finishes, state is reset and the same source is loaded
                // again, so the next play goes through a fresh prepare.
                if (it.isLoop.not()) {
                    stop()
                    listener?.onPause()
                    prepare()
                }
            }
            it.setOnDurationChangeListener { newPosition ->
                val position = if (newPosition >= it.duration) it.duration else newPosition
                currentPosition = position
                listener?.onProgress(position.toLong())
            }
            it.setOnPlayStateChangeListener { state ->
                if (state == 3 && it.isPlaying) {
                    listener?.onStart()
                }
                if (state == 4) {
                    listener?.onPause()
                }
            }
        }
    }

    private fun prepare() {
        prepare(source, token)
    }

    fun prepare(source: String?, token: String?) {
        // A null source leaves the current source, token and playback unchanged.
        source ?: return
        if (isPlaying) {
            stop()
        }
        this.source = source
        this.token = token
        polyvPlayer?.setVidAndToken(source, token)
    }

    fun play() {
        if (isPlaying) {
            pause()
        } else if (currentPosition >= sourceDuration) {
            seekTo(0)
        } else {
            start()
        }
    }

    fun start() {
        isPlaying = true
        polyvPlayer?.start()
    }

    fun pause() {
        isPlaying = false
        polyvPlayer?.pause()
    }

    fun stop() {
        isPlaying = false
        prepared = false
        sourceDuration = 0
        currentPosition = 0
        // The view is only paused here, not released; the reset fields make play restart from the
        // beginning.
        polyvPlayer?.pause()
    }

    fun seekTo(position: Int) {
        currentPosition = position
        polyvPlayer?.seekTo(position)
        // Seeking while paused also resumes playback.
        if (polyvPlayer?.isPlaying != true) {
            start()
        }
    }

    fun destroy() {
        stop()
        polyvPlayer?.onDestroy()
        polyvPlayer = null
        listener = null
    }

    fun autoPause() {
        if (isPlaying) {
            autoPause = true
            pause()
        }
    }

    fun autoResume() {
        if (autoPause) {
            resume()
            autoPause = false
        }
    }

    private fun resume() {
        // After stop, prepared stays false until the view's prepared callback, so a pending
        // autoResume does nothing until then.
        if (prepared) {
            start()
        }
    }
}
