/*
 * Match type id and name, as returned by getMatchCategory.
 */
package com.quavonex.match.network.model

data class MatchCategory(
        val id: Int,
        val name: String
)
