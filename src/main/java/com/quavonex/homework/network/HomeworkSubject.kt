/*
 * A subject with a nullable id and a mutable selection flag that starts unselected.
 */
package com.quavonex.homework.network

data class HomeworkSubject(val id: Int?, val name: String, var isSelected: Boolean = false)
