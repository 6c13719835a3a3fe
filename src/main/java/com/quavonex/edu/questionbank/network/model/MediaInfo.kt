package com.quavonex.edu.questionbank.network.model

import java.io.Serializable

/**
 * 题干或解析的媒体
 * @param mediaType 媒体类型，"1" 是视频，其它是音频
 * @param vid 媒体ID，空表示没有媒体
 */
data class MediaInfo(
    val mediaType: String,
    val vid: String,
) : Serializable
