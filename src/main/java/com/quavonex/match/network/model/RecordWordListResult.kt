package com.quavonex.match.network.model

import com.google.gson.annotations.SerializedName

/**
 * 大赛记录的单词列表
 */
data class RecordWordListResult (@SerializedName("words") val list: List<MatchWord>?)
