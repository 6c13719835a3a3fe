package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName

// 测试列表响应
data class TestListResult(
    @SerializedName("classificationList")
    val list: List<TestItem>?
)
