/*
 * Models a tree of course material nodes read from JSON, where the "child" key fills each node's
 * children, and feeds that tree to an expandable node list. The children list is created on first
 * access, and each node's row type follows from whether it has children and from its level.
 */
package com.quavonex.course.ui.detail.material

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.annotations.SerializedName
import com.quavonex.course.R

data class MaterialCatalog(
    val id: Int,
    val name: String?,
    val level: Int,
    val materialType: Int?,
    val filePath: String?,
    val video: VideoInfo?,
    @SerializedName("child")
    var materials: ArrayList<MaterialCatalog>?
) : BaseExpandNode() {

    companion object {
        const val TYPE_ROOT_CHAPTER = 0
        const val TYPE_CHAPTER = 1
        const val TYPE_SECTION = 2
    }

    var isSelected: Boolean = false

    /**
     * Copies the children on each read, so edits to the returned list leave materials unchanged.
     */
    override val childNode: MutableList<BaseNode>
        get() = ArrayList<BaseNode>(getChildList())

    /**
     * Emptiness is checked first, so a level-1 node without children is a section.
     */
    fun getItemType(): Int {
        return if (getChildList().isEmpty()) {
            TYPE_SECTION
        } else if (level == 1) {
            TYPE_ROOT_CHAPTER
        } else {
            TYPE_CHAPTER
        }
    }

    fun getChildList(): MutableList<MaterialCatalog> {
        // Stores an empty list in place of null so callers always get the same mutable list.
        if (materials == null) {
            materials = ArrayList()
        }
        return materials!!
    }

    val isMedia: Boolean get() {
        return materialType != null && materialType == 3
    }

    val icon: Int get() {
        return when {
            materialType == 2 -> R.drawable.ic_material_media
            materialType == 3 -> R.drawable.ic_material_teaching_plan
            else -> R.drawable.ic_material_courseware
        }
    }

    val url: String get() {
        return if (filePath.isNullOrEmpty()) {
            ""
        } else if (filePath.startsWith("http")) {
            filePath
        } else {
            // Relative paths are resolved against the file storage host
            "http://materials.example/$filePath"
        }
    }
}
