/*
 * Models one catalog entry as an expandable node for the adapter library's node tree. Its children
 * live in a lazily created private list and are handed out as BaseNode copies. The view type
 * depends on whether the node has children.
 */
package com.quavonex.english.network.model

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

@Keep
data class WordsCatalog(
    val id: Int,
    val wordClass: String,
    val paraphrase: String,
    val level: Int,
    val name: String
) : BaseExpandNode() {

    var isSelected = false

    companion object {
        const val TYPE_CHAPTER = 1
        const val TYPE_SECTION = 2
    }

    private var list: MutableList<WordsCatalog>? = null
        get() {
            if (field == null) {
                field = arrayListOf()
            }
            return field
        }

    /**
     * Builds a new ArrayList on every read, so adding to or removing from the returned list does
     * not change the stored children.
     */
    override val childNode: MutableList<BaseNode>
        get() = ArrayList<BaseNode>(getChildList())

    fun getChildList(): List<WordsCatalog> {
        return list!!
    }

    val itemType: Int
        get() = if (childNode.isEmpty()) {
            TYPE_SECTION
        } else {
            TYPE_CHAPTER
        }
}
