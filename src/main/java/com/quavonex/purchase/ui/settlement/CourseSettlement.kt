package com.quavonex.purchase.ui.settlement

import com.google.gson.annotations.SerializedName

/**
 * The settlement of one course, test, exam paper, book or teacher book (shopping/orderAndSettlement).
 * The keys are those of the order detail; every field is nullable because a missing key leaves it
 * null.
 */
data class CourseSettlement(
    @SerializedName("name")
    val courseName: String?,
    @SerializedName("url")
    val courseCover: String?,
    @SerializedName("price")
    val currentPrice: Double?, // 现价
    val originalPrice: Double?, // 原价
    @SerializedName("reductionPrice")
    val reduction: Double?, // 立减
    @SerializedName("amountPayable")
    val finalPrice: Double? // 应付
)
