/*
 * Wraps the catalog node list, which Gson reads from the nodeInfo key.
 */
package com.quavonex.teacher.network.model

import com.google.gson.annotations.SerializedName

data class HomeworkCatalogResult(
    @SerializedName("nodeInfo")
    val list: List<HomeworkCatalog>?
)
