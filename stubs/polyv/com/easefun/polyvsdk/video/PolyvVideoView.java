/*
 * Plain stand-in for the Polyv video SDK, which can't be had: lets the app's code run; only the
 * members this app calls.
 */
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The video view, an empty FrameLayout that decodes nothing. Every video lasts a fixed 60 s:
 * while started, the position advances on the main thread every 500 ms; at the end it stops
 * playing and stays at the end until seekTo or start (which plays again from 0).
 */
public class PolyvVideoView extends FrameLayout {
    private static final int DURATION_MS = 60_000;
    private static final int TICK_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playing;
    private int position;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            position = Math.min(DURATION_MS, position + TICK_MS);
            if (position >= DURATION_MS) {
                playing = false;
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public PolyvVideoView(Context context) {
        super(context);
    }

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void start() {
        if (playing) {
            return;
        }
        if (position >= DURATION_MS) {
            position = 0;
        }
        playing = true;
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    /** Position in ms. */
    public int getCurrentPosition() {
        return position;
    }

    /** Moves to ms (clamped to 0..60000); whether it plays is unchanged. */
    public void seekTo(int position) {
        this.position = Math.max(0, Math.min(DURATION_MS, position));
    }
}
