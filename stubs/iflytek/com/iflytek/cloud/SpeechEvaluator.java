/*
 * Plain stand-in for the iFlytek speech SDK (MSC), which can't be had: lets the app's code run;
 * only the members this app calls.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pronunciation evaluator (ISE). There is no microphone: startEvaluating records nothing, but on
 * the main thread it reports onBeginOfSpeech after 200 ms, onVolumeChanged(0, ..) every 100 ms,
 * onEndOfSpeech after 1 s (or at once on stopEvaluating) and, 300 ms later, onResult(.., true)
 * with an evaluation XML that gives every word of the text the fixed score 80.
 *
 * <p>Result XML (ISE layout, scores as "%.6f"): {@code <xml_result>} then an element named after
 * the "category" parameter (read_word, read_sentence or read_chapter; default read_sentence)
 * with lan="en" or "cn" (from "language"), then {@code <rec_paper>}, then the total element
 * ({@code read_word} for read_word, {@code read_chapter} otherwise) with attributes content,
 * beg_pos, end_pos, total_score, accuracy_score, fluency_score, integrity_score, standard_score,
 * except_info="0", is_rejected ("true" only when the text has no word, then all scores are 0) and
 * word_count. Inside it, one {@code <sentence>} (content, beg_pos, end_pos, index, total_score,
 * word_count) per sentence of the text, or per word for read_word; inside each sentence one
 * {@code <word>} (content, beg_pos, end_pos, index, global_index, dp_message="0", property="0",
 * total_score) per word, holding one {@code <syll>} (content, beg_pos, end_pos, serr_msg="0",
 * syll_accent="0", syll_score) with one {@code <phone>} (content, beg_pos, end_pos,
 * dp_message="0"). Positions are plain 10 ms frames, 50 per word. A leading marker such as
 * "[word]" or "[content]" is not part of the text.
 *
 * <p>If "ise_audio_path" is set, a one-second silent 16 kHz mono WAV is written there at the end
 * of speech (when its folder exists), standing in for the recording.
 */
public class SpeechEvaluator {
    private static final float SCORE = 80.0f;
    private static final long BEGIN_MS = 200L;
    private static final long VOLUME_MS = 100L;
    private static final long END_MS = 1000L;
    private static final long RESULT_MS = 300L;
    private static final int FRAMES_PER_WORD = 50;
    private static final Pattern MARKER = Pattern.compile("\\[[A-Za-z_]+\\]");
    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{N}'\u2019-]+");
    private static final Pattern SENTENCE_END = Pattern.compile("[.!?\u3002\uff01\uff1f]+|\\n+");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();

    private EvaluatorListener listener;
    private String text;
    private String sessionParams;
    private boolean evaluating;
    private boolean recording;

    private final Runnable begin = new Runnable() {
        @Override
        public void run() {
            if (recording && listener != null) {
                listener.onBeginOfSpeech();
                handler.postDelayed(volume, VOLUME_MS);
            }
        }
    };

