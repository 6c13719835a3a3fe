/*
 * Shows one question, with its type, its HTML stem and an optional analysis section, where the
 * analysis media plays as video or audio through a lazily created Aliyun player. Data comes in
 * through onViewCreated or update. Both call showData, which renders the stem and then calls
 * showAnalysis. showAnalysis switches the analysis views, fetches video info with loadVideoInfo
 * when it is missing, and hands off to setupVideo or setupAnalysisAudio. Those setup methods read
 * the shared question and root fields, attach listeners, and register the player with VideoManager
 * or PolyvVideoManager under the question id. onResume registers the players again, and stopMedia,
 * autoPauseAnalysisMedia and onDestroy pause or release them.
 */
package com.quavonex.edu.questionbank.question.fragment

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode
import com.aliyun.player.aliyunplayerbase.view.tipsview.TipsView
import com.aliyun.player.bean.ErrorCode
import com.aliyun.player.bean.InfoCode
import com.blankj.utilcode.util.KeyboardUtils
import com.quavonex.common.util.Log
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.edu.questionbank.R
import com.quavonex.edu.questionbank.network.model.QuestionData
import com.quavonex.edu.questionbank.question.PolyvVideoManager
import com.quavonex.edu.questionbank.question.VideoManager
import com.quavonex.player.PolyvPlayerView

import me.wcy.htmltext.HtmlText

open class BaseSimpleQuestionFragment : BaseQuestionFragment() {
    /**
     * Created on first use in showAnalysis and kept for the fragment's life, so the same instance
     * serves both video and audio analysis; onDestroy releases it and sets it back to null.
     */
    internal var aliyunPlayer: AliyunVodPlayerView? = null
    private var polyvPlayerView: PolyvPlayerView? = null
    /**
     * Every view lookup goes through root, and each method that uses it does nothing while it is
     * null.
     */
    protected var root: View? = null

    /**
     * showData needs root, so a subclass must assign root before this super call runs, or the
     * question is not drawn here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        question?.let { showData(it) }
    }

    /**
     * Each time the fragment becomes visible, its players are registered again with the managers
     * under the current question id, so the managers hold this page's views.
     */
    override fun onResume() {
        super.onResume()
        question?.let { item ->
            PolyvVideoManager.getInstance().setCurrentQuestionId(item.id)
            polyvPlayerView?.let {
                // A player still in full-screen mode gets the immersive flags again, so the status
                // and navigation bars stay hidden after returning to the page.
                if (it.isFullScreen) {
                    it.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                }
                PolyvVideoManager.getInstance().setVideoView(item.id, it)
            }
            VideoManager.getInstance().setCurrentQuestionId(item.id)
            aliyunPlayer?.let {
                if (it.screenMode == AliyunScreenMode.Full){
                    it.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                }
                VideoManager.getInstance().setVideoView(item.id, it)
            }
        }
    }

    /**
     * A null argument clears question and leaves the views showing whatever they showed before.
     */
    override fun update(data: QuestionData?) {
        question = data
        question?.let { showData(it) }
    }

    /**
     * The stem is rendered as HTML, with images loaded into the same TextView and image tags made
     * clickable. showAnalysis is then called so the analysis section matches the item's
     * showAnalysis flag.
     */
    open fun showData(item: QuestionData) {
        root?.let {
            it.findViewById<TextView>(R.id.tvQuestionType).text = item.questionTypeName
            val tvQuestionStem = it.findViewById<TextView>(R.id.tvQuestionStem)
            HtmlText.from(item.questionStem, it.context)
                .setImageLoader(QuestionImageGetter(it.context, tvQuestionStem))
                .setOnTagClickListener(QuestionImageClickListener())
                .into(tvQuestionStem)
            showAnalysis(item)
        }
    }

    /**
     * Toggle for the analysis section. The keyboard is hidden first, and then the flag stored on
     * the QuestionData itself is flipped, so the open or closed state stays with the question
     * object.
     */
    override fun showAnalysis() {
        KeyboardUtils.hideSoftInput(activity?.window)
        question?.let {
            it.showAnalysis = !it.showAnalysis
            showAnalysis(it)
        }
    }

