/*
 * Plain stand-in for the iFlytek speech SDK (MSC), which can't be had: lets the app's code run;
 * only the members this app calls.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text-to-speech engine. Nothing is played: startSpeaking walks through the text one word per
 * step (100 ms at the default "speed" of 50, shorter when faster) on the main thread and reports
 * begin, progress and completion to the listener. isSpeaking stays true while paused.
 */
public class SpeechSynthesizer {
    private static final long STEP_MS = 100L;
    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{N}'\u2019-]+");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();

    private SynthesizerListener listener;
    private String text;
    private final List<int[]> words = new ArrayList<>();
    private int nextWord;
    private boolean speaking;
    private boolean paused;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!speaking || paused) {
                return;
            }
            SynthesizerListener l = listener;
            if (nextWord < words.size()) {
                int[] span = words.get(nextWord);
                nextWord++;
                int percent = nextWord * 100 / words.size();
                if (l != null) {
                    l.onSpeakProgress(percent, span[0], span[1]);
                }
                handler.postDelayed(this, stepMillis());
            } else {
                finish();
                if (l != null) {
                    l.onCompleted(null);
                }
            }
        }
    };

    private final Runnable begin = new Runnable() {
        @Override
        public void run() {
            SynthesizerListener l = listener;
            if (!speaking || l == null) {
                return;
            }
            l.onSpeakBegin();
            l.onBufferProgress(100, 0, text.length(), null);
        }
    };

    private SpeechSynthesizer() {
    }

    /** Creates an engine; listener.onInit(0) follows on the main thread. */
    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return synthesizer;
    }

    /** A null value removes the parameter; ("params", null) clears them all. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    /** Returns 0 when speaking starts, or a non-zero code for empty text. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        if (text == null || text.isEmpty()) {
            return 10109;
        }
        this.text = text;
        this.listener = listener;
        words.clear();
        Matcher m = WORD.matcher(text);
        while (m.find()) {
            words.add(new int[]{m.start(), m.end()});
        }
        if (words.isEmpty()) {
            words.add(new int[]{0, text.length()});
        }
        nextWord = 0;
        speaking = true;
        paused = false;
        handler.post(begin);
        handler.postDelayed(step, stepMillis());
        return 0;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void pauseSpeaking() {
        if (speaking && !paused) {
            paused = true;
            handler.removeCallbacks(step);
        }
    }

    public void resumeSpeaking() {
        if (speaking && paused) {
            paused = false;
            handler.postDelayed(step, stepMillis());
        }
    }

    /** Ends the session without calling onCompleted. */
    public void stopSpeaking() {
        finish();
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }

    private void finish() {
        speaking = false;
        paused = false;
        handler.removeCallbacks(step);
        handler.removeCallbacks(begin);
        listener = null;
    }

    private long stepMillis() {
        int speed = 50;
        try {
            String s = params.get("speed");
            if (s != null) {
                speed = Integer.parseInt(s.trim());
            }
        } catch (NumberFormatException ignored) {
        }
        speed = Math.max(1, Math.min(100, speed));
        return Math.max(20L, STEP_MS * 50 / speed);
    }
}
