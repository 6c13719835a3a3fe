/*
 * Maps the JSON records array to list, which may be null.
 */
package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName

data class WrongCollectionResult(
    @SerializedName("records") val list: List<WrongCollectionItem>?
)
