package com.quavonex.match.network.model

/**
 * 提交答案返回正确率
 */
data class WordsSubmitResult(
    val correctRate:String?
)
