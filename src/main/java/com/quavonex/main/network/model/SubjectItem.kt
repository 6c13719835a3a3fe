/*
 * Subject id and name, with a mutable selection flag.
 */
package com.quavonex.main.network.model

/**
 * @Description：科目（id 与名称），可标记为选中
 */

data class SubjectItem(
    val id: Int,
    val name: String?
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var isSelected: Boolean = false
}
