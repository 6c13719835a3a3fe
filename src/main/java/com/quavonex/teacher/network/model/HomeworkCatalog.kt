/*
 * A homework catalog node that the expandable-list adapter can show, built from Gson-parsed
 * fields. Children join a lazily created list through addChild, and childNode gives the adapter a
 * fresh copy of that list, so changes to the copy leave the tree unchanged. Each node keeps its
 * own selected homework types, which addOrRemove toggles and which the parent's hasContent checks.
 */
package com.quavonex.teacher.network.model

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.annotations.SerializedName

data class HomeworkCatalog(
    val id: Int = 0,
    val parentId: Int? = null,
    val level: Int = 0,
    @SerializedName("nodeType")
    val nodeCourseType: Int = 0,
    val name: String? = ""
) : BaseExpandNode() {
    private var list: MutableList<HomeworkCatalog>? = null

    val homeworkTypeList: ArrayList<Int> = ArrayList()
    val finishedTypeList: ArrayList<Int> = ArrayList()

    fun addChild(child: HomeworkCatalog) {
        childList.add(child)
    }

    val childList: MutableList<HomeworkCatalog> get() {
        if (list == null) {
            list = mutableListOf()
        }
        return list!!
    }

    override val childNode: MutableList<BaseNode>
        get() = ArrayList<BaseNode>(childList)

    // Nodes without children are shown as sections, the others as chapters
    val itemType: Int
        get() = if (childNode.isEmpty()) TYPE_SECTION else TYPE_CHAPTER

    val isRoot: Boolean
        get() = level == 1

    // True when any child has at least one homework type selected
    val hasContent: Boolean
        get() = childList.any { it.homeworkTypeList.isNotEmpty() }

    /**
     * Toggles the type: with [1, 3], passing 3 gives [1], and passing 3 again gives [1, 3].
     */
    fun addOrRemove(type: Int) {
        if (homeworkTypeList.contains(type)) {
            homeworkTypeList.remove(type)
        } else {
            homeworkTypeList.add(type)
        }
    }

    /**
     * Relies on the server's nodeType value 2.
     */
    val isWords: Boolean
        get() = nodeCourseType == 2

    companion object {
        const val TYPE_CHAPTER = 1
        const val TYPE_SECTION = 3
    }
}
