/*
 * Pairs a homework type code with a status code as one serializable value.
 */
package com.quavonex.homework.network

import java.io.Serializable

data class HomeworkState(val type: Int, val status: Int) : Serializable
