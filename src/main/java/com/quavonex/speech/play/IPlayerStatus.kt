/*
 * Callbacks a player raises on completion, buffering, error and preparation.
 */
package com.quavonex.speech.play

interface IPlayerStatus {//播放的接口
  fun onComplete()

  fun onBufferingUpdate(percent: Int)

  fun onError()

  fun onPrepared()

}
