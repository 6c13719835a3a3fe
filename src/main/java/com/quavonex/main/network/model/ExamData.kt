/*
 * Groups the banners, catalogs (as list) and textbooks (as bookList) from one JSON response, and
 * any of them may be null.
 */
package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName

data class ExamData(
    val banners: List<BannerItem>?,
    @SerializedName("catalogs") val list: List<ExamPaperItem>?,
    @SerializedName("textbooks") val bookList: List<BookItem>?,
)