    private final Runnable volume = new Runnable() {
        @Override
        public void run() {
            if (recording && listener != null) {
                // The data is always empty here, while the SDK passes the audio chunk it has just
                // recorded.
                listener.onVolumeChanged(0, new byte[0]);
                handler.postDelayed(this, VOLUME_MS);
            }
        }
    };

    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            endOfSpeech();
        }
    };

    private final Runnable result = new Runnable() {
        @Override
        public void run() {
            EvaluatorListener l = listener;
            String xml = buildResult(text, sessionParams);
            evaluating = false;
            listener = null;
            if (l != null) {
                l.onResult(new EvaluatorResult(xml), true);
            }
        }
    };

    private SpeechEvaluator() {
    }

    /** Creates an evaluator; a non-null listener gets onInit(0) on the main thread. */
    public static SpeechEvaluator createEvaluator(Context context, final InitListener listener) {
        SpeechEvaluator evaluator = new SpeechEvaluator();
        if (listener != null) {
            evaluator.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return evaluator;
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

    /**
     * Starts a session for text; params may be null or "key=value" pairs separated by commas,
     * which override setParameter values for this session. Returns 0.
     */
    public int startEvaluating(String text, String params, EvaluatorListener listener) {
        cancelSession();
        this.text = text == null ? "" : text;
        this.sessionParams = params;
        this.listener = listener;
        evaluating = true;
        recording = true;
        handler.postDelayed(begin, BEGIN_MS);
        handler.postDelayed(end, END_MS);
        // This is always 0 here; the SDK returns a nonzero error code when a session cannot start.
        return 0;
    }

    public boolean isEvaluating() {
        return evaluating;
    }

    /** Ends the "recording" now; the result still follows. */
    public void stopEvaluating() {
        if (recording) {
            handler.removeCallbacks(end);
            endOfSpeech();
        }
    }

    public boolean destroy() {
        cancelSession();
        return true;
    }

    private void cancelSession() {
        handler.removeCallbacks(begin);
        handler.removeCallbacks(volume);
        handler.removeCallbacks(end);
        handler.removeCallbacks(result);
        evaluating = false;
        recording = false;
        listener = null;
    }

    private void endOfSpeech() {
        if (!recording) {
            return;
        }
        recording = false;
        handler.removeCallbacks(begin);
        handler.removeCallbacks(volume);
        writeSilentWav(param("ise_audio_path", sessionParams));
        if (listener != null) {
            listener.onEndOfSpeech();
        }
        handler.postDelayed(result, RESULT_MS);
    }

    private String param(String key, String extra) {
        if (extra != null) {
            for (String pair : extra.split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).trim().equals(key)) {
                    return pair.substring(eq + 1).trim();
                }
            }
        }
        return params.get(key);
    }

    private String buildResult(String text, String extra) {
        String category = param("category", extra);
        if (!"read_word".equals(category) && !"read_chapter".equals(category)) {
            category = "read_sentence";
        }
        String language = param("language", extra);
        String lan = language != null && language.startsWith("zh") ? "cn" : "en";

        String body = MARKER.matcher(text).replaceAll(" ").trim();

        // Each inner list is one sentence; an entry is the word's text.
        List<List<String>> sentences = new ArrayList<>();
        if ("read_word".equals(category)) {
            Matcher m = WORD.matcher(body);
            while (m.find()) {
                List<String> one = new ArrayList<>();
                one.add(m.group());
                sentences.add(one);
            }
        } else {
            for (String part : SENTENCE_END.split(body)) {
                List<String> words = new ArrayList<>();
                Matcher m = WORD.matcher(part);
                while (m.find()) {
                    words.add(m.group());
                }
                if (!words.isEmpty()) {
                    sentences.add(words);
                }
            }
        }
        int wordCount = 0;
        for (List<String> s : sentences) {
            wordCount += s.size();
        }
        boolean rejected = wordCount == 0;
        String score = score(rejected ? 0f : SCORE);
        String total = "read_word".equals(category) ? "read_word" : "read_chapter";

        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" ?>\n<xml_result>\n");
        sb.append("<").append(category).append(" lan=\"").append(lan).append("\" type=\"study\">\n");
        sb.append("<rec_paper>\n");
        sb.append("<").append(total)
                .append(attr("accuracy_score", score))
                .append(attr("beg_pos", "0"))
                .append(attr("content", body))
                .append(attr("end_pos", String.valueOf(wordCount * FRAMES_PER_WORD)))
                .append(attr("except_info", "0"))
                .append(attr("fluency_score", score))
                .append(attr("integrity_score", score))
                .append(attr("is_rejected", rejected ? "true" : "false"))
                .append(attr("standard_score", score))
                .append(attr("total_score", score))
                .append(attr("word_count", String.valueOf(wordCount)))
                .append(">\n");
        int globalIndex = 0;
        for (int si = 0; si < sentences.size(); si++) {
            List<String> words = sentences.get(si);
            int sBeg = globalIndex * FRAMES_PER_WORD;
            int sEnd = (globalIndex + words.size()) * FRAMES_PER_WORD;
            sb.append("<sentence")
                    .append(attr("beg_pos", String.valueOf(sBeg)))
                    .append(attr("content", join(words)))
                    .append(attr("end_pos", String.valueOf(sEnd)))
                    .append(attr("index", String.valueOf(si)))
                    .append(attr("total_score", score))
                    .append(attr("word_count", String.valueOf(words.size())))
                    .append(">\n");
            for (int wi = 0; wi < words.size(); wi++) {
                String word = words.get(wi);
                String beg = String.valueOf(globalIndex * FRAMES_PER_WORD);
                String endPos = String.valueOf((globalIndex + 1) * FRAMES_PER_WORD);
                sb.append("<word")
                        .append(attr("beg_pos", beg))
                        .append(attr("content", word))
                        .append(attr("dp_message", "0"))
                        .append(attr("end_pos", endPos))
                        .append(attr("global_index", String.valueOf(globalIndex)))
                        .append(attr("index", String.valueOf(wi)))
                        .append(attr("property", "0"))
                        .append(attr("total_score", score))
                        .append(">\n");
                sb.append("<syll")
                        .append(attr("beg_pos", beg))
                        .append(attr("content", word))
                        .append(attr("end_pos", endPos))
                        .append(attr("serr_msg", "0"))
                        .append(attr("syll_accent", "0"))
                        .append(attr("syll_score", score))
                        .append(">\n");
                sb.append("<phone")
                        .append(attr("beg_pos", beg))
                        .append(attr("content", word.toLowerCase(Locale.ROOT)))
                        .append(attr("dp_message", "0"))
                        .append(attr("end_pos", endPos))
                        .append("/>\n");
                sb.append("</syll>\n</word>\n");
                globalIndex++;
            }
            sb.append("</sentence>\n");
        }
        sb.append("</").append(total).append(">\n");
        sb.append("</rec_paper>\n");
        sb.append("</").append(category).append(">\n");
        sb.append("</xml_result>\n");
        return sb.toString();
    }

    private static String score(float value) {
        return String.format(Locale.ROOT, "%.6f", value);
    }

    private static String join(List<String> words) {
        StringBuilder sb = new StringBuilder();
        for (String w : words) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(w);
        }
        return sb.toString();
    }

    private static String attr(String name, String value) {
        StringBuilder sb = new StringBuilder(" ").append(name).append("=\"");
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\n': sb.append("&#10;"); break;
                default: sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    /** One second of 16 kHz, 16-bit mono silence. */
    private static void writeSilentWav(String path) {
        if (path == null || path.isEmpty()) {
            return;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        int sampleRate = 16000;
        int dataSize = sampleRate * 2;
        byte[] wav = new byte[44 + dataSize];
        putAscii(wav, 0, "RIFF");
        putIntLE(wav, 4, 36 + dataSize);
        putAscii(wav, 8, "WAVE");
        putAscii(wav, 12, "fmt ");
        putIntLE(wav, 16, 16);
        wav[20] = 1; // PCM
        wav[22] = 1; // mono
        putIntLE(wav, 24, sampleRate);
        putIntLE(wav, 28, sampleRate * 2);
        wav[32] = 2; // block align
        wav[34] = 16; // bits per sample
        putAscii(wav, 36, "data");
        putIntLE(wav, 40, dataSize);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(wav);
        } catch (IOException ignored) {
        }
    }

    private static void putAscii(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putIntLE(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
        b[at + 2] = (byte) (v >> 16);
        b[at + 3] = (byte) (v >> 24);
    }
}
