package com.quavonex.english.network.model

import java.io.Serializable

//单节结果计算
data class ChapterResult(
    val totalScore: Double,
    val standardScore: Double,
    val fluencyScore: Double,
    val accuracyScore: Double,
    val integrityScore: Double,
    var duration: Long,
    var evaluate: String = "",
) : Serializable
