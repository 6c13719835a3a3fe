/*
 * Response wrapper whose nodeInfo JSON array becomes the catalog list, possibly null.
 */
package com.quavonex.teacher.network.model

import com.google.gson.annotations.SerializedName

data class BookCatalogResult(
    @SerializedName(value = "nodeInfo")
    val list: List<BookCatalog>?
)
