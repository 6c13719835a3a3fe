/*
 * Leaf node in the material tree with no children. It derives its icon and its absolute URL from
 * materialType and filePath. isSelected is declared in the body, so equals, hashCode and copy
 * ignore it.
 */
package com.quavonex.course.ui.detail.material

import com.chad.library.adapter.base.entity.node.BaseNode
import com.quavonex.course.R

data class MaterialItem(
    val id: Int,
    val materialType: Int?,
    val name: String?,
    val filePath: String?
) : BaseNode() {
    var isSelected = false

    override val childNode: MutableList<BaseNode>? = null

    val icon: Int
        get() {
            // Type 2 maps to the media icon and 3 to the teaching-plan icon; any other value, null
            // included, maps to the courseware icon.
            return when (materialType) {
                2 -> {
                    R.drawable.ic_material_media
                }
                3 -> {
                    R.drawable.ic_material_teaching_plan
                }
                else -> {
                    R.drawable.ic_material_courseware
                }
            }
        }

    val url: String
        get() {
            // A null or empty path yields ""; values starting with "http" (https too) pass through
            // unchanged, and the rest are appended to a fixed base.
            if (filePath.isNullOrEmpty()) return ""
            return if (filePath.startsWith("http")) filePath else "http://material-files.example/$filePath"
        }

    val isMedia: Boolean
        get() {
            return materialType != null && materialType == 3
        }
}
