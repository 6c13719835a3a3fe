package com.quavonex.match.network.model

import com.google.gson.annotations.SerializedName

/**
 * 大奖赛的单词列表
 */
data class MatchWordListResult (@SerializedName("list") val list: List<MatchWord>?)
