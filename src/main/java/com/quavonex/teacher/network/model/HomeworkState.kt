/*
 * Pairs two integer codes, type and status, for a homework.
 */
package com.quavonex.teacher.network.model

data class HomeworkState(val type: Int, val status: Int)
