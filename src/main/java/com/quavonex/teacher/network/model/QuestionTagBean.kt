/*
 * Holds a question tag as a numeric id and display name.
 */
package com.quavonex.teacher.network.model

data class QuestionTagBean(
    val id: Int,
    val name: String
)
