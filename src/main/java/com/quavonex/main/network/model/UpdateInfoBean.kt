/*
 * Holds version update details from the server. isForce is true only when forceUpdate is exactly
 * 1, so null or any other value means the update is optional.
 */
package com.quavonex.main.network.model

/**
 * @Description：版本更新信息（config/versionUpdating）
 */
data class UpdateInfoBean(
    val versionCode: Int?,          //最新版本号
    val versionName: String?,       //最新版本名
    val content: String?,           //更新内容
    val downloadUrl: String?,       //安装包地址
    val forceUpdate: Int?           //1 强制更新
) {
    val isForce get() = forceUpdate == 1
}
