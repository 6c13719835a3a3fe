/*
 * Holds an id, name, optional icon and an ExamItem list read from the classificationList key.
 */
package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName

data class TestItem(
    val id: Int,
    val name: String,
    val icon: String?,
    @SerializedName("classificationList")
    val list: List<ExamItem>
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var isSelected = false

    val isEmpty: Boolean
        get() = list.isEmpty()
}
