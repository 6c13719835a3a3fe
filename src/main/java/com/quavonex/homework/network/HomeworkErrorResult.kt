/*
 * Response body shared by the error and recommended homework lists.
 */
package com.quavonex.homework.network

data class HomeworkErrorResult(
    val list: List<HomeworkItem>,
)
