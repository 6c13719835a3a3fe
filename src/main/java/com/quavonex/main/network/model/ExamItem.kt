/*
 * Exam entry whose getters turn raw server fields into a purchase flag and non-null ids.
 */
package com.quavonex.main.network.model

data class ExamItem constructor(
    val id: Int,
    val name: String,
    val isBuy: Int,
    val icon: String?,
    val tagId: Int?,
    val majorTypeId: Int?,
    val commodityId: Int?,
) {
    val hasPurchased: Boolean
        get() {
            // Only an isBuy of exactly 1 counts as purchased, and every other value gives false.
            return isBuy == 1
        }
    /**
     * A null commodityId falls back to 0, and subjectId does the same for majorTypeId.
     */
    val goodsId: Int
        get() {
            return commodityId ?: 0
        }
    val subjectId: Int
        get() {
            return majorTypeId ?: 0
        }

}
