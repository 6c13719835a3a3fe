/*
 * Callbacks for audio playback: start, pause, prepared position and duration, progress.
 */
package com.quavonex.edu.questionbank.question

interface AudioStateListener {
    fun onStart()
    fun onPause()
    fun onPrepared(position: Int, duration: Long)
    fun onProgress(progress: Long)
}
