/*
 * Module read from the title, iconPath and relateBizType keys, then classified by type.
 */
package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName

data class WordLibraryModule(
    @SerializedName("title") val name: String,
    val id: Int,
    @SerializedName("iconPath") val icon: String?,
    @SerializedName("relateBizType") val type: Int,
    val isHidden: Int?
) {
    /**
     * Each helper tests type alone, so any other value makes all three false.
     */
    fun isRecordModule(): Boolean = type == 0
    fun isQuestionChallenge(): Boolean = type == 7
    fun isPoints(): Boolean = type == 6
}
