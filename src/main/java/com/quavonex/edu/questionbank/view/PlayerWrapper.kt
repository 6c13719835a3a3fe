/*
 * Hosts an AliyunVodPlayerView inside this PlayerViewParent and passes its events on to optional
 * Kotlin lambdas. Callers may register lambdas through the setters before or after setupPlayer,
 * because the forwarding listeners set up there read the fields each time an event fires.
 * setupPlayer must run before setAuthInfo, start or pause do anything. Until then those calls are
 * silently skipped and duration reports 0.
 */
package com.quavonex.edu.questionbank.view

import android.content.Context
import android.util.AttributeSet
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.source.VidAuth
import com.quavonex.edu.questionbank.question.fragment.OnTipClickListener

class PlayerWrapper : PlayerViewParent {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Stays null until setupPlayer runs; the null check there means setup runs at most once per
     * wrapper.
     */
    private var aliPlayer: AliyunVodPlayerView? = null
    /**
     * A null listener simply drops its event, so registering any of these is optional.
     */
    private var playStateChangeListener: ((playState: Int)->Unit)? = null
    private var onErrorListener: ((errorInfo: ErrorInfo)->Unit)? = null
    private var onPreparedListener: (()->Unit)? = null
    private var onCompletionListener: (()->Unit)? = null
    private var onRefreshListener: (()->Unit)? = null
    private var onInfoListener:((InfoBean)->Unit)? = null
    fun getPlayerView() = aliPlayer
    fun setOnPlayStateChangeListener(block: (playState: Int)->Unit){
        this.playStateChangeListener = block
    }

    fun setOnErrorListener(block: (errorInfo: ErrorInfo)->Unit){
        this.onErrorListener = block
    }
    fun setOnInfoListener(block: (InfoBean)->Unit){
        this.onInfoListener = block
    }
    fun setOnPreparedListener(block: ()->Unit){
        this.onPreparedListener = block
    }
    fun setOnCompletionListener(block: ()->Unit){
        this.onCompletionListener = block
    }
    fun setOnRefreshListener(block: ()->Unit){
        this.onRefreshListener = block
    }

    fun setupPlayer(){
        if(aliPlayer == null){
            val aliPlayer = AliyunVodPlayerView(context)
            // Clears any earlier children so the new player is the only view this layout holds.
            this@PlayerWrapper.removeAllViews()
            this@PlayerWrapper.addView(aliPlayer)
            aliPlayer.apply {
                hideTitle()
                setHideTitleBarInSmall()
                setOnPreparedListener {
                    onPreparedListener?.invoke()
                }
                setOnPlayStateChangeListener { newState ->
                    playStateChangeListener?.invoke(newState)
                }
                setOnErrorListener { errorInfo ->
                    onErrorListener?.invoke(errorInfo)
                }
                // Only the onRefreshSts tip action is forwarded; other tip actions keep the
                // OnTipClickListener behavior.
                setOnTipClickListener(object: OnTipClickListener(){
                    override fun onRefreshSts() {
                       onRefreshListener?.invoke()
                    }
                })
                setOnCompletionListener {
                    // looping playback never reports completion
                    if(!isLoop){
                        onCompletionListener?.invoke()
                    }
                }
                setOnInfoListener {infoBean ->
                    onInfoListener?.invoke(infoBean)
                }
            }
            // Assigned last, after the local player is attached and wired; inside the block the
            // local name shadows this field.
            this.aliPlayer = aliPlayer
        }
    }

    fun setAuthInfo(vidAuth: VidAuth){
        aliPlayer?.setAuthInfo(vidAuth)
    }
    fun start(){
        aliPlayer?.start()
    }
    fun pause(){
        aliPlayer?.pause()
    }
    val duration get() = aliPlayer?.duration ?: 0
}
