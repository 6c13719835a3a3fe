/*
 * Describes a subject entry whose nullable ids read back as zero when missing.
 */
package com.quavonex.teacher.network.model

/**
 * 科目项
 */
data class SubjectItem(
    val id: Int,
    val name: String,
    val majorTypeId: Int?,//专业id
    val icon: String?,
    val tagId: Int?,
    val commodityId: Int?
) {
    /**
     * A null majorTypeId maps to 0.
     */
    fun getSubjectId(): Int {
        return majorTypeId ?: 0
    }

    fun getGoodsId(): Int {
        return commodityId ?: 0
    }
}
