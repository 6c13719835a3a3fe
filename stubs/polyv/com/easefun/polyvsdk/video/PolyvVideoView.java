/*
 * Plain stand-in for the Polyv video SDK, which can't be had: lets the app's code run; only the
 * members this app calls.
 */
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.video.listener.IPolyvOnGetCurrentPositionListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;

import java.util.HashMap;
import java.util.Map;

/**
 * The video view, an empty FrameLayout that decodes nothing. Every video lasts a fixed 60 s:
 * while started, the position advances on the main thread every 500 ms (told to the position
 * listener); at the end it stops playing, tells onCompletion and stays at the end until seekTo or
 * start (which plays again from 0).
 *
 * <p>setVid loads a video: 200 ms later (main thread) it is prepared, onPrepared is told, and a
 * start() called meanwhile begins then. With auto-continue on, a video set again starts where it
 * was left in this process. start tells onPlay, pause tells onPause (only when it was playing).
 * Before any setVid, start plays at once, as a view with a source would.
 */
public class PolyvVideoView extends FrameLayout {
    private static final int DURATION_MS = 60_000;
    private static final int TICK_MS = 500;
    private static final int PREPARE_MS = 200;
    /** Last positions by vid, for auto-continue. */
    private static final Map<String, Integer> lastPositions = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playing;
    private int position;
    private String vid;
    private String token;
    private boolean prepared = true;
    private boolean startWhenPrepared;
    private boolean autoContinue;

    private IPolyvOnPreparedListener2 onPreparedListener;
    private IPolyvOnPlayPauseListener onPlayPauseListener;
    private IPolyvOnGetCurrentPositionListener onGetCurrentPositionListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            position = Math.min(DURATION_MS, position + TICK_MS);
            if (onGetCurrentPositionListener != null) {
                onGetCurrentPositionListener.onGet(position);
            }
            if (position >= DURATION_MS) {
                playing = false;
                if (vid != null) {
                    lastPositions.remove(vid);
                }
                if (onPlayPauseListener != null) {
                    onPlayPauseListener.onCompletion();
                }
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    private final Runnable prepare = new Runnable() {
        @Override
        public void run() {
            prepared = true;
            if (autoContinue && lastPositions.containsKey(vid)) {
                position = lastPositions.get(vid);
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
            if (startWhenPrepared) {
                startWhenPrepared = false;
                start();
            }
        }
    };

    public PolyvVideoView(Context context) {
        super(context);
    }

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Viewer token for the next setVid; the stand-in keeps it. */
    public void setToken(String token) {
        this.token = token;
    }

    /** Loads vid (any bitrate, from the net or a download alike); an empty vid loads nothing. */
    public void setVid(String vid, int bitrate, boolean mustFromLocal) {
        stopPlayback();
        handler.removeCallbacks(prepare);
        startWhenPrepared = false;
        position = 0;
        this.vid = vid;
        prepared = false;
        if (!TextUtils.isEmpty(vid)) {
            handler.postDelayed(prepare, PREPARE_MS);
        }
    }

    public void setAutoContinue(boolean autoContinue) {
        this.autoContinue = autoContinue;
    }

    public void setOnPreparedListener(IPolyvOnPreparedListener2 listener) {
        this.onPreparedListener = listener;
    }

    public void setOnPlayPauseListener(IPolyvOnPlayPauseListener listener) {
        this.onPlayPauseListener = listener;
    }

    public void setOnGetCurrentPositionListener(IPolyvOnGetCurrentPositionListener listener) {
        this.onGetCurrentPositionListener = listener;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void start() {
        if (playing) {
            return;
        }
        if (!prepared) {
            startWhenPrepared = vid != null && !vid.isEmpty();
            return;
        }
        if (position >= DURATION_MS) {
            position = 0;
        }
        playing = true;
        handler.postDelayed(tick, TICK_MS);
        if (onPlayPauseListener != null) {
            onPlayPauseListener.onPlay();
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (stopPlayback() && onPlayPauseListener != null) {
            onPlayPauseListener.onPause();
        }
    }

    /** Position in ms. */
    public int getCurrentPosition() {
        return position;
    }

    /** Length in ms; 0 until prepared. */
    public int getDuration() {
        return prepared ? DURATION_MS : 0;
    }

    /** Moves to ms (clamped to 0..60000); whether it plays is unchanged. */
    public void seekTo(int position) {
        this.position = Math.max(0, Math.min(DURATION_MS, position));
    }

    /** Stops without telling the listeners and drops them. */
    public void destroy() {
        stopPlayback();
        handler.removeCallbacks(prepare);
        startWhenPrepared = false;
        onPreparedListener = null;
        onPlayPauseListener = null;
        onGetCurrentPositionListener = null;
    }

    private boolean stopPlayback() {
        boolean was = playing;
        playing = false;
        handler.removeCallbacks(tick);
        if (was && vid != null && position < DURATION_MS) {
            lastPositions.put(vid, position);
        }
        return was;
    }
}
