/*
 * Plain stand-in for the iFlytek speech SDK (MSC), which can't be had: lets the app's code run;
 * only the members this app calls.
 */
package com.iflytek.cloud;

import android.os.Bundle;

/**
 * Callbacks of one evaluation session. The stand-in calls them on the main thread:
 * onBeginOfSpeech, onVolumeChanged while "recording", onEndOfSpeech, then onResult(.., true).
 */
public interface EvaluatorListener {
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(EvaluatorResult result, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
