/*
 * Turns a popup record into display flags: popType 2 means an image popup, jumpType picks the jump
 * target and jumpParam gives its id.
 */
package com.quavonex.main.network.model

/**
 * Main dialog data
 */
data class MainDialogData(
    val id: Int,
    private val popType: Int?,
    private val jumpType: Int?,
    private val jumpParam: Int?,
    val title: String?,
    val content: String?,
    private val updateTime: String?,
    private val imgUrl: String?
) {
    /**
     * A null updateTime yields the literal string "null".
     */
    val sign: String get() = updateTime.toString()

    val imageUrl: String get() = imgUrl ?: ""
    val isImage: Boolean get() = popType == 2

    val needJump: Boolean get() = (jumpType ?: 0) > 0

    val jumpCourseDetail: Boolean get() = jumpType == 1
    val jumpTest: Boolean get() = jumpType == 2
    val courseId: Int get() = jumpParam ?: 0

    val testItemId: Int get() = jumpParam ?: 0

    /**
     * Types 3 and 5 both open match info; matchType then maps 5 to 2 and 3 to 1.
     */
    val jumpMatchInfo: Boolean get() = jumpType == 3 || jumpType == 5
    val matchType: Int get() = if (jumpType == 5) 2 else 1

    val matchId: Int get() = jumpParam ?: 0

    val jumpMine: Boolean get() = jumpType == 4
}
