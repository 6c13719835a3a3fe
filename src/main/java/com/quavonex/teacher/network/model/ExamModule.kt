/*
 * Exam module parsed by Gson, with its subjects read from the classificationList key.
 */
package com.quavonex.teacher.network.model

import com.google.gson.annotations.SerializedName

data class ExamModule(
    val id: Int,
    val name: String?,
    val icon: String?,
    @SerializedName("classificationList")
    val list: List<SubjectItem>?
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy.
     */
    var isSelected: Boolean = false
}
