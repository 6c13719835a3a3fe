/*
 * Holds one sentence and its translation, plus mutable state for speaking, recording, playback and
 * evaluation. Score getters read the attached ChapterResult and return 0.0 when none is set.
 */
package com.quavonex.english.network.model

import com.blankj.utilcode.util.FileUtils
import com.quavonex.common.app.AppData
import com.quavonex.speech.SpeechManager

data class ReadingItem(
        val textId: Int,
        val originText: String,
        val translateText: String,
        val vid: String) {
    var isSpeaking: Boolean = false
    var isSpeakingCompleted: Boolean = false
    var isRecording: Boolean = false
    var evaluateText = ""
    var evaluateScore = 0.0
    var result: ChapterResult? = null
    var isPlayingRecord = false
    var start = -1
    var end = -1
    var audioInfo: AudioInfo? = null

    /**
     * Counts as read once a positive score is stored; the default 0.0 means not yet evaluated.
     */
    val readingCompleted get() = evaluateScore > 0.0
    /**
     * Checks disk on each access, at the evaluator directory keyed by textId as a string.
     */
    val hasRecordFile
        get() =
            FileUtils.isFileExists(SpeechManager.getInstance().getEvaluatorFileDir(AppData.getInstance().context, textId.toString()))

    val totalScore: Double
        get() {
            return result?.totalScore ?: 0.0
        }

    val accuracyScore: Double
        get() {
            return result?.accuracyScore ?: 0.0
        }

    val fluencyScore: Double
        get() {
            return result?.fluencyScore ?: 0.0
        }

    val standardScore: Double
        get() {
            return result?.standardScore ?: 0.0
        }

    val integrityScore: Double
        get() {
            return result?.integrityScore ?: 0.0
        }

    /**
     * Clears start and the speaking and recording flags only; end, scores, result and playback
     * state are kept.
     */
    fun reset() {
        start = -1
        isSpeaking = false
        isSpeakingCompleted = false
        isRecording = false
    }
}
