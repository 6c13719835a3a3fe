/*
 * Wraps the catalogs JSON array as a nullable list of nodes.
 */
package com.quavonex.teacher.network.model

import com.google.gson.annotations.SerializedName

data class PracticeCatalogResult(
    @SerializedName("catalogs")
    val list: MutableList<PracticeCatalog>?,
)
