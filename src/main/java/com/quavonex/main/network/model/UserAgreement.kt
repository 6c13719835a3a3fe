package com.quavonex.main.network.model

/**
 * @Description：用户协议与隐私政策（标题与 HTML 内容）
 */
data class UserAgreement(
    val title: String?,
    val content: String?
)
