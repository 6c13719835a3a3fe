/*
 * Homework lists grouped by state, and each group may be null.
 */
package com.quavonex.homework.network

data class HomeworkListResult(
    val approval: List<HomeworkItem>?,
    val unfinished: List<HomeworkItem>?,
    val finished: List<HomeworkItem>?,
)
