/*
 * Represents a catalog entry as an expandable tree node: children go in through addChild, the
 * adapter reads them through childNode, and itemType picks the row kind.
 */
package com.quavonex.teacher.network.model

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.annotations.SerializedName

data class PracticeCatalog(
    val id: Int = 0,
    val parentId: Int? = null,
    val level: Int = 0,
    @SerializedName("nodeType")
    val nodeCourseType: Int = 0,
    val name: String? = ""
) : BaseExpandNode() {

    private var list: MutableList<PracticeCatalog>? = null

    // Created on first access
    val childList: MutableList<PracticeCatalog>
        get() {
            if (list == null) list = arrayListOf()
            return list!!
        }

    val homeworkTypeList: ArrayList<Int> = arrayListOf()

    val finishedTypeList: ArrayList<Int> = arrayListOf()

    fun addChild(child: PracticeCatalog) {
        childList.add(child)
    }

    /**
     * With no children it is a section; with children, level 1 gives a root chapter and any other
     * level a chapter.
     */
    val itemType: Int get() {
        return if (childNode.isEmpty()) TYPE_SECTION else {
            if (isRoot) TYPE_ROOT_CHAPTER else TYPE_CHAPTER
        }
    }

    val isRoot: Boolean get() {
        return level == 1
    }

    val hasHomework: Boolean
        get() = homeworkTypeList.isNotEmpty()

    /**
     * Toggles membership, so two calls with the same type leave the list unchanged.
     */
    fun addOrRemove(type: Int) {
        if (homeworkTypeList.contains(type)) {
            homeworkTypeList.remove(type)
        } else {
            homeworkTypeList.add(type)
        }
    }

    /**
     * Returns a fresh copy on each call, so changes to it never reach childList.
     */
    override val childNode: MutableList<BaseNode>
        get() = ArrayList<BaseNode>(childList)

    companion object {
        const val TYPE_ROOT_CHAPTER = 1
        const val TYPE_CHAPTER = 2
        const val TYPE_SECTION = 3
    }

}
