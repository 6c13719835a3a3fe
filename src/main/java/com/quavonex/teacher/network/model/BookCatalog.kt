/*
 * Tree node for a textbook catalog parsed from JSON, whose children come from the child key and
 * which feeds an expandable node adapter through childNode.
 */
package com.quavonex.teacher.network.model

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BookCatalog(
    val id: Int,
    val parentId: Int?,
    val name: String,
    val level: Int,
    @SerializedName(value = "child")
    var list: MutableList<BookCatalog>? = null,
    var bookName: String? = null
) : BaseExpandNode(), Serializable {

    var index = 0
    var isDisable: Boolean = false
    var isSelected: Boolean = false

    companion object {
        const val TYPE_ROOT_CHAPTER = 0
        const val TYPE_CHAPTER = 1
        const val TYPE_SECTION = 2
    }

    // Creates the child list on first access
    val childList: MutableList<BookCatalog>
        get() = if (list == null) {
            // Storing the new list means later reads and addChild all share it.
            ArrayList<BookCatalog>().also {
                list = it
            }
        } else {
            list!!
        }

    /**
     * Returns a fresh copy on each call, so editing it leaves the tree unchanged.
     */
    override val childNode: MutableList<BaseNode> get() {
        return arrayListOf<BaseNode>().also { list ->
            childList.forEach {
                list.add(it)
            }
        }
    }

    /**
     * The leaf check runs first, so a childless level-1 node counts as a section.
     */
    fun getItemType(): Int {
        return when {
            childNode.isEmpty() -> TYPE_SECTION
            isRoot() -> TYPE_ROOT_CHAPTER
            else -> TYPE_CHAPTER
        }
    }

    fun addChild(child: BookCatalog) {
        // index is the position before adding, e.g. the third child gets 2.
        child.index = childList.size
        childList.add(child)
    }

    fun isRoot() = level == 1
}
