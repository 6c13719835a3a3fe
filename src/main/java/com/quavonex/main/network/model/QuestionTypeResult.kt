package com.quavonex.main.network.model

// 题型列表响应
data class QuestionTypeResult(
    val list: List<QuestionTypeItem>?
)
