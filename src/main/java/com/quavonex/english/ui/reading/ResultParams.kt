/*
 * Holds one text's practice result: its type, overall score, and optional sub-scores and duration
 * that default to zero.
 */
package com.quavonex.english.ui.reading

data class ResultParams(
    val textId: Int,
    val practiceType: Int,
    val comprehensiveScore: Double,
    val accuracyScore: Double = 0.0,
    val fluencyScore: Double = 0.0,
    val standardScore: Double = 0.0,
    val integrityScore: Double = 0.0,
    val practiceDuring: Int = 0
)
