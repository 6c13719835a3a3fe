/*
 * Wraps one AliPlayer for a single audio track, tracks its state in local flags and forwards
 * prepare, progress, start and pause events to an AudioStateListener. init must run first; until
 * then every player call is skipped by the null-safe calls. play toggles playback: an unprepared
 * source is prepared and then started from the prepared callback, while a prepared one is paused,
 * restarted from zero once it has reached its end, or resumed. autoPause and autoResume work as a
 * pair, so only playback that this class paused itself is resumed.
 */
package com.quavonex.english.ui

import android.content.Context
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.nativeclass.CacheConfig
import com.aliyun.player.source.VidAuth
import com.quavonex.common.util.Log
import java.io.File

class AudioPlayer {

    private var aliPlayer: AliPlayer? = null

    var source: VidAuth? = null

    private var listener: AudioStateListener? = null

    /**
     * Set only by autoPause when it actually paused playback, so autoResume leaves a pause made by
     * the user alone.
     */
    private var autoPause = false

    var isPlaying = false
    private var prepared = false
    private var currentPosition = 0L
    private var sourceDuration = 0L//总时长

    fun setListener(l: AudioStateListener) {
        listener = l
    }

    /**
     * A second call after init does nothing, so the cache config and listeners are installed once
     * per player; destroy sets the player to null so a later init can build a new one.
     */
    fun init(context: Context) {
        if (aliPlayer != null) return
        aliPlayer = AliPlayerFactory.createAliPlayer(context)
        aliPlayer?.apply {
            setCacheConfig(
                CacheConfig().apply {
                    mEnable = true
                    mDir = context.getExternalFilesDir("")
                        .toString() + File.separator + "Media" + File.separator + "cache" + File.separator
                    mMaxDurationS = 100//最大视频缓存时间，单位：s
                    mMaxSizeMB = 200//最大内存缓存空间。
                }
            )
            setOnErrorListener {
                this@AudioPlayer.stop()
            }
            setOnPreparedListener {
                Log.d("ccc", "AudioPlayer.init: ")
                sourceDuration = duration
                prepared = true
                listener?.onPrepared(0, duration)
                this@AudioPlayer.start()
            }
            setOnCompletionListener {
                if (!isLoop)
                    listener?.onPause()
                isPlaying = false
            }
            setOnInfoListener {
                var extraValue = it.extraValue
                val type = it.code
                if (type == InfoCode.CurrentPosition) {
                    // 当前的进度信息。
                    if (extraValue >= duration) extraValue = duration
                    currentPosition = extraValue
                    listener?.onProgress(extraValue)
                }
            }
            setOnStateChangedListener {
                if (it == IPlayer.started) listener?.onStart()
                if (it == IPlayer.paused) listener?.onPause()
            }
        }
    }

    private fun prepare() = prepare(source)

    fun prepare(sts: VidAuth?) {

        if (sts == null) return
        if (isPlaying) stop()
        source = sts
        source?.region = "cn-beijing"

        aliPlayer?.setDataSource(sts)
        aliPlayer?.prepare()
    }

    fun play(auth: VidAuth) {
        if (auth.vid != source?.vid && auth.playAuth != source?.playAuth) prepared = false
        if (!prepared) {
            // The auth argument is prepared and becomes the stored source.
            prepare(auth)
        } else {
            if (isPlaying) pause()
            else if (currentPosition >= sourceDuration) {
                seekTo(0L)
            } else {
                start()
            }
        }
    }

    fun start() {
        isPlaying = true
        aliPlayer?.start()
    }

    fun pause() {
        isPlaying = false
        aliPlayer?.pause()
    }

    fun stop() {
        isPlaying = false
        prepared = false
        sourceDuration = 0L
        currentPosition = 0L
        aliPlayer?.stop()
    }

    fun seekTo(position: Long) {
        currentPosition = position
        aliPlayer?.seekTo(position, IPlayer.SeekMode.Accurate)
        start()
    }

    fun destroy() {
        stop()
        aliPlayer?.release()
        aliPlayer = null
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
        if (prepared) {
            start()
        }
    }
}
