/*
 * A course catalog tree node parsed from JSON, where @SerializedName maps server keys such as name
 * and nodeType onto these properties. It serves as an expandable node for the BaseExpandNode
 * adapter library. Children are attached on the client through addChild, which also numbers them.
 * itemType and duration are derived for display from the children and from mediaInfo, and the
 * flags below it carry download and selection state.
 */
package com.quavonex.course.network.model

import android.text.format.DateUtils
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.annotations.SerializedName
import com.quavonex.player.AliyunDownloadMediaInfo

data class CatalogNode(@SerializedName("belongCourseId") val courseId: Int, val id: Int,
                  val parentId: Int?, @SerializedName("name")
                  val title: String, val cover: String?,
                  @SerializedName("nodeType")
                  val nodeCourseType: Int, val goodsType: Int?, val unlockType: Int?, val level: Int, val liveStatus: Int?,
                  val recordedVideoId: String?, val startTime: String?, @SerializedName("belongChapterName")
                  var chapterName: String?, var showType: String?, val videoInfo: VideoInfo?,
                  val polyvVideo:PolyvVideoInfo?) : BaseExpandNode() {
    val isRoot
        get() = level == 1
    /**
     * The list is created on the first read of childList, so it works even if JSON parsing left
     * this field null.
     */
    private var list: MutableList<CatalogNode>? = null
    val childList
        get() = list ?: mutableListOf<CatalogNode>().apply { list = this }

    /**
     * Returns a fresh copy on each call, so changes made to it do not reach childList; add
     * children with addChild instead.
     */
    override val childNode: MutableList<BaseNode>? get() {
        return ArrayList(childList)
    }

    /**
     * The child's index is its position before insertion, so the first child gets 0 and the second
     * gets 1.
     */
    fun addChild(child: CatalogNode) {
        child.index = childList.size
        childList.add(child)
    }

    var index = 0
    /**
     * This is decided only by whether children exist, so a level-1 node with no children yet
     * counts as a section.
     */
    val itemType: Int
        get() = if (childList.isEmpty()) {
            ITEM_TYPE_SECTION
        } else {
            ITEM_TYPE_CHAPTER
        }
    var hasDownloaded = false
    var isChecked = false
    var isSelected = false

    var mediaInfo: AliyunDownloadMediaInfo? = null
    /**
     * When isPolyv is set, the stored duration string is used, or an empty string if it is
     * missing. Otherwise duration is divided by 1000 and formatted, so 125000 becomes "02:05".
     */
    val duration: String
        get() {
            return if (mediaInfo == null) {
                ""
            } else {
                if (mediaInfo!!.isPolyv){
                    mediaInfo!!.polyvDuration?:""
                }else{
                    DateUtils.formatElapsedTime(mediaInfo!!.duration / 1000)
                }
            }
        }
    //工具方法
    fun getVid(): String {
        // A nodeCourseType of 2 uses recordedVideoId, and any other type uses videoInfo's videoId.
        // A null result becomes an empty string.
        return (if (nodeCourseType == 2) recordedVideoId  else videoInfo?.videoId )?:""
    }

    fun getPolyvVid(): String? {
        return polyvVideo?.vid
    }

    companion object {
        const val ITEM_TYPE_CHAPTER = 1
        const val ITEM_TYPE_SECTION = 2
    }
}
