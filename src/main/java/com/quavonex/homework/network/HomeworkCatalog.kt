/*
 * Catalog tree node decoded by Gson and shown through the adapter library's expandable nodes.
 * Children are added with addChild, and the adapter reads them through childNode.
 */
package com.quavonex.homework.network

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HomeworkCatalog(
    val id: Int = 0,
    val parentId: Int? = null,
    val level: Int = 0,
    @SerializedName("nodeType")
    val nodeCourseType: Int = 0,
    val name: String? = "",
    val bizType:Int? = null,
):BaseExpandNode(),Serializable{

    /**
     * Starts as null and is created the first time childList is read.
     */
    private var list: MutableList<HomeworkCatalog>? = null

    fun addChild(child: HomeworkCatalog){
        childList.add(child)
    }

    val childList:MutableList<HomeworkCatalog>
        get() {
            if (list==null){
                list = mutableListOf()
            }
            return list!!
        }

    /**
     * Returns a new copy on each read, so adding to the returned list does not change this node's
     * children.
     */
    override val childNode: MutableList<BaseNode>?
        get() = ArrayList(childList)

    /**
     * Level 1 counts as a root.
     */
    fun isRoot():Boolean = level == 1

    val homeworkTypeList = ArrayList<Int>()
    val finishedTypeList = ArrayList<Int>()
}
