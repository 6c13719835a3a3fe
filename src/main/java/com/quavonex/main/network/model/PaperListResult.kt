/*
 * Wraps exam papers that Gson reads from the "catalogs" JSON key.
 */
package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName

data class PaperListResult(
    @SerializedName("catalogs") val list: List<ExamPaperItem>?
)
