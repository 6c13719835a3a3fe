/*
 * Video id and duration carried by CatalogNode.polyvVideo; either may be null.
 */
package com.quavonex.course.network.model

data class PolyvVideoInfo(
    val vid:String?,
    val duration:Double?
)
