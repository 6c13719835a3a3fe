/*
 * Wraps a list of homework items, and the list may be null.
 */
package com.quavonex.teacher.network.model

data class HomeworkListResult(
    val list: List<HomeworkItem>?
)
