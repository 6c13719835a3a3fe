/*
 * One page of questions from records; noMoreData holds once current reaches pages, for example
 * page 3 of 3.
 */
package com.quavonex.edu.questionbank.network.model

import com.google.gson.annotations.SerializedName

data class QuestionList(
    val pages: Int,
    val total: Int?,
    val current: Int,
    @SerializedName("records")
    val list: List<QuestionData>
) {
    val noMoreData: Boolean
        get() = current >= pages
}
