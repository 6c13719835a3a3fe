/*
 * Models one node of a practice catalog tree, read from JSON by Gson, for an expandable-node
 * adapter. Children go in through addChild, which fills a backing list that is created on demand.
 * childNode gives the adapter a fresh copy of that list on each read. itemType uses that copy
 * together with the level to choose a root chapter, chapter or section.
 */
package com.quavonex.homework.network

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.annotations.SerializedName

/**
 * 目录
 */
data class PracticeCatalog(
    val id: Int = 0,
    val parentId: Int? = null,
    val level: Int = 0,
    @SerializedName("nodeType") val nodeCourseType: Int = 0,
    val name: String? = "",
) : BaseExpandNode() {

    companion object {
        const val TYPE_ROOT_CHAPTER = 1
        const val TYPE_CHAPTER = 2
        const val TYPE_SECTION = 3
    }

    val isRoot: Boolean
        get() = level == 1

    private var list: MutableList<PracticeCatalog>? = null

    fun addChild(child: PracticeCatalog) {
        childList.add(child)
    }

    /**
     * Creates the backing list on first read, so addChild and later reads never see null.
     */
    val childList: MutableList<PracticeCatalog>
        get() {
            if (list == null) {
                list = ArrayList()
            }
            return list!!
        }

    /**
     * Builds a new ArrayList on every access, so edits to the returned list do not reach
     * childList.
     */
    override val childNode: MutableList<BaseNode>
        get() = ArrayList(childList)

    // 无子节点为节，否则按层级区分根章节和章节
    val itemType: Int
        get() {
            return if (childNode.isEmpty()) {
                TYPE_SECTION
            } else {
                // 1 为根章节
                if (isRoot) {
                    TYPE_ROOT_CHAPTER
                } else {
                    TYPE_CHAPTER
                }
            }
        }


    val homeworkTypeList: ArrayList<Int> = arrayListOf() // 当前章节未完成和未批阅的作业类型
    val finishedTypeList: ArrayList<Int> = arrayListOf() // 当前章节已完成和已批阅的作业类型
}
