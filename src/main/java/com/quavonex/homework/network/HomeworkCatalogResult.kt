/*
 * Response body for the catalog endpoint, filled by Gson from nodeInfo.
 */
package com.quavonex.homework.network

import com.google.gson.annotations.SerializedName

data class HomeworkCatalogResult(
    @SerializedName("nodeInfo")
    val list: List<HomeworkCatalog>?,
)
