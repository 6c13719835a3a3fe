/*
 * Plain stand-in for the iFlytek speech SDK (MSC), which can't be had: lets the app's code run;
 * only the members this app calls.
 */
package com.iflytek.cloud;

import android.os.Bundle;

/**
 * Callbacks of one synthesis session. The stand-in calls them on the main thread: onSpeakBegin,
 * onBufferProgress, onSpeakProgress for each word, then onCompleted(null).
 */
public interface SynthesizerListener {
    void onSpeakBegin();

    /** percent of the text buffered, with the buffered character range [beginPos, endPos). */
    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    /** percent of the text spoken, with the character range [beginPos, endPos) being spoken. */
    void onSpeakProgress(int percent, int beginPos, int endPos);

    /** error is null when the text was spoken to the end. */
    void onCompleted(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
