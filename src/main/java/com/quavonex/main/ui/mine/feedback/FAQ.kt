package com.quavonex.main.ui.mine.feedback

/**
 * 常见问题（personalCenter/getCommonProblems）
 */
data class FAQ(
    val title: String?,
    val content: String?
)
