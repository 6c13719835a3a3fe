/*
 * Models one node of a course catalog tree parsed by Gson: chapters hold child nodes and leaves
 * are sections. Children are attached through addChild, which also sets each child's index. The
 * expandable adapter reads a copy of that list. Getters turn the raw numeric fields into display
 * data: row layout type, section count, free flag, duration text, finished state, icon and file
 * address.
 */
package com.quavonex.course.ui.detail.catalog

import android.graphics.Color
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.annotations.SerializedName
import com.quavonex.course.R

/**
 * nodeCourseType codes used by the getters below: 1 video, 2 words, 3 reading, 4 pdf, 5 picture, 6
 * audio. level counts from 1 at the root.
 */
data class CourseCatalog(
        //课程id
        @SerializedName("belongCourseId")
        val courseId: Int,
          val id: Int,
          val parentId:Int?,
          @SerializedName("name")
          val title: String,
          val cover: String?,
          //节点类型
          @SerializedName("nodeType")
          val nodeCourseType: Int,
          val goodsType: Int?,
          //解锁标记
          val unlockType: Int?,
          //层级，根目录为1
          val level: Int,
          val recordedVideoId: String?,
          //章节名称
          @SerializedName("belongChapterName")
          var chapterName: String?,
          var showType: String?,
          //视频播放详情
          val videoInfo: VideoInfo?,
          val polyvVideo: PolyvVideoInfo?,
          //学习进度完成度
          var progressPercent: String?,
          //学习状态 1--completed
          var studyStatus: Int?,
          //是否收藏
          var isCollect: Int?,

        //阅读，图文，音频文件地址
          val fileUrl: String?,
          val price:Double?,
          val bizType:Int?

        ) :
        BaseExpandNode() {
    private var list: MutableList<CourseCatalog>? = null
    val childList: MutableList<CourseCatalog>
        get() {
            if (list == null) {
                list = ArrayList()
            }
            return list as MutableList<CourseCatalog>
        }
    var index: Int = 0

    /**
     * Returns a fresh copy on every read, so adding to the result does not change childList; use
     * addChild instead.
     */
    override val childNode: MutableList<BaseNode>?
        get() = ArrayList(childList)

    //添加子节点
    fun addChild(child: CourseCatalog) {
        // index is the child's zero-based position in this node, taken before the add, so the
        // third child gets 2.
        child.index = childList.size
        childList.add(child)
    }

    //课程数量
    private var count: Int? = null

    val courseCount: Int
        get() {
            // Computed once and cached, so children added after the first read are not counted;
            // read it after the tree is built.
            if (count == null) {
                count = 0
                childList.forEach {
                    // A leaf counts as 1 and a chapter counts as its direct child count only, so
                    // two sections plus a chapter of three sections give 5.
                    count = if (it.isLeaf) {
                        count!! + 1
                    } else {
                        count!! + it.childCount
                    }
                }
            }
            return count!!
        }

    //子节点数量
    private val childCount: Int
        get() {
            return childList.size
        }


    //是否免费
    val isFree: Boolean
        get() {
            // Unlock type 3 is never free. A null price counts as 0, so unlockType 1 with no price
            // is free, while a price of 9.9 is not.
            return unlockType != 3 && (price ?: 0.0) <= 0.0
        }

    //课程类型
    val courseType: Int
        get() {
            return nodeCourseType
        }

    //是不是根目录
    val isRoot: Boolean
        get() {
            return level == 1
        }

    //是不是叶子
    val isLeaf: Boolean
        get() {
            return childNode.isNullOrEmpty()
        }

    val itemType: Int
        get() {
            return when {
                // The English check runs first so a words or reading leaf gets its own row. Only
                // nodes with children reach the level test: level 2 gives TYPE_CHAPTER and level 3
                // gives TYPE_CHILD_CHAPTER.
                isEnglish && isLeaf -> {
                    TYPE_ENGLISH_SECTION
                }
                (childNode.isNullOrEmpty()) -> {
                    TYPE_SECTION
                }else->{

                    when {
                        isRoot -> {
                            TYPE_ROOT_CHAPTER
                        }
                        level == 2 -> {
                            TYPE_CHAPTER
                        }
                        else -> {
                            TYPE_CHILD_CHAPTER
                        }

                    }
                }
            }
        }


    val vid: String
        get() {
            return videoInfo?.videoId?:""
        }

    val videoDuration: String
        get() {
            if (videoInfo == null && polyvVideo == null) {
                return "0秒"
            }
            // The duration in seconds comes from videoInfo, falling back to polyvVideo, and is
            // converted to milliseconds. Under 60 seconds precision 4 is passed instead of 3, so
            // 45.5 becomes 45500 ms at precision 4.
            val duration = videoInfo?.duration?:polyvVideo?.duration
            return if ((duration?:0.0) < 60) {
                TimeUtils.getFitTimeSpan(((duration?:0.0) * 1000).toLong(), 0, 4)
            } else {
                TimeUtils.getFitTimeSpan(((duration?:0.0) * 1000).toLong(), 0L, 3)
            }
        }

/*
* 是否完成
* */
    private val isFinished: Boolean
        get() {
            // English nodes count as finished by studyStatus 1; all others only when
            // progressPercent is exactly the text 100%.
            if (isEnglish) return studyStatus == 1
            return progressPercent == "100%"
        }

    //学习状态
    val studyState: String
        get() {
            return if (isFinished) "已完成" else "未完成"
        }

    //学习状态颜色
    val studyStateColor: Int
        get() {
            return if (isFinished) Color.parseColor("#28C48E") else Color.parseColor("#9BA5B8")
        }

    /**
     * Mutable download state is kept on the node alongside the catalog data.
     */
    var status: DownloadStatus?=null
    var downloadProgress: Int = 0
    var savePath:String?=null
    val showDownload:Boolean
        get() {
            return false
        }
    //单词
    val isWords: Boolean
        get() {
            return nodeCourseType == 2
        }

    //美语阅读
    val isReading: Boolean
        get() {
            return nodeCourseType == 3
        }

    //是否选中
    var isSelected: Boolean = false
    //单词，阅读
    val isEnglish: Boolean
        get() {
            return isWords || isReading
        }

    //pdf
    val isPdf: Boolean
        get() {
            return nodeCourseType == 4
        }

    //图文
    val isPicture: Boolean
        get() {
            return nodeCourseType == 5
        }

    //音频
    val isAudio: Boolean
        get() {
            return nodeCourseType == 6
        }

    //是否视频
    val isVideo: Boolean
        get() {
            return nodeCourseType == 1
        }

    var isLastStudy:Boolean=false
    val icon: Int
        get() {
            // Any type other than pdf, picture or audio, including words and reading, falls back
            // to the video icon.
            return if (isPdf) {
                R.drawable.ic_catalog_section_pdf
            } else if (isPicture) {
                R.drawable.ic_catalog_section_picture
            } else if (isAudio) {
                R.drawable.ic_catalog_section_audio
            } else {
                R.drawable.ic_catalog_section_video
            }
        }

    val polyvVid: String?
        get() {
            return null
        }
  //阅读图文音频地址
val url: String
    get() {
        val path = fileUrl
        if (path.isNullOrEmpty()) return ""
        // A value starting with http, including https, is kept as is; any other value is treated
        // as a relative path and prefixed with the files host.
        return if (path.startsWith("http")) {
            path
        } else {
            "http://files.example/$path"
        }

    }



    /**
     * itemType returns one of these, and CourseCatalogAdapter.getItemType passes it on to pick the
     * row provider.
     */
    companion object {
        //根目录
        const val TYPE_ROOT_CHAPTER = 0
        //章
        const val TYPE_CHAPTER = 1
        //章的子章节
        const val TYPE_CHILD_CHAPTER = 2

        //节
        const val TYPE_SECTION = 3

        //美语单词类型
        const val TYPE_ENGLISH_SECTION = 4
    }
}
