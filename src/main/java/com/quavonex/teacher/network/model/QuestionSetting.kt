/*
 * Records how many questions of one type and difficulty to select, with an optional score.
 */
package com.quavonex.teacher.network.model

data class QuestionSetting(
        val id: Int,
        val type: String = "",
        val degree: QuestionDegreeBean,
        var count: Int = 0,
        val totalCount: Int = 0,
        var score: Int? = null,
        var isSelected: Boolean = false
) {
    fun getDifficulty() = degree.degreeName ?: ""

    /**
     * Clamps the count to 0..totalCount, so 15 with a totalCount of 10 gives 10.
     */
    fun inputCount(number: Int) {
        count = number
        if (number < 0) {
            count = 0
        }
        if (number > totalCount) {
            count = totalCount
        }
    }
}
