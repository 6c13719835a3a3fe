package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName

/**
 * @Description：互教页面的数据
 */

data class TeachingHomeData(
    @SerializedName("subjectModule") val subjectList: List<SubjectSection>?,        // 模块列表
    @SerializedName("videoLibraryList")  val videoList: List<VideoItem>?    // 视频列表
)
