/*
 * Carries a report's accuracy, score and duration strings, and answer counts.
 */
package com.quavonex.teacher.network.model

data class ReportInfo(val accuracy: Double, val score: String, val duration: String, val correctCount: Int, val incorrectCount: Int, val unansweredCount: Int)
