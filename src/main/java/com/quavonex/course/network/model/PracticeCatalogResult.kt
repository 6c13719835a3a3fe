/*
 * Wraps the catalog nodes read from the "catalogs" field, which may be null.
 */
package com.quavonex.course.network.model

import com.google.gson.annotations.SerializedName

data class PracticeCatalogResult(
   @SerializedName("catalogs")
   val list:List<PracticeCatalog>?
)
