/*
 * Wraps one Android MediaPlayer behind IPlayer and relays its completion, buffering, error and
 * prepared events to a single registered IPlayerStatus. play resets the player, sets the source
 * and prepares it synchronously, while starting happens in onPrepared, which also sets isPrepared.
 * The other controls pass straight to the MediaPlayer and follow its state rules. setPlayStatus
 * must be called before play for any event to be delivered.
 */
package com.quavonex.speech.play

import android.media.MediaPlayer
import android.util.Log

class MediaPlayerHelper : IPlayer, MediaPlayer.OnCompletionListener,
    MediaPlayer.OnBufferingUpdateListener,
    MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

  private var iPlayStatus: IPlayerStatus? = null
  private val mediaPlayer: MediaPlayer by lazy {
    MediaPlayer()
  }

  /**
   * Registering the listeners here reads the lazy property, so the MediaPlayer is created as soon
   * as the helper is.
   */
  init {
    mediaPlayer.setOnCompletionListener(this)
    mediaPlayer.setOnBufferingUpdateListener(this)
    mediaPlayer.setOnErrorListener(this)
    mediaPlayer.setOnPreparedListener(this)
  }

  override fun setPlayStatus(iPlayStatus: IPlayerStatus) {
    this.iPlayStatus = iPlayStatus
  }

  override fun play(path: String) {
    try {

      sourcePath = path
      isPrepared = false
      mediaPlayer.reset()
      runCatching {
        mediaPlayer.setDataSource(path)
      }.onSuccess {
        // prepare() runs only if setDataSource succeeded; an exception it throws is caught by the
        // outer catch.
        mediaPlayer.prepare()
      }.onFailure {
        it.printStackTrace()
        Log.i("error", "it:${Unit}")

      }


    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  var sourcePath: String = ""
  var isPrepared = false
  override fun resume() {
    mediaPlayer.start()
  }

  override fun pause() {
    mediaPlayer.pause()
  }

  override fun stop() {
    mediaPlayer.stop()
  }

  override fun seekTo(duration: Int) {
    mediaPlayer.seekTo(duration)
  }

  override fun reset() {
    try {
      sourcePath = ""
      mediaPlayer.reset()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun release() {
    try {
      mediaPlayer.release()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun isPlaying(): Boolean {
    return mediaPlayer.isPlaying

  }

  override fun getProgress(): Int {
    return mediaPlayer.currentPosition
  }

  override fun onCompletion(mp: MediaPlayer) {
    this.iPlayStatus?.onComplete()
  }

  override fun onBufferingUpdate(mp: MediaPlayer, percent: Int) {
    this.iPlayStatus?.onBufferingUpdate(percent)
  }

  override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
    this.iPlayStatus?.onError()
    // Returning true marks the error as handled, so the completion listener is not called for it.
    return true
  }

  override fun onPrepared(mp: MediaPlayer) {
    this.iPlayStatus?.onPrepared()
    isPrepared = true
    mediaPlayer.start()
  }

}
