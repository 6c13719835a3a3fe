/*
 * Replaces a banner's null fields with empty strings or zero and decides whether the banner is
 * usable.
 */
package com.quavonex.main.network.model

data class BannerItem(
    val businessId: Int?,
    val picUrl: String?,
    val url: String?,
    val type: Int?,
    val classificationId: Int?//字词配对跳转
) {
    val imageUrl get() = picUrl ?: ""
    val webUrl get() = url ?: ""
    /**
     * Type 0 needs a non-empty url, and any other type needs an id above zero, so a null
     * businessId makes it invalid.
     */
    val invalid: Boolean get() {
        return if (type == 0)
            webUrl.isEmpty()
        else id <= 0
    }

    val id get() = businessId ?: 0
    val isWordsMatch get() = classificationId == 2

    val name get() = ""
}
