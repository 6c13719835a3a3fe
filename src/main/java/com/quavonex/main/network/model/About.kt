package com.quavonex.main.network.model

/**
 * 关于我们：名称与 HTML 介绍（config/aboutUs）
 */
data class About(
    val name: String?,
    val content: String?
)
