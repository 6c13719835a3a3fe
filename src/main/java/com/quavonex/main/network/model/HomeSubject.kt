/*
 * Subject with id and icon; name is read from JSON key typeName.
 */
package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName

data class HomeSubject(
    val id: Int,
    @SerializedName("typeName")
    val name: String?,
    val icon: String?
)
