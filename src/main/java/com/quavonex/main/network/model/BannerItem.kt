package com.quavonex.main.network.model

data class BannerItem(
    val businessId: Int?,
    val picUrl: String?,
    val url: String?,
    val type: Int?,
    val classificationId: Int?//字词配对跳转
) {
    fun getImageUrl() = picUrl ?: ""
    fun getWebUrl() = url ?: ""
    fun getInvalid(): Boolean {
        return if (type == 0)
            getWebUrl().isEmpty()
        else getId() <= 0
    }

    fun getId() = businessId ?: 0
    fun isWordsMatch() = classificationId == 2

    fun getName() = ""
}
