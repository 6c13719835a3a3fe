/*
 * Provides one shared AliPlayer-backed player for short audio, created lazily through the
 * companion and fed a vid and playAuth pair. init must be called before start has any effect.
 * Every player event stores a state code in playState and passes the same code to the callback
 * from the latest start call; isPlaying is derived from that code rather than kept as a separate
 * flag. stop and onDestroy reset the position bookkeeping, so the next start prepares the source
 * again.
 */
package com.quavonex.english.ui

import android.annotation.SuppressLint
import android.content.Context
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.nativeclass.CacheConfig
import com.aliyun.player.source.VidAuth
import com.quavonex.common.util.Log
import java.io.File

/**
 * 单例模式
 */
class Speaker {
    companion object {
        @get:JvmName("instanceOrNew")
        private var instance: Speaker? = null
            get() {
                if (field == null) field = Speaker()
                return field
            }

        fun getInstance(): Speaker {
            return instance!!
        }
    }

    @SuppressLint("StaticFieldLeak")
    private var player: AliPlayer? = null

    private var prepared = false
    private var playState = 0

    var source: VidAuth? = null
    private var currentPosition = 0L
    private var sourceDuration = 0L//总时长
    private var playStateCallback: ((state: Int) -> Unit)? = null

    fun init(context: Context) {
        if (player == null) {
            player = AliPlayerFactory.createAliPlayer(context)
            player?.apply {
                setCacheConfig(
                    CacheConfig().apply {
                        mEnable = true
                        mDir = context.getExternalFilesDir("")
                            .toString() + File.separator + "Media" + File.separator + "cache" + File.separator
                        mMaxDurationS = 100//最大视频缓存时间，单位：s
                        mMaxSizeMB = 200//最大内存缓存空间。
                    }
                )
                setOnPreparedListener {
                    sourceDuration = duration
                    prepared = true
                    playState = 2
                    playStateCallback?.invoke(2)
                    start()
                }
                setOnInfoListener {
                    val type = it.code
                    if (type == InfoCode.CurrentPosition) {
                        var extraValue = it.extraValue
                        // 当前的进度信息。
                        currentPosition =
                            if (extraValue >= duration) duration.apply { extraValue = duration }
                            else extraValue
                    }
                }
                setOnStateChangedListener {
                    playState = it
                    playStateCallback?.invoke(it)
                }
                setOnErrorListener {
                    playState = 7
                    playStateCallback?.invoke(7)
                    this@Speaker.stop()
                }
                setOnCompletionListener {
                    playState = 6
                    playStateCallback?.invoke(6)
                }
            }
        }
    }

    val isPlaying get() = playState == 3

    /**
     * Returns without effect for an empty vid or playAuth. When prepared and not playing, a
     * finished track is rewound and started, otherwise playback resumes. When not prepared, a new
     * VidAuth is built and prepared, and playback starts from the prepared listener.
     */
    fun start(vid: String, playAuth: String, block: (state: Int) -> Unit = {}) {
        if (vid.isEmpty() || playAuth.isEmpty()) return
        if (vid != source?.vid && playAuth != source?.playAuth) {
            prepared = false
        }
        if (player != null) {
            if (isPlaying) {
                Log.d("ccc", "Speaker.start: isPlaying ")
                return
            }
            if (prepared) {
                if (isPlaying) {
                    pause()
                } else if (currentPosition >= sourceDuration) {
                    seekTo()
                } else {
                    player?.start()
                }
            } else {
                source = VidAuth().apply {
                    this.vid = vid
                    this.playAuth = playAuth
                }
                prepare(source)
            }
        }
        // The callback is replaced on every call that passes the empty-argument check, even when
        // the player is null or already playing, so later events reach only the newest caller.
        playStateCallback = block
    }

    private fun prepare(sts: VidAuth?) {
        if (sts == null) return
        if (isPlaying) stop()
        source = sts
        source?.region = "cn-beijing"
        player?.setDataSource(source)
        player?.prepare()
    }

    fun setSpeed(speed: Float) {
        player?.setSpeed(speed.toFloat())
    }

    fun pause() {
        player?.pause()
    }

    /**
     * Marks the track as finished, so the next start rewinds to 0 instead of resuming.
     */
    fun setCompleted() {
        currentPosition = sourceDuration
    }

    fun stop() {
        playState = 5
        // Together with prepared = false, this makes the next start prepare the source again.
        source = null
        prepared = false
        sourceDuration = 0L
        currentPosition = 0L
        player?.stop()
    }

    private fun seekTo(position: Long = 0L) {
        currentPosition = position
        player?.seekTo(position, IPlayer.SeekMode.Accurate)
        player?.start()
    }

    fun onDestroy() {
        stop()
        player?.release()
        player = null
        playStateCallback = null
        playState = 0
    }
}
