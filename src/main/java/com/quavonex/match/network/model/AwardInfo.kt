/*
 * Serializable award record of plain strings, filled by HonorItem.getInfo.
 */
package com.quavonex.match.network.model

import java.io.Serializable

data class AwardInfo(
        val studentName: String,
        val rank: String,
        val teacherName: String,
        val year: String,
        val month: String
) : Serializable
