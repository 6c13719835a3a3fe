/*
 * Wraps an AliPlayer to play one VidAuth audio source at a time and reports start, pause, progress
 * and preparation to an AudioStateListener. init must be called before anything else; prepare then
 * loads a source, and the prepared callback sets duration and the prepared flag that play and
 * resume require. isPlaying, prepared, currentPosition and sourceDuration are kept by this class,
 * set by its own calls and the player callbacks. When playback completes without looping, it stops
 * and re-prepares the same source so play can start again. autoPause and autoResume pause and
 * resume around outside interruptions.
 */
package com.quavonex.edu.questionbank.question

import android.content.Context
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.nativeclass.CacheConfig
import com.aliyun.player.source.VidAuth
import java.io.File

class AudioPlayer() {

    /**
     * Null before init and after destroy; every call goes through ?., so those calls do nothing
     * then.
     */
    private var aliPlayer: AliPlayer? = null

    private var listener: AudioStateListener? = null
    fun setListener(l: AudioStateListener) {
        listener = l
    }


    var source: VidAuth? = null
    /**
     * Set only by start, pause and stop, not by the player's state callbacks.
     */
    var isPlaying: Boolean = false
    private var prepared: Boolean = false
    private var currentPosition: Long = 0L
    private var sourceDuration: Long = 0L
    private var autoPause: Boolean = false

    fun init(context: Context) {
        // Makes init idempotent, so calling it again keeps the existing player and listeners.
        if (aliPlayer != null) return
        aliPlayer = AliPlayerFactory.createAliPlayer(context);
        aliPlayer?.let { player ->
            val cacheConfig = CacheConfig()
            //开启缓存功能
            cacheConfig.mEnable = true
            //缓存目录的位置
            cacheConfig.mDir =
                context.getExternalFilesDir("")
                    .toString() + File.separator + "Media" + File.separator + "cache" + File.separator;
            //能够缓存的单个文件最大时长。超过此长度则不缓存
            cacheConfig.mMaxDurationS = 100;
            //缓存文件的最大大小
            cacheConfig.mMaxSizeMB = 200;

            player.setCacheConfig(cacheConfig)

            player.setOnErrorListener {
                // An error resets the flags through stop, so play does nothing until a source is
                // prepared again.
                stop()
            }

            player.setOnPreparedListener {
                // 准备完成
                sourceDuration = player.duration
                prepared = true
                listener?.onPrepared(0, player.duration)
            }


            player.setOnCompletionListener {
                // After completion, stop zeroes position and duration, and prepare reloads the
                // saved source so a later play works.
                if (!player.isLoop()) {
                    stop()
                    listener?.onPause()
                    prepare()
                }
            }

            player.setOnInfoListener { infoBean ->
                val code = infoBean.code
                var extraValue = infoBean.extraValue

                if (code == InfoCode.CurrentPosition) {
                    // Clamps the reported position, for example 5030 with duration 5000 gives
                    // 5000, so play's end check sees the end.
                    if (extraValue >= player.duration) {
                        extraValue = player.duration
                    }
                    currentPosition = extraValue
                    listener?.onProgress(extraValue)
                }
            }

            player.setOnStateChangedListener { newState ->

                if (newState == IPlayer.started) {
                    listener?.onStart()
                }
                if (newState == IPlayer.paused) {
                    listener?.onPause()
                }
            }
        }
    }

    private fun prepare() {
        prepare(this.source)
    }

    /**
     * A null source is ignored and the current one is kept. The region is written onto the
     * caller's VidAuth object before it is handed to the player.
     */
    fun prepare(source: VidAuth?) {
        if (source == null) return

        if (isPlaying) {
            stop()
        }

        this.source = source
        source?.run {
            region = "cn-beijing"
        }
        aliPlayer?.setDataSource(source)
        aliPlayer?.prepare()
    }

    /**
     * Does nothing until prepared. If playing, it pauses. Otherwise it restarts from 0 when at the
     * end, for example position 5000 of 5000, and else starts where it is.
     */
    fun play() {
        if (prepared) {
            if (isPlaying) {
                pause()
            } else {
                if (currentPosition >= sourceDuration) {
                    seekTo(0L)
                } else {
                    start()
                }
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

    /**
     * Clears prepared, so play does nothing until the next prepared callback.
     */
    fun stop() {
        isPlaying = false
        prepared = false

        sourceDuration = 0
        currentPosition = 0L

        aliPlayer?.stop()
    }

    fun seekTo(position: Long) {
        //设置进度
        currentPosition = position
        aliPlayer?.seekTo(position, IPlayer.SeekMode.Accurate)

        //设置进度后，直接开始播放。
        start()
    }


    fun destroy() {
        // Stops first so the flags reset, then releases and nulls the player so init can create a
        // new one.
        stop()
        aliPlayer?.release()
        aliPlayer = null
    }

    /**
     * Sets the flag only if this call paused playback, so autoResume never starts audio the user
     * had paused.
     */
    fun autoPause() {
        if (isPlaying) {
            autoPause = true
            pause()
        }
    }

    fun autoResume() {
        // Resumes only when still prepared, and clears the flag either way.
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
