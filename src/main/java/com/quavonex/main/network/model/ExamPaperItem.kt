/*
 * Exam paper record; every field except id may be null.
 */
package com.quavonex.main.network.model

data class ExamPaperItem(
    val id: Int,
    val name: String?,
    val unlockLimit:Int?,
    val submitStatus:Int?,
    val price:Double?,
    val goodsType:Int?
)
