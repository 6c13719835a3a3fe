/*
 * Models one node of a practice catalog tree read by Gson and exposes it as an expandable node for
 * the adapter library. addChild numbers children by position, childNode hands out a copy of the
 * child list, and the type and state getters derive from level, child count and the status fields.
 */
package com.quavonex.course.network.model

import android.graphics.Color
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.annotations.SerializedName

data class PracticeCatalog(
    val id: Int,
    val parentId: Int?,
    val name: String,
    var recordId: Int?,
    val level: Int,

    @SerializedName("questionErrorCount")
    val incorrectCount: Int?,

    /**
     * 1：已交卷
     */
    var submitStatus: Int?,
    var completeStatus: Int?,
    var bizType: Int?
) : BaseExpandNode() {
    var index: Int = 0
    var isSelected: Boolean = false
    private var list: MutableList<PracticeCatalog>? = null
    /**
     * Creates the backing list on first read, so this getter never returns null.
     */
    val childList: MutableList<PracticeCatalog>
        get() {
            if (list == null) {
                list = ArrayList()
            }
            return list!!
        }


    /**
     * Builds a new list on each call, so adding to the result leaves childList unchanged.
     */
    override val childNode: MutableList<BaseNode>
        get() = ArrayList(childList)


    fun addChild(child: PracticeCatalog) {
        // Index is the child's position at insertion: the first child gets 0, the third gets 2.
        child.index = childList.size
        childList.add(child)
    }

    val isRoot: Boolean get() {
        return level == 1
    }

    val isLeaf: Boolean get() {
        return childNode.isEmpty()
    }

    val itemType: Int
        get() {
            // A childless node is a section even at level 1; only nodes with children are split
            // into root chapter (level 1) and chapter.
            if (childNode.isEmpty()) {
                return TYPE_SECTION
            }
            return if (isRoot) {
                TYPE_ROOT_CHAPTER
            } else {
                TYPE_CHAPTER
            }
        }

    val studyState: String
        get() = if (completeStatus != null && completeStatus == 1) {
            "已完成"
        } else {
            "未完成"
        }


    val hasPracticeRecord: Boolean
        get() {
            return submitStatus == 1
        }

    fun getStudyStateColor(): Int {
        return if (completeStatus != null && completeStatus == 1) {
            Color.parseColor("#28C48E")
        } else {
            Color.parseColor("#9BA5B8")
        }
    }

    companion object {
        const val TYPE_ROOT_CHAPTER: Int = 0
        const val TYPE_CHAPTER: Int = 1
        const val TYPE_SECTION: Int = 2
    }
}
