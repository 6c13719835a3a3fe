/*
 * Contract for a media player: playback control, seeking, position queries and status-callback
 * registration.
 */
package com.quavonex.speech.play

interface IPlayer {
  fun setPlayStatus(iPlayStatus: IPlayerStatus)
  fun play(path: String)
  fun resume()
  fun pause()
  fun stop()
  fun seekTo(duration: Int)
  fun reset()
  fun release()
  fun isPlaying(): Boolean
  fun getProgress(): Int
}
