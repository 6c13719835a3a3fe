package com.quavonex.main.network.model

/**
 * Goods entry whose cover is the first coverList entry, or an empty string when the list is null
 * or empty.
 */
data class TestSubjectGoods(
    val id: Int,
    val name: String?,
    val coverList: List<String>?
) {

    val cover:String
    get() = coverList?.run { firstOrNull() }?: ""
}
