/*
 * Holds app-wide settings that Gson fills from JSON. The three private integer flags are read only
 * through Boolean properties that are true when the flag equals 1, so null or any other value
 * counts as off.
 */
package com.quavonex.common.network.model

import com.google.gson.annotations.SerializedName

class AppConfig {

    private val gameSwitch: Int? = null

    private val openMall: Int? = null

    private val gameWordLogSwitch: Int? = null

    //合集名称
    val editorialTitle: String? = null

    // 默认头像
    @SerializedName("defaultProfile")
    val defaultAvatar: String? = null

    //客服号码
    @SerializedName("servicePhone")
    val customServerNumber: String? = null

    //客服二维码
    @SerializedName("serviceQrCode")
    val customServerQrCode: String? = null

    //匹配赛是否可用
    val showMatch: Boolean
        get() = gameSwitch == 1

    //是否开启商城
    val showStore: Boolean
        get() = openMall == 1

    //是否开启上传参赛日志功能
    val showUploadMatch: Boolean
        get() = gameWordLogSwitch == 1

    //支付开关
    val paySwitch: Int? = null

    //作品预览
    val previewWork: String? = null

    //作品阅读
    val readWork: String? = null
}
