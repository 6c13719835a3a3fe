/*
 * isSelected sits outside the constructor, so equals, hashCode and copy ignore it.
 */
package com.quavonex.main.network.model

data class QuestionTypeItem(
    val id: Int,
    val name: String,
    val questionCount: Int?
) {
    /**
     * 前端计算数据
     */
    var isSelected = false
}