    /**
     * All errors inside are caught and printed, so a failure part way through leaves the remaining
     * views as they were.
     */
    override fun showAnalysis(item: QuestionData) {
        Log.w("ccc", "BaseSimpleQuestionFragment.showAnalysis: ==================")
        try {
            root?.let {
                // The container and the text view are both switched on the same flag.
                it.findViewById<View>(R.id.analysisLayout).visibility = if (item.showAnalysis) View.VISIBLE else View.GONE
                val tvAnalysis = it.findViewById<TextView>(R.id.tvAnalysis)
                tvAnalysis.visibility = if (item.showAnalysis) View.VISIBLE else View.GONE
                Log.w("ccc", "BaseSimpleQuestionFragment.showAnalysis: ${item.showAnalysis}")
                if (item.showAnalysis) {
                    HtmlText.from(item.analysis ?: "", it.context)
                        .setImageLoader(QuestionImageGetter(it.context, tvAnalysis))
                        .setOnTagClickListener(QuestionImageClickListener())
                        .into(tvAnalysis)
                    // Adds one non-breaking space after the rendered analysis text.
                    tvAnalysis.append("\u00a0")
                    // An empty vid means the analysis has no media. The audio and player layouts
                    // are hidden before the method returns here, so nothing from the previous
                    // question stays visible.
                    it.findViewById<View>(R.id.analysisAudioLayout).visibility = View.GONE
                    val playerLayout = it.findViewById<FrameLayout>(R.id.playerLayout)
                    playerLayout.visibility = View.GONE
                    // Returning here skips creating the player, so a question without analysis
                    // media never builds an AliyunVodPlayerView.
                    if (item.analysisMediaInfo.vid.isEmpty()) return
                    if (aliyunPlayer == null) {
                        aliyunPlayer = AliyunVodPlayerView(it.context)
                    }
                    aliyunPlayer?.hideTitle()
                    aliyunPlayer?.setHideTitleBarInSmall()
                    // Video info is fetched only once per question. The callback checks whether
                    // the load filled analysisVideoInfo before building either player UI, and
                    // analysisMediaIsVideo picks the video layout or the audio bar.
                    if (item.analysisVideoInfo == null) {
                        loadVideoInfo(item, item.analysisMediaInfo.vid, 2) {
                            if (item.analysisVideoInfo != null) {
                                // aliyunPlayer was assigned just above. The only place that clears
                                // it again is onDestroy, so setup is skipped if the callback
                                // arrives after destruction.
                                aliyunPlayer?.let { p ->
                                    if (item.analysisMediaIsVideo) setupVideo(playerLayout, p) else setupAnalysisAudio()
                                }
                            }
                        }
                    } else {
                        // The non-null assertion holds because the player was created a few lines
                        // above on the same call.
                        if (item.analysisMediaIsVideo) setupVideo(playerLayout, aliyunPlayer!!) else setupAnalysisAudio()
                    }
                } else {
                    // Closing the analysis pauses both players but keeps their state, so reopening
                    // can resume.
                    aliyunPlayer?.pause()
                    polyvPlayerView?.pause()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Puts the shared Aliyun player into playerLayout for video analysis. playerLayout and the
     * Polyv view stay hidden until the question, its vid and its fetched video info are all
     * present.
     */
    internal fun setupVideo(playerLayout: FrameLayout, player: AliyunVodPlayerView) {
        polyvPlayerView?.visibility = View.INVISIBLE
        playerLayout.visibility = View.GONE
        val item = question
        if (item == null || item.analysisMediaInfo?.vid == null || item.analysisMediaInfo?.vid!!.isEmpty()) {
            return
        }
        if (item.analysisVideoInfo == null) {
            return
        }
        // Overlay with a play button, shown until the user starts playback or the player reports
        // that it has started.
        var playButtonLayout: View? = null
        root?.let {
            playButtonLayout = it.findViewById<View>(R.id.playButtonLayout)
            playButtonLayout!!.visibility = View.VISIBLE
            it.findViewById<View>(R.id.ivPlayVideo).setOnClickListener {
                player.start()
                playButtonLayout?.visibility = View.GONE
            }
            // state 3: playback started
            player.setOnPlayStateChangeListener { i ->
                if (i == 3) {
                    playButtonLayout?.visibility = View.GONE
                }
            }
        }
        // On ERROR_SERVER_POP_UNKNOWN the video info is fetched again and the new vidAuth is given
        // to the player, so playback can go on with fresh authorisation.
        player.setOnErrorListener { errorInfo ->
            if (errorInfo.code == ErrorCode.ERROR_SERVER_POP_UNKNOWN) {
                question?.let {
                    loadVideoInfo(it, it.analysisMediaInfo.vid, 2) {
                        question?.analysisVideoInfo?.let { vi ->
                            player.setAuthInfo(vi.vidAuth)
                        }
                    }
                }
            }
        }
        // The refresh tip in the player's tips view takes the same path: fetch the info again,
        // then set the new vidAuth.
        player.setOnTipClickListener(object : TipsView.OnTipClickListener {
            override fun onRefreshSts() {
                question?.let {
                    loadVideoInfo(it, it.analysisMediaInfo.vid, 2) {
                        question?.analysisVideoInfo?.let { vi ->
                            player.setAuthInfo(vi.vidAuth)
                        }
                    }
                }
            }
        })
        // After a non-looping video ends, its source is set again so the player is ready for
        // another play.
        player.setOnCompletionListener {
            if (!player.isLoop) {
                question?.let {
                    it.analysisVideoInfo?.let { vi ->
                        player.setAuthInfo(vi.vidAuth)
                    }
                }
            }
        }
        // A View can have only one parent, and addView throws if the player is still attached. A
        // player that is already placed, for example from an earlier setup, is detached from its
        // old FrameLayout first, which also clears any other children there.
        if (player.parent == null) {
            playerLayout.removeAllViews()
            playerLayout.addView(player)
        } else {
            (player.parent as FrameLayout).removeAllViews()
            playerLayout.removeAllViews()
            playerLayout.addView(player)
        }
        // Registers the player under this question's id, the same call onResume makes.
        VideoManager.getInstance().setVideoView(item.id, player)
        playerLayout.visibility = View.VISIBLE
        // state 0: idle, no source set yet
        if (player.playerState == 0) {
            item.analysisVideoInfo?.let {
                player.setAuthInfo(it.vidAuth)
            }
        }
        // stopChildMedia on the item makes the player pause right after setup.
        if (item.stopChildMedia) {
            player.pause()
        }
    }

    /**
     * Polyv version of setupVideo. It loads the course cover when the layout has an ivPlayerCover,
     * then gives the marquee view id and vid/token to the player every time instead of only when
     * it is idle.
     */
    private fun setupPolyvVideo(playerLayout: FrameLayout, polyvPlayer: PolyvPlayerView) {
        playerLayout.visibility = View.GONE
        val item = question
        if (item == null || item.analysisMediaInfo?.vid == null || item.analysisMediaInfo?.vid!!.isEmpty()) {
            return
        }
        if (item.analysisVideoInfo == null) {
            return
        }
        var playButtonLayout: View? = null
        root?.let {
            val ivPlayerCover: ImageView? = it.findViewById<ImageView>(R.id.ivPlayerCover)
            if (ivPlayerCover != null) {
                GlideManager.showCourseCover(
                    context,
                    item.analysisVideoInfo?.coverURL ?: "",
                    ivPlayerCover
                )
            }
            playButtonLayout = it.findViewById<View>(R.id.playButtonLayout)
            playButtonLayout!!.visibility = View.VISIBLE
            it.findViewById<View>(R.id.ivPlayVideo).setOnClickListener {
                polyvPlayer.start()
                playButtonLayout?.visibility = View.GONE
            }
            polyvPlayer.setOnPlayStateChangeListener { i ->
                if (i == 3) {
                    playButtonLayout?.visibility = View.GONE
                }
            }
        }
        // When a non-looping video ends, the same vid and token are set again so it can be
        // replayed.
        polyvPlayer.setOnCompletionListener {
            if (!polyvPlayer.isLoop) {
                question?.let {
                    it.analysisVideoInfo?.let { vi ->
                        polyvPlayer.setVidAndToken(vi.vid, vi.token)
                    }
                }
            }
        }
        PolyvVideoManager.getInstance().setVideoView(item.id, polyvPlayer)
        playerLayout.visibility = View.VISIBLE
        item.analysisVideoInfo?.let {
            polyvPlayer.setMarqueeView(it.viewId)
            polyvPlayer.setVidAndToken(it.vid, it.token)
        }
        if (item.stopChildMedia) {
            polyvPlayer.pause()
        }
    }

    /**
     * Uses the same Aliyun player as an audio source. Nothing is attached to a view here; the
     * player is driven from a play/pause icon, a SeekBar and two time labels in
     * analysisAudioLayout.
     */
    internal fun setupAnalysisAudio() {
        root?.let {
            val analysisAudioLayout = it.findViewById<View>(R.id.analysisAudioLayout)
            analysisAudioLayout.visibility = View.GONE
            val item = question
            if (item == null || item.analysisMediaInfo?.vid == null || item.analysisMediaInfo?.vid!!.isEmpty()) {
                return
            }
            if (item.analysisVideoInfo == null) {
                return
            }
            analysisAudioLayout.visibility = View.VISIBLE
            var progress = it.findViewById<SeekBar>(R.id.progress)
            var tvDuration = it.findViewById<TextView>(R.id.tvDuration)
            var tvProgress = it.findViewById<TextView>(R.id.tvProgress)
            var ivPlayAudio = it.findViewById<ImageView>(R.id.ivPlayAudio)
            aliyunPlayer?.let { player ->
                player.setOnPreparedListener {
                    ivPlayAudio.setImageResource(R.drawable.ic_play_question_audio)
                    progress.max = player.duration
                    progress.progress = 0
                    tvDuration.text = DateUtils.formatElapsedTime(player.duration / 1000.toLong())
                    tvProgress.text = DateUtils.formatElapsedTime(0)
                }
                // Same auth refresh on ERROR_SERVER_POP_UNKNOWN or a tip click as in setupVideo,
                // here for the audio player.
                player.setOnErrorListener { errorInfo ->
                    if (errorInfo.code == ErrorCode.ERROR_SERVER_POP_UNKNOWN) {
                        question?.let {
                            loadVideoInfo(it, it.analysisMediaInfo.vid, 2) {
                                question?.analysisVideoInfo?.let { vi ->
                                    player.setAuthInfo(vi.vidAuth)
                                }
                            }
                        }
                    }
                }
                player.setOnTipClickListener(object : TipsView.OnTipClickListener {
                    override fun onRefreshSts() {
                        question?.let {
                            loadVideoInfo(it, it.analysisMediaInfo.vid, 2) {
                                question?.analysisVideoInfo?.let { vi ->
                                    player.setAuthInfo(vi.vidAuth)
                                }
                            }
                        }
                    }
                })
                // Setting the source again after a non-looping end leaves the audio ready to
                // replay from the start.
                player.setOnCompletionListener {
                    if (!player.isLoop) {
                        question?.let {
                            it.analysisVideoInfo?.let { vi ->
                                aliyunPlayer?.setAuthInfo(vi.vidAuth)
                            }
                        }
                    }
                }
                // CurrentPosition info carries the position in milliseconds in extraValue. It
                // moves the SeekBar directly, and the label shows whole seconds, so 61500 shows
                // "01:01".
                player.setOnInfoListener { infoBean ->
                    val code = infoBean.code
                    val extraValue = infoBean.extraValue
                    if (code == InfoCode.CurrentPosition) {
                        progress.progress = extraValue.toInt()
                        tvProgress.text = DateUtils.formatElapsedTime(extraValue / 1000)
                    }
                }
                // state 3: playing; 4 and above: paused, stopped and later states
                player.setOnPlayStateChangeListener { playerState ->
                    if (playerState == 3) {
                        ivPlayAudio.setImageResource(R.drawable.ic_pause_question_audio)
                    }
                    if (playerState >= 4) {
                        ivPlayAudio.setImageResource(R.drawable.ic_play_question_audio)
                    }
                }
            }
            // The icon toggles on the player's current isPlaying state. The icon image itself
            // changes only through the play-state listener above.
            ivPlayAudio.setOnClickListener {
                if (aliyunPlayer?.isPlaying == true) {
                    aliyunPlayer?.pause()
                } else {
                    aliyunPlayer?.start()
                }
            }
            progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {

                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                // A seek happens only when the thumb is released, not while it is dragged. The
                // SeekBar is in milliseconds, so releasing at 30500 seeks to 30500 and the label
                // shows "00:30".
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    if (seekBar == null) return
                    aliyunPlayer?.seekTo(seekBar.progress)
                    tvProgress.text = DateUtils.formatElapsedTime((seekBar.progress / 1000).toLong())
                }
            })
            // As in setupVideo, the source is set only while the player is idle, so a paused
            // position is kept.
            if (aliyunPlayer?.playerState == 0) {
                item.analysisVideoInfo?.let {
                    aliyunPlayer?.setAuthInfo(it.vidAuth)
                }
            }
            if (item.stopChildMedia) {
                aliyunPlayer?.pause()
            }
        }
    }

    /**
     * Polyv version of the audio bar. It turns off auto-continue, shows the duration string from
     * the video info first, and then replaces it with the player's duration once it is prepared.
     */
    private fun setupAnalysisPolyvAudio() {
        root?.let {
            val analysisAudioLayout = it.findViewById<View>(R.id.analysisAudioLayout)
            analysisAudioLayout.visibility = View.GONE
            val item = question
            if (item == null || item.analysisMediaInfo?.vid == null || item.analysisMediaInfo?.vid!!.isEmpty()) {
                return
            }
            if (item.analysisVideoInfo == null) {
                return
            }
            analysisAudioLayout.visibility = View.VISIBLE
            var progress = it.findViewById<SeekBar>(R.id.progress)
            polyvPlayerView?.setAutoContinue(false)
            var tvDuration = it.findViewById<TextView>(R.id.tvDuration)
            // A leading "00:" hour field is dropped, so "00:03:25" shows "03:25" while "01:02:03"
            // stays unchanged.
            tvDuration.text = (item.analysisVideoInfo?.duration ?: "").let { s ->
                if (s.startsWith("00:")) s.removePrefix("00:") else s
            }
            var tvProgress = it.findViewById<TextView>(R.id.tvProgress)
            tvProgress.text = "00:00"
            var ivPlayAudio = it.findViewById<ImageView>(R.id.ivPlayAudio)
            polyvPlayerView?.setOnPreparedListener {
                progress.max = polyvPlayerView!!.duration
                tvDuration.text = DateUtils.formatElapsedTime(polyvPlayerView!!.duration / 1000.toLong())
            }
            // At the end the source is set again, the SeekBar and label are pinned to the full
            // duration, and the icon goes back to play.
            polyvPlayerView?.setOnCompletionListener {
                if (!polyvPlayerView!!.isLoop) {
                    question?.let {
                        it.analysisVideoInfo?.let { vi ->
                            polyvPlayerView?.setVidAndToken(vi.vid, vi.token)
                        }
                    }
                }
                tvProgress.text = DateUtils.formatElapsedTime(polyvPlayerView!!.duration / 1000.toLong())
                progress.progress = polyvPlayerView!!.duration
                ivPlayAudio.setImageResource(R.drawable.ic_play_question_audio)
            }
            // The duration-change callback passes the playback position in milliseconds, which is
            // used for both the SeekBar and the seconds label.
            polyvPlayerView?.setOnDurationChangeListener { i ->
                progress.progress = i
                tvProgress.text = DateUtils.formatElapsedTime((i / 1000).toLong())
            }
            // Unlike the Aliyun bar, only state 4 switches the icon back to play.
            polyvPlayerView?.setOnPlayStateChangeListener { i ->
                if (i == 3) {
                    ivPlayAudio.setImageResource(R.drawable.ic_pause_question_audio)
                }
                if (i == 4) {
                    ivPlayAudio.setImageResource(R.drawable.ic_play_question_audio)
                }
            }
            ivPlayAudio.setOnClickListener {
                if (polyvPlayerView?.isPlaying == true) {
                    polyvPlayerView?.pause()
                } else {
                    polyvPlayerView?.start()
                }
            }
            progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {

                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                // Releasing the thumb seeks and then starts playback if the player was not already
                // playing.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    if (seekBar == null) return
                    polyvPlayerView?.seekTo(seekBar.progress)
                    if (polyvPlayerView?.isPlaying != true){
                        polyvPlayerView?.start()
                    }
                    tvProgress.text = DateUtils.formatElapsedTime((seekBar.progress / 1000).toLong())
                }
            })
            // The vid and token are set on every call, with no check for the idle state.
            item.analysisVideoInfo?.let {
                polyvPlayerView?.setVidAndToken(it.vid, it.token)
            }
            if (item.stopChildMedia) {
                polyvPlayerView?.pause()
            }
        }
    }

    /**
     * Pauses both players without releasing them.
     */
    override fun stopMedia() {
        aliyunPlayer?.pause()
        polyvPlayerView?.pause()
    }

    /**
     * Same pause of both players as stopMedia, under the name the base class uses for automatic
     * pausing.
     */
    override fun autoPauseAnalysisMedia() {
        aliyunPlayer?.pause()
        polyvPlayerView?.pause()
    }

    /**
     * The players are released after the base class teardown, and aliyunPlayer is cleared so a
     * later showAnalysis would create a new one.
     */
    override fun onDestroy() {
        super.onDestroy()
        aliyunPlayer?.onDestroy()
        polyvPlayerView?.onDestroy()
        aliyunPlayer = null
    }

}
