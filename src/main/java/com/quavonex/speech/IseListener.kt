package com.quavonex.speech

import android.os.Bundle
import com.iflytek.cloud.EvaluatorListener
import com.iflytek.cloud.EvaluatorResult
import com.iflytek.cloud.SpeechError

/**
 * Evaluation callbacks with empty bodies, so a caller overrides only the ones it needs.
 */
abstract class IseListener : EvaluatorListener {
    /**
     * Every callback is a no-op, so a subclass that overrides nothing ignores all evaluator
     * events.
     */
    override fun onVolumeChanged(volume: Int, data: ByteArray?) {}

    override fun onBeginOfSpeech() {}

    override fun onEndOfSpeech() {}

    override fun onResult(result: EvaluatorResult?, isLast: Boolean) {}

    override fun onError(error: SpeechError?) {}

    override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {}
}
