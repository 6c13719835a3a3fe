package com.quavonex.speech

import android.os.Bundle
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SynthesizerListener

/**
 * Synthesis callbacks with empty bodies, so a caller overrides only the ones it needs.
 */
abstract class TtsListener : SynthesizerListener {
    override fun onSpeakBegin() {}

    override fun onBufferProgress(percent: Int, beginPos: Int, endPos: Int, info: String?) {}

    override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {}

    /**
     * A null error means synthesis ended without one.
     */
    override fun onCompleted(error: SpeechError?) {}

    override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {}
}
