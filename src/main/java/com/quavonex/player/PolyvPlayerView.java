/*
 * Builds the Polyv video view, controller and marquee in code and turns the SDK's prepared, play,
 * pause, completion and position callbacks into this view's own listeners. changeState stores each
 * state in playerState before notifying, so getPlayerState matches the last report. Callers set
 * listeners, then setVidAndToken, then start; onDestroy is the only place the video view is
 * released.
 */
package com.quavonex.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.marquee.PLVMarqueeView;
import com.easefun.polyvsdk.player.PolyvPlayerMediaController;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;

/**
 * Polyv player view for question videos and audio: the Polyv video view with its controller and
 * marquee, reporting the play states the Aliyun player uses (2 prepared, 3 playing, 4 paused,
 * 6 complete) so both players can be driven alike.
 */
public class PolyvPlayerView extends FrameLayout {
    /**
     * playerState starts at 0 and afterwards holds one of these four values only.
     */
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETION = 6;

    private PolyvVideoView videoView;
    private PolyvPlayerMediaController mediaController;
    private PLVMarqueeView marqueeView;

    /**
     * When true, playback restarts after completion has been reported.
     */
    private boolean loop = false;
    private int playerState = 0;
    /**
     * Changed only in onConfigurationChanged, so it stays false until the first configuration
     * change, even if the view starts in landscape.
     */
    private boolean fullScreen = false;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnPlayStateChangeListener onPlayStateChangeListener;
    private OnDurationChangeListener onDurationChangeListener;
    private OnScreenTypeChangedListener onScreenTypeChangedListener;

    /**
     * Both constructors build the same children, so a view from XML and one made in code behave
     * alike.
     */
    public PolyvPlayerView(Context context) {
        super(context);
        init(context);
    }

    public PolyvPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        videoView = new PolyvVideoView(context);
        // Children added later draw on top: controller over the video, marquee over both.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mediaController = new PolyvPlayerMediaController(context);
        addView(mediaController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        marqueeView = new PLVMarqueeView(context);
        // With no gravity given, the wrapped marquee sits at the FrameLayout's top-start corner.
        addView(marqueeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // 默认续播
        videoView.setAutoContinue(true);
        // The prepared listener hears of it before the state listener receives STATE_PREPARED.
        videoView.setOnPreparedListener(() -> {
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
            changeState(STATE_PREPARED);
        });
        videoView.setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {
            @Override
            public void onPause() {
                changeState(STATE_PAUSED);
            }

            @Override
            public void onPlay() {
                changeState(STATE_STARTED);
            }

            @Override
            public void onCompletion() {
                // Listeners see completion before a looping restart.
                changeState(STATE_COMPLETION);
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
                if (loop) {
                    videoView.start();
                }
            }
        });
        // The SDK's current-position callback is passed on as onDurationChange; the value is a
        // position, not the duration.
        videoView.setOnGetCurrentPositionListener(position -> {
            if (onDurationChangeListener != null) {
                onDurationChangeListener.onDurationChange(position);
            }
        });
    }

    private void changeState(int state) {
        // Stored even with no listener set, so getPlayerState works without one.
        playerState = state;
        if (onPlayStateChangeListener != null) {
            onPlayStateChangeListener.onPlayStateChange(state);
        }
    }

    /**
     * Loads the video; playback begins with start().
     */
    public void setVidAndToken(String vid, String token) {
        videoView.setToken(token);
        // Plays at the automatic bitrate; false lets the video come from the network, not only
        // from local downloads.
        videoView.setVid(vid, PolyvBitRate.ziDong.getNum(), false);
    }

    public void start() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public void seekTo(int position) {
        videoView.seekTo(position);
    }

    /**
     * Milliseconds; 0 until prepared.
     */
    public int getDuration() {
        return videoView.getDuration();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    /**
     * The last state reported to the play-state listener (0 before any).
     */
    public int getPlayerState() {
        return playerState;
    }

    /**
     * True while the screen is landscape (the video fills the window).
     */
    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isLoop() {
        return loop;
    }

    /**
     * With auto-continue a video set again starts where it was left.
     */
    public void setAutoContinue(boolean autoContinue) {
        videoView.setAutoContinue(autoContinue);
    }

    public void setMarqueeView(String viewId) {
        // The value passed as viewId is simply shown as marquee text.
        marqueeView.setText(viewId);
    }

    public void hideTitle() {
        // Hides the whole controller; nothing in this view shows it again.
        mediaController.setVisibility(View.GONE);
    }

    /**
     * Releases the Polyv video view.
     */
    public void onDestroy() {
        videoView.destroy();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation is the only full-screen signal; the listener gets the same landscape flag
        // just stored.
        fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (onScreenTypeChangedListener != null) {
            onScreenTypeChangedListener.onScreenTypeChanged(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Each setter replaces the previous listener, and null turns the callback off because every
     * call site checks for null.
     */
    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnPlayStateChangeListener(OnPlayStateChangeListener listener) {
        this.onPlayStateChangeListener = listener;
    }

    public void setOnDurationChangeListener(OnDurationChangeListener listener) {
        this.onDurationChangeListener = listener;
    }

    public void setOnScreenTypeChangedListener(OnScreenTypeChangedListener listener) {
        this.onScreenTypeChangedListener = listener;
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnPlayStateChangeListener {
        void onPlayStateChange(int state);
    }

    /**
     * Told the position (ms) while playing.
     */
    public interface OnDurationChangeListener {
        void onDurationChange(int position);
    }

    /**
     * landscape is true for full screen.
     */
    public interface OnScreenTypeChangedListener {
        void onScreenTypeChanged(boolean landscape);
    }
}
