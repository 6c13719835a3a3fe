/*
 * Per-text reading record whose scores may all be null; only audioFile and original can change
 * after construction.
 */
package com.quavonex.english.network.model

data class ReadingData(
    val textId: Int?,
    val content: String?,
    val paraphrase: String?,
    val comprehensiveScore: Double?,
    val accuracyScore: Double?,
    val standardScore: Double?,
    val fluencyScore: Double?,
    val integrityScore: Double?,
    var audioFile: String?,
    var original: String?,
)
