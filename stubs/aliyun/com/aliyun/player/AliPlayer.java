/*
 * Plain stand-in for the Aliyun player SDK (and its demo modules alivcplayerexpand and
 * aliyunplayerbase), which can't be had: lets the app's code run; only the members this app
 * calls.
 */
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

/**
 * A player that decodes nothing. Every source lasts a fixed 60 s. prepare() reports prepared
 * 100 ms later; while started, the position advances on the main thread (by 500 ms times the
 * speed every 500 ms) and is reported as InfoCode.CurrentPosition; at the end the state becomes
 * completion (6) and onCompletion is called. start() before prepared starts once prepared, and
 * start() after completion plays again from 0. All callbacks run on the main thread.
 */
public class AliPlayer implements IPlayer {
    private static final int IDLE = 0;
    private static final int INITIALIZED = 1;
    private static final int PREPARED = 2;
    private static final int STOPPED = 5;
    private static final int COMPLETION = 6;

    /**
     * Every source lasts this long here; the real player takes the duration from the media it
     * decodes.
     */
    private static final long DURATION_MS = 60_000L;
    private static final long PREPARE_DELAY_MS = 100L;
    private static final long TICK_MS = 500L;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnStateChangedListener onStateChangedListener;

    private CacheConfig cacheConfig;
    private Object source;
    private int state = IDLE;
    private boolean preparing;
    private boolean startWhenPrepared;
    private long position;
    private float speed = 1.0f;

    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            preparing = false;
            position = 0;
            setState(PREPARED);
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
            if (startWhenPrepared && state == PREPARED) {
                start();
            }
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != started) {
                return;
            }
            position = Math.min(DURATION_MS, position + (long) (TICK_MS * speed));
            reportPosition();
            if (position >= DURATION_MS) {
                setState(COMPLETION);
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    AliPlayer(Context context) {
    }

    /**
     * Kept but never read, so nothing is cached, unlike the real player.
     */
    public void setCacheConfig(CacheConfig config) {
        this.cacheConfig = config;
    }

    public void setDataSource(VidAuth vidAuth) {
        setSource(vidAuth);
    }

    /** Used by AliyunVodPlayerView.setLocalSource; a local file also plays as 60 s. */
    public void setDataSource(UrlSource urlSource) {
        setSource(urlSource);
    }

    private void setSource(Object newSource) {
        halt();
        source = newSource;
        position = 0;
        setState(newSource == null ? IDLE : INITIALIZED);
    }

    public void prepare() {
        if (source == null) {
            return;
        }
        halt();
        preparing = true;
        handler.postDelayed(prepared, PREPARE_DELAY_MS);
    }

    public void start() {
        if (preparing) {
            startWhenPrepared = true;
            return;
        }
        if (state == PREPARED || state == paused || state == COMPLETION) {
            if (state == COMPLETION) {
                position = 0;
            }
            startWhenPrepared = false;
            setState(started);
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, TICK_MS);
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (state == started) {
            handler.removeCallbacks(tick);
            setState(paused);
        }
    }

    /** Stops playback; prepare() is needed before it can play again. */
    public void stop() {
        halt();
        position = 0;
        if (state != IDLE && state != INITIALIZED) {
            setState(STOPPED);
        }
    }

    public void release() {
        halt();
        handler.removeCallbacksAndMessages(null);
        source = null;
        state = IDLE;
        onPreparedListener = null;
        onCompletionListener = null;
        onErrorListener = null;
        onInfoListener = null;
        onStateChangedListener = null;
    }

    /** Moves to position (ms, clamped to the duration) and reports it; playing state is kept. */
    public void seekTo(long position, SeekMode mode) {
        if (state < PREPARED || state == STOPPED) {
            return;
        }
        this.position = Math.max(0L, Math.min(DURATION_MS, position));
        if (state == COMPLETION && this.position < DURATION_MS) {
            setState(paused);
        }
        reportPosition();
    }

    public void setSpeed(float speed) {
        if (speed > 0f) {
            this.speed = speed;
        }
    }

    /** 60000 once prepared, 0 before. */
    public long getDuration() {
        return state >= PREPARED && state != STOPPED ? DURATION_MS : 0L;
    }

    /** Looping is never on here. */
    public boolean isLoop() {
        return false;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    /** Never called: nothing here can fail. */
    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.onStateChangedListener = listener;
    }

    private void halt() {
        handler.removeCallbacks(prepared);
        handler.removeCallbacks(tick);
        preparing = false;
        startWhenPrepared = false;
    }

    private void reportPosition() {
        if (onInfoListener != null) {
            onInfoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, position));
        }
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChanged(newState);
        }
    }
}
