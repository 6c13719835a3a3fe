/*
 * Wraps the catalog list read from the JSON field "catalogs"; the list may be null.
 */
package com.quavonex.homework.network

import com.google.gson.annotations.SerializedName

data class PracticeCatalogResult(
    @SerializedName("catalogs")
    val list: List<PracticeCatalog>?
)
